/*
 * Runnable that queues one ad request on an AdManager in a caller-chosen mode, holding the
 * manager's lock for the whole call.
 */
package app.ads;

import ads.runtime.AdLoadRequest;

public final class ExecuteRunnable implements Runnable {
    public final AdManager manager;
    public final AdLoadRequest ad;

    public ExecuteRunnable(AdManager manager, AdLoadRequest ad, int mode) {
        this.manager = manager;
        this.ad = ad;
        this.mode = mode;
    }

    public final int mode;

    @Override
    public final void run() {
        synchronized (manager.lock) {
            AdManager.queueAd(manager, ad, mode);
        }
    }
}
