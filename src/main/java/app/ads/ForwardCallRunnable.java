package app.ads;

import android.os.RemoteException;

import ads.runtime.j20;
import ads.runtime.n7_2;
import ads.runtime.t6;

public final class ForwardCallRunnable implements Runnable {
    public final AdOwner owner;
    public final String key;
    public final t6 payload;

    public ForwardCallRunnable(AdOwner owner, String key, t6 payload) {
        this.owner = owner;
        this.key = key;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            // key must have a registered callback, or getOrDefault yields null. payload.C must be
            // a j20, or the cast throws.
            owner.adCallbacks.customTemplateCallbacks.getOrDefault(key, null).f4((j20) payload.C);
        } catch (RemoteException e) {
            n7_2.h("#007 Could not call remote method.", e);
        }
    }
}
