/*
 * Holds at most one pending ad refresh and, unless paused, posts a single shared refresh task to
 * the UI-thread handler after the requested delay. The task is built once in the constructor and
 * holds the host only through a weak reference, so it does not keep the host reachable on its own.
 */
package app.ads;

import java.lang.ref.WeakReference;

import javax.annotation.ParametersAreNonnullByDefault;

import ads.runtime.AdLoadRequest;
import ads.runtime.AdLog;
import ads.runtime.AdsMarker;
import ads.runtime.UiThread;

/** Schedules a single delayed ad refresh on the main handler. */
@ParametersAreNonnullByDefault
@AdsMarker
public final class AdRefreshScheduler {
    public AdLoadRequest pendingAd;
    public boolean scheduled;
    public boolean paused;
    public long delay;
    public final HandlerHolder handlerHolder;
    public final RefreshTask refreshTask;

    public AdRefreshScheduler(MivoNorHost host) {
        HandlerHolder holder = new HandlerHolder(UiThread.handler);
        this.scheduled = false;
        this.paused = false;
        this.delay = 0L;
        this.handlerHolder = holder;
        WeakReference<MivoNorHost> reference = new WeakReference<>(host);
        this.refreshTask = new RefreshTask(this, reference, 0);
    }

    /**
     * While scheduled is true, a call only logs a warning and keeps the earlier ad and delay.
     * While paused, the ad and delay are still recorded and scheduled is set, but nothing is
     * posted. For example, scheduleRefresh(ad, 30000) while paused stores 30000 and posts nothing.
     */
    public final void scheduleRefresh(AdLoadRequest ad, long delay) {
        if (this.scheduled) {
            AdLog.warning("An ad refresh is already scheduled.");
        } else {
            this.pendingAd = ad;
            this.scheduled = true;
            this.delay = delay;
            if (!this.paused) {
                AdLog.log("Scheduling ad refresh " + delay + " milliseconds from now.");
                this.handlerHolder.handler.postDelayed(this.refreshTask, delay);
            }
        }
    }
}
