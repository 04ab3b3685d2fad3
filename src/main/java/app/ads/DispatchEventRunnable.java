/*
 * Runnable that hands a loaded app-install ad to the owner's app-install listener and then reports
 * the ad's y() value through notifyDispatched. A RemoteException is logged, not rethrown.
 */
package app.ads;

import android.os.RemoteException;

import ads.runtime.AdLog;
import ads.runtime.AppInstallAd;
import ads.runtime.AppInstallAdListener;

public final class DispatchEventRunnable implements Runnable {
    public final AdOwner owner;
    public final AppInstallAd event;

    public DispatchEventRunnable(AdOwner owner, AppInstallAd event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            // The listener is read when the runnable runs, not when it is built, so the latest
            // listener set on the owner is the one used.
            AppInstallAdListener listener = owner.adCallbacks.appInstallAdListener;
            // Without a listener neither onAppInstallAdLoaded nor notifyDispatched runs, and a RemoteException from
            // onAppInstallAdLoaded also skips the notice.
            if (listener != null) {
                listener.onAppInstallAdLoaded(event);
                owner.notifyDispatched(event.y());
            }
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }
    }
}
