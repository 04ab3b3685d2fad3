// Stand-in for the ad SDK's listenable future: a Future that runs listeners once done.
package ads.runtime;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface AdFuture<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
