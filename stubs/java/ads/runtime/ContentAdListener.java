// Stand-in for the ad SDK's content ad listener.
package ads.runtime;

import android.os.RemoteException;

public interface ContentAdListener {
    void onContentAdLoaded(ContentAd ad) throws RemoteException;
}
