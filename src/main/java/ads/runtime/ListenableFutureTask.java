/*
 * A FutureTask that lets listeners be registered with an executor and runs them all when the task
 * completes, whether by result, by exception or by cancellation.
 */
package ads.runtime;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

import javax.annotation.Nullable;

@KeepClass
public final class ListenableFutureTask<V> extends FutureTask<V> implements ObservableFuture<V> {
    
    public final ListenerList listeners = new ListenerList();
    
    public ListenableFutureTask(Callable<V> callable) {
        super(callable);
    }
    
    public ListenableFutureTask(Runnable runnable, @Nullable V result) {
        super(runnable, result);
    }
    
    /**
     * FutureTask calls done once the state is final, so listeners run only after get can return.
     */
    @Override public final void done() {
        listeners.runAll();
    }
    
    @Override public final void addListener(Runnable listener, Executor executor) {
        listeners.add(listener, executor);
    }
}
