// Stand-in for the ad SDK's custom template ad listener.
package ads.runtime;

import android.os.RemoteException;

public interface CustomTemplateAdListener {
    void onCustomTemplateAdLoaded(CustomTemplateAd ad) throws RemoteException;
}
