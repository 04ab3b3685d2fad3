// Stand-in for the ad SDK's app install ad listener, under an obfuscated name.
package ads.runtime;

import android.os.RemoteException;

public interface j40 {
    void q3(i20 ad) throws RemoteException;
}
