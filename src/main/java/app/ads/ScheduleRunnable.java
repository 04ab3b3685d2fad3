/*
 * Runnable that, under the manager's lock, either loads an ad through the manager's loader or
 * queues it in mode 1, depending on a runtime flag.
 */
package app.ads;

import ads.runtime.AdLoadRequest;
import ads.runtime.BooleanFlag;
import ads.runtime.FlagRegistry;
import ads.runtime.LoaderFlags;

public final class ScheduleRunnable implements Runnable {
    public final AdManager manager;
    public final AdLoadRequest ad;

    public ScheduleRunnable(AdManager manager, AdLoadRequest ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public final void run() {
        synchronized (manager.lock) {
            // The flag decides whether the ad goes through the loader when one is present.
            BooleanFlag flag = LoaderFlags.LOAD_THROUGH_LOADER;
            // loadAd runs only if the flag is on and adLoader is non-null. For example, with the
            // flag on but no loader, the request still goes to queueAd with mode 1.
            if (FlagRegistry.store().get(flag).booleanValue() && manager.adLoader != null) {
                AdManager.loadAd(manager, ad);
            } else {
                AdManager.queueAd(manager, ad, 1);
            }
        }
    }
}
