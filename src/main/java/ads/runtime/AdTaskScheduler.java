/*
 * Attaches a logging callback, labelled with the description, to a future, running it on the
 * default ad executor.
 */
package ads.runtime;

@InternalApi
public final class AdTaskScheduler {
    public static void scheduleTask(AdFuture future, String description) {
        LoggingCallback callback = new LoggingCallback(description);
        FutureCallbacks.addCallback(future, callback, AdExecutors.DEFAULT);
    }
}
