/*
 * Binder interface with seven ad callbacks: loaded, failed with an int error code, opened,
 * clicked, closed, impression, and left application. Each callback may throw RemoteException.
 */
package ads.runtime;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdSignalListener extends IInterface {

    void onAdLoaded() throws RemoteException;

    void onAdFailed(int errorCode) throws RemoteException;

    void onAdOpened() throws RemoteException;

    void onAdClicked() throws RemoteException;

    void onAdClosed() throws RemoteException;

    void onAdImpression() throws RemoteException;

    void onAdLeftApplication() throws RemoteException;
}
