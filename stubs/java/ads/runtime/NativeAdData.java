// Stand-in for the ad SDK's native ad binder interface.
package ads.runtime;

import android.os.RemoteException;

import java.util.List;

public interface NativeAdData {
    List<?> getImages() throws RemoteException;

    NativeImage getIcon() throws RemoteException;

    VideoControllerBinder getVideoController() throws RemoteException;
}
