package app.heartbeat;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HeartBeatController implements HeartBeatPayloadSource, HeartBeatTrigger {
    public static final int DEFAULT_ID;
    public final Context context;
    public final Executor executor;
    public final Set<HeartBeatObserver> observers;
    public final o6.a_2<HeartBeatStore> storeProvider;
    public final o6.a_2<x6.h_2> userAgentProvider;

    public HeartBeatController(Context context, String userAgent, Set<HeartBeatObserver> observers, o6.a_2<x6.h_2> userAgentProvider) {
        // Zero core threads with an unbounded queue means a single worker runs tasks one at a time
        // and exits after 30 idle seconds.
        Executor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartBeatThreadFactory.instance);
        this.storeProvider = new HeartBeatStoreFactory(context, userAgent);
        this.observers = observers;
        this.executor = threadPoolExecutor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    @Override
    public g5.i_2<String> getHeartBeatPayload() {
        // When f0.e_2.a(context) is false, the result is an already completed task holding an
        // empty string.
        if (!f0.e_2.a(this.context)) {
            return g5.l_2.d("");
        }
        return g5.l_2.c(this.executor, new HeartBeatPayloadTask(this));
    }

    /**
     * Returns 3 when a new date was stored, 1 otherwise. The controller lock keeps two calls from
     * both passing the check.
     */
    public final synchronized int triggerHeartBeat() {
        long currentTimeMillis = System.currentTimeMillis();
        HeartBeatStore heartBeatStore = this.storeProvider.get();
        boolean shouldStore;
        synchronized (heartBeatStore) {
            shouldStore = heartBeatStore.shouldStore(currentTimeMillis);
        }
        if (shouldStore) {
            synchronized (heartBeatStore) {
                String formatDate = heartBeatStore.formatDate(System.currentTimeMillis());
                // commit() writes synchronously, so the last-used date is saved before addUsedDate
                // runs.
                heartBeatStore.preferences.edit().putString("last-used-date", formatDate).commit();
                heartBeatStore.addUsedDate(formatDate);
            }
            return 3;
        }
        return 1;
    }

    public final g5.i_2<Void> storeHeartBeat() {
        // With no observers, nothing is recorded and an already completed null task is returned.
        if (this.observers.size() <= 0) {
            return g5.l_2.d(null);
        }
        if (!f0.e_2.a(this.context)) {
            return g5.l_2.d(null);
        }
        return g5.l_2.c(this.executor, new RecordHeartBeatTask(this));
    }

    static {
        DEFAULT_ID = 0;
    }
}
