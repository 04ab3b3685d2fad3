// Stand-in for the ad SDK's remote event service.
package ads.runtime;

import android.os.RemoteException;

public interface RemoteService {
    void onEvent(String name, String message) throws RemoteException;
}
