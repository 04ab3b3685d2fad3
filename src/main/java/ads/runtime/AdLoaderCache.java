/*
 * Keeps one ad load per ad unit and hands out its result. getOrLoad takes the lock and uses
 * currentLoad and loadState to decide whether to start a load. loadAd queues a LoadTask on the
 * background executor and attaches success and failure listeners to the new handle. The state, the
 * handle and the callback queues are shared with those tasks and listeners.
 */
package ads.runtime;

import android.content.Context;

import javax.annotation.ParametersAreNonnullByDefault;

import util.NoOpCallback;

@ParametersAreNonnullByDefault
@KeepClass
public final class AdLoaderCache {
    
    public final RequestInfo adRequestFactory;
    public final String adUnitId;
    public final Context appContext;
    public final Object lock = new Object();
    
    public ResultCallback<EngineHandle> successQueue;
    public ResultCallback<EngineHandle> failureQueue;
    public LoadHandle currentLoad;
    /**
     * Starts at 1; getOrLoad treats 1 as the state in which another load may start, and moves it
     * to 2.
     */
    public int loadState = 1;
    
    public AdLoaderCache(Context context, RequestInfo factory, String id) {
        adUnitId = id;
        appContext = context.getApplicationContext();
        adRequestFactory = factory;
        
        // Both queues start as no-op callbacks, so a load started before real callbacks are set
        // still gets a callback object.
        successQueue = new NoOpCallback();
        failureQueue = new NoOpCallback();
    }
    
    /**
     * Starts a new load on the background executor and returns its handle.
     */
    public final LoadHandle loadAd(ViewConfig insets) {
        LoadHandle handle = new LoadHandle(failureQueue);
        AdExecutors.BACKGROUND.execute(new LoadTask(this, insets, handle));
        
        JsEngineLoadListener listener = new JsEngineLoadListener(this, handle);
        handle.addCallbacks(listener, new LoadFailureListener(this, handle));
        
        return handle;
    }
    
    /**
     * Returns the result of the current load, starting a new one when none is usable.
     */
    public final LoadResult getOrLoad() {
        synchronized (lock) {
            // A status of -1 marks the stored load as unusable, so it is replaced just like a
            // missing one.
            if (currentLoad == null || currentLoad.status == -1) {
                loadState = 2;
                currentLoad = loadAd(null);
                return currentLoad.getResult();
            } else {
                switch (loadState) {
                    case 0: return currentLoad.getResult();
                    case 1: {
                        loadState = 2;
                        loadAd(null);
                        return currentLoad.getResult();
                    }
                    case 2: return currentLoad.getResult();
                    default: return currentLoad.getResult();
                }
            }
        }
    }
}
