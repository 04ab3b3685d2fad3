package app.ads;

import android.os.RemoteException;

import ads.runtime.AdLog;
import ads.runtime.CustomTemplateAd;
import ads.runtime.ObjectHolder;

public final class ForwardCallRunnable implements Runnable {
    public final AdOwner owner;
    public final String key;
    public final ObjectHolder payload;

    public ForwardCallRunnable(AdOwner owner, String key, ObjectHolder payload) {
        this.owner = owner;
        this.key = key;
        this.payload = payload;
    }

    @Override
    public final void run() {
        try {
            // key must have a registered callback, or getOrDefault yields null. payload.value must be
            // a CustomTemplateAd, or the cast throws.
            owner.adCallbacks.customTemplateCallbacks.getOrDefault(key, null).onCustomTemplateAdLoaded((CustomTemplateAd) payload.value);
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }
    }
}
