// Stand-in for the ad SDK's content ad listener, under an obfuscated name.
package ads.runtime;

import android.os.RemoteException;

public interface v40 {
    void F3(m20 ad) throws RemoteException;
}
