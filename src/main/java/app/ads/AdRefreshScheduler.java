package app.ads;

import java.lang.ref.WeakReference;

import javax.annotation.ParametersAreNonnullByDefault;

import ads.runtime.n7_2;
import ads.runtime.u1_2;
import ads.runtime.w7_2;
import ads.runtime.zx;

/** Schedules a single delayed ad refresh on the main handler. */
@ParametersAreNonnullByDefault
@u1_2
public final class AdRefreshScheduler {
    public zx pendingAd;
    public boolean scheduled;
    public boolean paused;
    public long delay;
    public final HandlerHolder handlerHolder;
    public final RefreshTask refreshTask;

    public AdRefreshScheduler(MivoNorHost host) {
        HandlerHolder holder = new HandlerHolder(w7_2.h);
        this.scheduled = false;
        this.paused = false;
        this.delay = 0L;
        this.handlerHolder = holder;
        WeakReference<MivoNorHost> reference = new WeakReference<>(host);
        // The host is held weakly, so the pending refresh task alone does not keep it reachable.
        this.refreshTask = new RefreshTask(this, reference, 0);
    }

    public final void scheduleRefresh(zx ad, long delay) {
        // Only one refresh can be pending at a time. A second request is logged and dropped, and
        // the first ad and delay are kept.
        if (this.scheduled) {
            n7_2.j("An ad refresh is already scheduled.");
        } else {
            this.pendingAd = ad;
            this.scheduled = true;
            this.delay = delay;
            // While paused, the ad, the delay and the scheduled flag are still recorded, but
            // nothing is posted here.
            if (!this.paused) {
                n7_2.i("Scheduling ad refresh " + delay + " milliseconds from now.");
                this.handlerHolder.handler.postDelayed(this.refreshTask, delay);
            }
        }
    }
}
