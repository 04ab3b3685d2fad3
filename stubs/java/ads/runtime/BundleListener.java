// Stand-in for the ad SDK's bundle listener.
package ads.runtime;

import android.os.Bundle;

public interface BundleListener {
    void onBundle(Bundle bundle);
}
