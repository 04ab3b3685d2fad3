/*
 * Stores the dates the app is used and builds an encoded payload from them for Firebase heart-beat
 * consumers. storeHeartBeat queues a RecordHeartBeatTask and getHeartBeatPayload queues a
 * HeartBeatPayloadTask on a single-thread executor. Both tasks and triggerHeartBeat lock the
 * controller itself, so reads, writes and deletions of stored dates never overlap. Each
 * storeProvider.get() builds a new HeartBeatStore, so locking a single store alone would not
 * serialize anything.
 */
package app.heartbeat;

import android.content.Context;

import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class HeartBeatController implements HeartBeatPayloadSource, HeartBeatTrigger {
    public static final int DEFAULT_ID;
    public final Context context;
    public final Executor executor;
    public final Set<HeartBeatConsumer> observers;
    public final Provider<HeartBeatStore> storeProvider;
    public final Provider<UserAgentPublisher> userAgentProvider;

    public HeartBeatController(Context context, String userAgent, Set<HeartBeatConsumer> observers, Provider<UserAgentPublisher> userAgentProvider) {
        // Core size 0 and maximum size 1 with an unbounded queue: one worker runs queued tasks in
        // order and ends after 30 idle seconds.
        Executor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), HeartBeatThreadFactory.instance);
        this.storeProvider = new HeartBeatStoreFactory(context, userAgent);
        this.observers = observers;
        this.executor = threadPoolExecutor;
        this.userAgentProvider = userAgentProvider;
        this.context = context;
    }

    @Override
    public Task<String> getHeartBeatPayload() {
        // When UserManagerCompat.isUserUnlocked(context) is false, the result is an already
        // completed task holding an empty string.
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.forResult("");
        }
        return Tasks.call(this.executor, new HeartBeatPayloadTask(this));
    }

    /**
     * Returns 3 after storing the formatted current date and 1 when shouldStore reports nothing to
     * store; the check and the write use two separate clock reads.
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
                String date = heartBeatStore.formatDate(System.currentTimeMillis());
                // commit writes the last-used-date entry before addUsedDate adds the same date to
                // the store.
                heartBeatStore.preferences.edit().putString("last-used-date", date).commit();
                heartBeatStore.addUsedDate(date);
            }
            return 3;
        }
        return 1;
    }

    public final Task<Void> storeHeartBeat() {
        // With no consumers registered, or while the user is still locked, nothing is recorded and
        // an already completed task holding null is returned.
        if (this.observers.size() <= 0) {
            return Tasks.forResult(null);
        }
        if (!UserManagerCompat.isUserUnlocked(this.context)) {
            return Tasks.forResult(null);
        }
        return Tasks.call(this.executor, new RecordHeartBeatTask(this));
    }

    static {
        DEFAULT_ID = 0;
    }
}
