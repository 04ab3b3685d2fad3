// Stand-in for the ad SDK's settable future: completed by set or setException.
package ads.runtime;

import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public class ResultFuture<V> extends FutureTask<V> implements ObservableFuture<V> {
    public final ListenerList listeners = new ListenerList();

    public ResultFuture() {
        super(() -> {
            throw new IllegalStateException("completed only by set or setException");
        });
    }

    @Override
    public void set(V value) {
        super.set(value);
    }

    @Override
    public void setException(Throwable t) {
        super.setException(t);
    }

    @Override
    protected void done() {
        listeners.drain();
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        listeners.add(listener, executor);
    }
}
