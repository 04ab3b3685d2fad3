// Stand-in for the ad SDK's cancellable task.
package ads.runtime;

public interface CancellableTask {
    Object get();

    void cancel();
}
