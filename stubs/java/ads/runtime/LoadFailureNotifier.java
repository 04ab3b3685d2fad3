// Stand-in for the ad SDK's failed-load notice: tells the ad's listener that loading failed.
package ads.runtime;

import android.os.RemoteException;

public final class LoadFailureNotifier implements Runnable {
    public final StubInterstitialAd ad;

    public LoadFailureNotifier(StubInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        AdEventListener listener = ad.adListener;
        if (listener != null) {
            try {
                listener.onAdFailed(0);
            } catch (RemoteException e) {
                AdLog.error("Could not call remote method.", e);
            }
        }
    }
}
