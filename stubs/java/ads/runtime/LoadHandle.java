// Stand-in for the ad SDK's handle on one engine load: keeps the loaded engine and runs success callbacks, also ones added later.
package ads.runtime;

import java.util.ArrayList;
import java.util.List;

public final class LoadHandle {
    public final ResultCallback<EngineHandle> failureCallback;
    public final LoadResult result = new LoadResult();
    /** -1 once released. */
    public volatile int status;
    private final List<SuccessCallback> callbacks = new ArrayList<>();

    public LoadHandle(ResultCallback<EngineHandle> failureCallback) {
        this.failureCallback = failureCallback;
    }

    public LoadResult getResult() {
        return result;
    }

    public void addCallbacks(SuccessCallback success, LoadFailureListener failure) {
        synchronized (this) {
            if (result.engine == null) {
                callbacks.add(success);
                return;
            }
        }
        success.onSuccess(result.engine);
    }

    public void complete(EngineHandle engine) {
        List<SuccessCallback> toRun;
        synchronized (this) {
            result.engine = engine;
            toRun = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (SuccessCallback callback : toRun) {
            callback.onSuccess(engine);
        }
    }

    public void release() {
        status = -1;
    }
}
