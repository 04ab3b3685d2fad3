package ads.runtime;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;

public final class FutureListCombiner implements Runnable {
    public final AtomicInteger counter;
    public final int expectedCount;
    public final ResultFuture resultFuture;
    public final List futures;

    public FutureListCombiner(AtomicInteger counter, int expectedCount, ResultFuture resultFuture, List futures) {
        this.counter = counter;
        this.expectedCount = expectedCount;
        this.resultFuture = resultFuture;
        this.futures = futures;
    }

    @Override
    public final void run() {
        // Each run counts one finished future. Only runs that bring the counter to expectedCount
        // collect every result into resultFuture. A collection failure is logged here and
        // passed to resultFuture.
        if (this.counter.incrementAndGet() >= this.expectedCount) {
            try {
                this.resultFuture.set(FutureUtils.getAll(this.futures));
            }
            catch (ExecutionException | InterruptedException ex) {
                AdLog.warning("Unable to convert list of futures to a future of list", ex);
                this.resultFuture.setException(ex);
            }
            return;
        }
    }
}
