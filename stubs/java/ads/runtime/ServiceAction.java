// Stand-in for the ad SDK's action on a service holder.
package ads.runtime;

import android.os.RemoteException;

public interface ServiceAction {
    void send(ServiceHolder service) throws RemoteException;
}
