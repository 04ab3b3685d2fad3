/*
 * Base class for a cancellable task whose cancel runs a hook and then interrupts the thread
 * running the task. Both get and toFuture wrap syncState, and they use the interruptible factory
 * when isInterruptible is set.
 */
package ads.runtime;

@KeepClass
public abstract class InterruptibleTask implements CancellableTask {
    
    /**
     * Volatile, so a cancel on another thread sees the thread set by the runner.
     */
    public volatile Thread runnerThread;
    
    public InterruptibleTask() {}
    
    public InterruptibleTask(boolean interruptible) {
        isInterruptible = interruptible;
    }
    
    public final TaskSync syncState = new TaskSync(this);
    public boolean isInterruptible = false;
    
    @Override
    public final Object get() {
        return isInterruptible ? TaskFutures.INTERRUPTIBLE.of(syncState) : TaskFutures.of(syncState);
    }
    
    @Override
    public final void cancel() {
        onCancelled();
        if (runnerThread != null) {
            runnerThread.interrupt();
        }
    }
    
    public abstract void onRun();
    
    public abstract void onCancelled();
    
    public final ObservableFuture toFuture() {
        return isInterruptible ? TaskFutures.INTERRUPTIBLE.of(syncState) : TaskFutures.of(syncState);
    }
}
