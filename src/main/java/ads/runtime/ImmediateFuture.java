/*
 * Holds a value that is already available. It is never cancelled and always done, and both get
 * overloads return the stored value at once, ignoring the timeout.
 */
package ads.runtime;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * A future that is created with an immediate value.
 */
@KeepForRuntime
public final class ImmediateFuture<T> implements ListenableFuture<T> {
  public final T value;
  public final ListenerList listeners;

  public ImmediateFuture(T value) {
    this.value = value;
    listeners = new ListenerList();
    // The list is drained at construction because the future is complete from the start;
    // addListener passes each runnable to this drained list.
    listeners.drain();
  }

  @Override
  public final boolean cancel(boolean mayInterruptIfRunning) {
    return false;
  }

  @Override
  public final void addListener(Runnable runnable, Executor executor) {
    listeners.add(runnable, executor);
  }

  @Override
  public final T get() {
    return value;
  }

  @Override
  public final T get(long time, TimeUnit unit) {
    return value;
  }

  @Override
  public final boolean isCancelled() {
    return false;
  }

  @Override
  public final boolean isDone() {
    return true;
  }
}
