// Stand-in for the ad SDK's native image binder interface.
package ads.runtime;

import android.os.IInterface;

public interface NativeImage extends IInterface {
}
