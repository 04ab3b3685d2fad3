// Stand-in for the ad SDK's execution list: listeners wait until it is drained, later ones run at once.
package ads.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class ListenerList {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean drained;

    public void add(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!drained) {
                pending.add(() -> executor.execute(listener));
                return;
            }
        }
        executor.execute(listener);
    }

    public void drain() {
        List<Runnable> toRun;
        synchronized (this) {
            if (drained) {
                return;
            }
            drained = true;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        // Unlike Guava's ExecutionList, an executor that throws here stops the drain, and the
        // exception propagates.
        for (Runnable r : toRun) {
            r.run();
        }
    }

    public void runAll() {
        drain();
    }
}
