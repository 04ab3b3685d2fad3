/*
 * Tests the future and task helpers without executors. Listeners use Runnable::run, so they run on
 * the calling thread and their effects can be asserted at once. The tests cover completion,
 * listener timing, combining a list of futures, cancelling a running task and the order of the
 * request queue.
 */
package ads.runtime;

import static org.junit.Assert.*;

import android.app.Application;

import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Futures and tasks: immediate and task futures, the list combiner, interruptible tasks, the request queue. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FuturesTest {

    @Test
    public void immediateFutureIsDoneAndRunsLateListenersAtOnce() throws Exception {
        ImmediateFuture<String> future = new ImmediateFuture<>("v");
        assertEquals("v", future.get(1, TimeUnit.SECONDS));
        assertTrue(future.isDone());
        // A future that is already complete cannot be cancelled.
        assertFalse(future.cancel(true));
        List<String> ran = new ArrayList<>();
        // A listener added after completion runs immediately.
        future.addListener(() -> ran.add("late"), Runnable::run);
        assertEquals(Arrays.asList("late"), ran);
    }

    @Test
    public void futureTaskRunsItsListenersWhenItCompletes() throws Exception {
        ListenableFutureTask<String> task = new ListenableFutureTask<>(() -> "done");
        List<String> ran = new ArrayList<>();
        // Before run, the listener waits.
        task.addListener(() -> ran.add("a"), Runnable::run);
        assertTrue(ran.isEmpty());
        task.run();
        // It runs on completion; a listener added afterwards runs at once, giving the order a, b.
        task.addListener(() -> ran.add("b"), Runnable::run);
        assertEquals(Arrays.asList("a", "b"), ran);
        assertEquals("done", task.get());
    }

    @Test
    public void combinerSetsTheValuesInListOrderOrTheFailureOnTheLastRun() throws Exception {
        ResultFuture<Object> result = new ResultFuture<>();
        List<Future<?>> futures = Arrays.asList(new ImmediateFuture<>("a"), new ImmediateFuture<>("b"));
        // The counter starts at 0 and the expected count is 2, so the combiner finishes only on
        // its second run.
        FutureListCombiner combiner = new FutureListCombiner(new AtomicInteger(), 2, result, futures);
        combiner.run();
        // The first run only counts.
        assertFalse(result.isDone());
        combiner.run();
        // The second run sets the futures' values in list order.
        assertEquals(Arrays.asList("a", "b"), result.get());
        FutureTask<Object> failed = new FutureTask<>(() -> {
            throw new IllegalStateException("failed");
        });
        failed.run();
        ResultFuture<Object> failedResult = new ResultFuture<>();
        // A counter already at 1 makes this single run the last one. The failed future's exception
        // becomes the result's failure, which get reports as ExecutionException.
        new FutureListCombiner(new AtomicInteger(1), 2, failedResult, Arrays.asList(new ImmediateFuture<>("a"), failed)).run();
        assertThrows(ExecutionException.class, () -> failedResult.get(1, TimeUnit.SECONDS));
    }

    @Test
    public void cancellingATaskNotifiesItThenInterruptsItsThread() throws Exception {
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        InterruptibleTask task = new InterruptibleTask() {
            @Override
            public void onRun() {
            }

            @Override
            public void onCancelled() {
                events.add("cancelled");
            }
        };
        Thread runner = new Thread(() -> {
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                events.add("interrupted");
            }
        });
        runner.start();
        // With no runner thread, cancelling only calls onCancelled.
        task.cancel();
        // With a runner thread set, cancel calls onCancelled and then interrupts that thread,
        // waking its sleep.
        task.runnerThread = runner;
        task.cancel();
        // The join waits for the interrupted thread to record its event before the order is
        // checked.
        runner.join(5000);
        assertEquals(Arrays.asList("cancelled", "cancelled", "interrupted"), events);
    }

    @Test
    public void requestQueueIsFifoAndSwapsTheListenerOnlyWhenGiven() {
        AdapterListener first = new AdapterListener() {};
        AdapterListener second = new AdapterListener() {};
        // The constructor rejects a null listener and a null unit id.
        assertThrows(NullPointerException.class, () -> new AdRequestQueue(null, "unit", 1));
        assertThrows(NullPointerException.class, () -> new AdRequestQueue(first, null, 1));
        AdRequestQueue queue = new AdRequestQueue(first, "unit", 1);
        AdRequest a = new AdRequest() {};
        AdRequest b = new AdRequest() {};
        queue.queue.add(a);
        queue.queue.add(b);
        // Requests leave in FIFO order. A null listener keeps the current one.
        assertSame(a, queue.dequeue(null));
        assertSame(first, queue.listener);
        // A non-null listener replaces the current one as the request is taken.
        assertSame(b, queue.dequeue(second));
        assertSame(second, queue.listener);
        // Dequeuing from the empty queue throws instead of returning null.
        assertThrows(NoSuchElementException.class, () -> queue.dequeue(null));
    }
}
