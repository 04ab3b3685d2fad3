package app.ads;

import android.os.RemoteException;

import ads.runtime.m20;
import ads.runtime.n7_2;
import ads.runtime.v40;

public final class DispatchAdRunnable implements Runnable {
    public final AdOwner owner;
    public final m20 request;

    public DispatchAdRunnable(AdOwner owner, m20 request) {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public final void run() {
        try {
            v40 listener = owner.adCallbacks.publisherAdListener;
            // Without a listener neither F3 nor notifyDispatched runs, and a RemoteException from
            // F3 also skips the dispatch notice.
            if (listener != null) {
                listener.F3(request);
                owner.notifyDispatched(request.y());
            }
        } catch (RemoteException e) {
            n7_2.h("#007 Could not call remote method.", e);
        }
    }
}
