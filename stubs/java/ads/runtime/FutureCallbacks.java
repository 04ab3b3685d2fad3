// Stand-in for the ad SDK's future callback helper.
package ads.runtime;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class FutureCallbacks {
    public static <V> void addCallback(AdFuture<V> future, LoggingCallback callback, Executor executor) {
        future.addListener(() -> {
            try {
                callback.onSuccess(future.get());
            } catch (ExecutionException e) {
                callback.onFailure(e.getCause());
            } catch (InterruptedException | RuntimeException e) {
                // An Error skips onFailure here, unlike Guava's addCallback.
                callback.onFailure(e);
            }
        }, executor);
    }
}
