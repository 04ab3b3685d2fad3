// Stand-in for the ad SDK's mediation rewarded video listener binder interface, in LifecycleForwarder's vocabulary.
package ads.runtime;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import host.CountryPlanHost;

public interface RewardedVideoAdListenerApi extends IInterface {
    void onActivityCreated(CountryPlanHost host, CreationInfo info) throws RemoteException;

    void onActivitySaveInstanceState(Bundle bundle) throws RemoteException;

    void onActivityFailed(CountryPlanHost host, int code) throws RemoteException;

    void onActivityResumed(CountryPlanHost host) throws RemoteException;

    void onActivityDestroyed(CountryPlanHost host) throws RemoteException;

    void onActivityReported(CountryPlanHost host) throws RemoteException;

    void onActivityPaused(CountryPlanHost host) throws RemoteException;

    void onActivityStarted(CountryPlanHost host) throws RemoteException;

    void onActivityStopped(CountryPlanHost host) throws RemoteException;

    void onActivityDetached(CountryPlanHost host) throws RemoteException;
}
