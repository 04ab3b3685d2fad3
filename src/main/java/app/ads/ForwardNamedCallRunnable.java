package app.ads;

import android.os.RemoteException;

import ads.runtime.AdLog;
import ads.runtime.CustomTemplateAdWithId;

public final class ForwardNamedCallRunnable implements Runnable {
    public final AdOwner owner;
    public final CustomTemplateAdWithId ad;

    public ForwardNamedCallRunnable(AdOwner owner, CustomTemplateAdWithId ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public final void run() {
        try {
            // The ad's own template id selects the callback. It must name a registered template, or
            // getOrDefault yields null.
            String key = ad.getCustomTemplateId();
            owner.adCallbacks.customTemplateCallbacks.getOrDefault(key, null)
                    .onCustomTemplateAdLoaded(ad);
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }
    }
}
