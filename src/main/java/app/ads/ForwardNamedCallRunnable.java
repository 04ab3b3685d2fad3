package app.ads;

import android.os.RemoteException;

import ads.runtime.c40;
import ads.runtime.n7_2;

public final class ForwardNamedCallRunnable implements Runnable {
    public final AdOwner owner;
    public final c40 ad;

    public ForwardNamedCallRunnable(AdOwner owner, c40 ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void run() {
        try {
            // The ad's own R() value selects the callback. It must name a registered template, or
            // getOrDefault yields null.
            String key = ad.R();
            owner.adCallbacks.customTemplateCallbacks.getOrDefault(key, null)
                    .f4(ad);
        } catch (RemoteException e) {
            n7_2.h("#007 Could not call remote method.", e);
        }
    }
}
