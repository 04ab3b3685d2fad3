// Stand-in for the ad SDK's task-to-future helpers.
package ads.runtime;

public final class TaskFutures {
    public static final Interruptible INTERRUPTIBLE = new Interruptible();

    public static ObservableFuture of(TaskSync sync) {
        return sync.future;
    }

    /** The future of a task that may be interrupted. */
    public static final class Interruptible {
        public ObservableFuture of(TaskSync sync) {
            return sync.future;
        }
    }
}
