/*
 * Binder interface with one callback that takes a rewarded ad request and a callback, and may
 * throw RemoteException.
 */
package ads.runtime;

import android.os.IInterface;
import android.os.RemoteException;

public interface RewardedAdCallbackStub extends IInterface {

    void onRewardedAdResult(RewardedAdRequest request, RewardedAdCallback callback) throws RemoteException;
}
