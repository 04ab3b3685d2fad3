package app.ads;

import android.os.RemoteException;

import ads.runtime.i20;
import ads.runtime.j40;
import ads.runtime.n7_2;

public final class DispatchEventRunnable implements Runnable {
    public final AdOwner owner;
    public final i20 event;

    public DispatchEventRunnable(AdOwner owner, i20 event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void run() {
        try {
            j40 listener = owner.adCallbacks.adListener;
            // Without a listener neither q3 nor notifyDispatched runs, and a RemoteException from
            // q3 also skips the notice.
            if (listener != null) {
                listener.q3(event);
                owner.notifyDispatched(event.y());
            }
        } catch (RemoteException e) {
            n7_2.h("#007 Could not call remote method.", e);
        }
    }
}
