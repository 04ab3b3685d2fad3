// Stand-in for the ad SDK's native ad teardown, run on the main thread.
package ads.runtime;

public final class NativeAdDestroyTask implements Runnable {
    public final NativeCustomTemplateAdImpl ad;

    public NativeAdDestroyTask(NativeCustomTemplateAdImpl ad) {
        this.ad = ad;
    }

    @Override
    public void run() {
        synchronized (ad.lock) {
            if (ad.engine != null) {
                ad.engine.destroy();
            }
        }
    }
}
