// Stand-in for the ad SDK's task state: the future the task's result goes to.
package ads.runtime;

public final class TaskSync {
    public final InterruptibleTask task;
    public final ResultFuture<Object> future = new ResultFuture<>();

    public TaskSync(InterruptibleTask task) {
        this.task = task;
    }
}
