/*
 * When a load succeeds, makes its handle the owner's current one under the owner's lock and resets
 * loadState to 0. Any different handle that was current before is released.
 */
package ads.runtime;

public final class JsEngineLoadListener implements SuccessCallback {
    public final AdLoaderCache owner;
    public final LoadHandle engine;

    public JsEngineLoadListener(AdLoaderCache manager, LoadHandle jsEngine) {
        this.owner = manager;
        this.engine = jsEngine;
    }

    @Override
    public final void onSuccess(Object object) {
        synchronized (this.owner.lock) {
            this.owner.loadState = 0;
            // The identity check keeps the handle being installed from being released when the
            // same handle succeeds again.
            if (this.owner.currentLoad != null && this.engine != this.owner.currentLoad) {
                AdLog.verbose("New JS engine is loaded, marking previous one as destroyable.");
                this.owner.currentLoad.release();
            }
            this.owner.currentLoad = this.engine;
            return;
        }
    }
}
