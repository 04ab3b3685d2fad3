// Stand-in for the ad SDK's future helpers.
package ads.runtime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class FutureUtils {
    /** The values of the futures in list order, waiting for each. */
    public static List<Object> getAll(List<? extends Future<?>> futures) throws ExecutionException, InterruptedException {
        List<Object> values = new ArrayList<>(futures.size());
        for (Future<?> future : futures) {
            values.add(future.get());
        }
        return values;
    }
}
