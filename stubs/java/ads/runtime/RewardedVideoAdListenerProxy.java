// Stand-in for the ad SDK's rewarded video listener proxy: the remote side's codes are not known in this vocabulary, so every call fails.
package ads.runtime;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class RewardedVideoAdListenerProxy extends RemoteProxy implements RewardedVideoAdListenerApi {
    public RewardedVideoAdListenerProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener");
    }

    /**
     * The ad SDK's own proxy sends each call to the remote binder as a transaction, but this stub
     * throws this exception from every method instead.
     */
    private static RemoteException unsupported() {
        return new RemoteException("remote rewarded video listener calls are not supported");
    }

    @Override
    public void onActivityCreated(IObjectWrapper host, CreationInfo info) throws RemoteException {
        throw unsupported();
    }

    @Override
    public void onActivitySaveInstanceState(Bundle bundle) throws RemoteException {
        throw unsupported();
    }

    @Override
    public void onActivityFailed(IObjectWrapper host, int code) throws RemoteException {
        throw unsupported();
    }

    @Override
    public void onActivityResumed(IObjectWrapper host) throws RemoteException {
        throw unsupported();
    }

    @Override
    public void onActivityDestroyed(IObjectWrapper host) throws RemoteException {
        throw unsupported();
    }

    @Override
    public void onActivityReported(IObjectWrapper host) throws RemoteException {
        throw unsupported();
    }

    @Override
    public void onActivityPaused(IObjectWrapper host) throws RemoteException {
        throw unsupported();
    }

    @Override
    public void onActivityStarted(IObjectWrapper host) throws RemoteException {
        throw unsupported();
    }

    @Override
    public void onActivityStopped(IObjectWrapper host) throws RemoteException {
        throw unsupported();
    }

    @Override
    public void onActivityDetached(IObjectWrapper host) throws RemoteException {
        throw unsupported();
    }
}
