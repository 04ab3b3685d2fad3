/*
 * Runnable that hands a loaded content ad to the owner's content-ad listener and then reports the
 * ad's y() value through notifyDispatched. A RemoteException is logged, not rethrown.
 */
package app.ads;

import android.os.RemoteException;

import ads.runtime.AdLog;
import ads.runtime.ContentAd;
import ads.runtime.ContentAdListener;

public final class DispatchAdRunnable implements Runnable {
    public final AdOwner owner;
    public final ContentAd request;

    public DispatchAdRunnable(AdOwner owner, ContentAd request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            // The listener is read when the runnable runs, not when it is built, so the latest
            // listener set on the owner is the one used.
            ContentAdListener listener = owner.adCallbacks.contentAdListener;
            // Without a listener neither onContentAdLoaded nor notifyDispatched runs, and a RemoteException from
            // onContentAdLoaded also skips the dispatch notice.
            if (listener != null) {
                listener.onContentAdLoaded(request);
                owner.notifyDispatched(request.y());
            }
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }
    }
}
