package app.ads;

import ads.runtime.e10;
import ads.runtime.my;
import ads.runtime.v00;
import ads.runtime.zx;

public final class ScheduleRunnable implements Runnable {
    public final AdManager manager;
    public final zx ad;

    public ScheduleRunnable(AdManager manager, zx ad) {
        this.manager = manager;
        this.ad = ad;
    }

    @Override
    public final void run() {
        // Holding manager.lock keeps the flag check and the load-or-queue choice atomic with other
        // work on that lock.
        synchronized (manager.lock) {
            // The flag decides whether the ad goes through the loader when one is present.
            v00 flag = e10.K0;
            if (my.g().a(flag).booleanValue() && manager.adLoader != null) {
                AdManager.loadAd(manager, ad);
            } else {
                // Without the flag or a loader, the ad is queued with mode 1.
                AdManager.queueAd(manager, ad, 1);
            }
        }
    }
}
