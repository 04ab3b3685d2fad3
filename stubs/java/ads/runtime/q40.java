// Stand-in for the ad SDK's custom template ad listener, under an obfuscated name.
package ads.runtime;

import android.os.RemoteException;

public interface q40 {
    void f4(j20 ad) throws RemoteException;
}
