// Stand-in for the ad SDK's video event listener.
package ads.runtime;

import android.os.RemoteException;

public interface VideoEventListener {
    void onVideoEnd() throws RemoteException;
}
