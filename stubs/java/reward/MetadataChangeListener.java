// Stand-in for the ad SDK's ad metadata listener.
package reward;

import android.os.Bundle;

public interface MetadataChangeListener {
    void onMetadataChanged(Bundle metadata);
}
