// Stand-in for the ad SDK's refresh task: lets the next refresh be scheduled, then refreshes the host if it is still there.
package app.ads;

import java.lang.ref.WeakReference;

public final class RefreshTask implements Runnable {
    public final AdRefreshScheduler scheduler;
    public final WeakReference<MivoNorHost> host;
    public final int kind;

    public RefreshTask(AdRefreshScheduler scheduler, WeakReference<MivoNorHost> host, int kind) {
        this.scheduler = scheduler;
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        scheduler.scheduled = false;
        MivoNorHost target = host.get();
        if (target != null) {
            target.refresh(scheduler.pendingAd);
        }
    }
}
