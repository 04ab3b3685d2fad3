// Stand-in for the ad SDK's ad event handler.
package ads.runtime;

import android.os.RemoteException;

public interface AdEventSink {
    void handleAdEvent(AdEvent event) throws RemoteException;
}
