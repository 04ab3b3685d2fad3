// Stand-in for the ad SDK's mediation rewarded video listener binder interface, in LifecycleForwarder's vocabulary.
package ads.runtime;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface RewardedVideoAdListenerApi extends IInterface {
    void onActivityCreated(IObjectWrapper host, CreationInfo info) throws RemoteException;

    void onActivitySaveInstanceState(Bundle bundle) throws RemoteException;

    void onActivityFailed(IObjectWrapper host, int code) throws RemoteException;

    void onActivityResumed(IObjectWrapper host) throws RemoteException;

    void onActivityDestroyed(IObjectWrapper host) throws RemoteException;

    void onActivityReported(IObjectWrapper host) throws RemoteException;

    void onActivityPaused(IObjectWrapper host) throws RemoteException;

    void onActivityStarted(IObjectWrapper host) throws RemoteException;

    void onActivityStopped(IObjectWrapper host) throws RemoteException;

    void onActivityDetached(IObjectWrapper host) throws RemoteException;
}
