// Stand-in for the ad SDK's app install ad listener.
package ads.runtime;

import android.os.RemoteException;

public interface AppInstallAdListener {
    void onAppInstallAdLoaded(AppInstallAd ad) throws RemoteException;
}
