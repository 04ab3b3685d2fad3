// Stand-in for the ad SDK's engine load: no script engine is built, the handle gets a plain EngineHandle.
package ads.runtime;

public final class LoadTask implements Runnable {
    public final AdLoaderCache cache;
    public final ViewConfig config;
    public final LoadHandle handle;

    public LoadTask(AdLoaderCache cache, ViewConfig config, LoadHandle handle) {
        this.cache = cache;
        this.config = config;
        this.handle = handle;
    }

    @Override
    public void run() {
        handle.complete(new EngineHandle());
    }
}
