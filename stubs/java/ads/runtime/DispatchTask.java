// Stand-in for the ad SDK's dispatch task: running it dispatches.
package ads.runtime;

public abstract class DispatchTask implements Runnable {
    @Override
    public final void run() {
        dispatch();
    }

    public abstract void dispatch();
}
