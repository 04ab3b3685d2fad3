// Stand-in for the ad SDK's action on a listener holder.
package ads.runtime;

import android.os.RemoteException;

public interface ListenerAction {
    void apply(AdListenerHolder holder) throws RemoteException;
}
