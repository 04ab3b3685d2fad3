package app.heartbeat;

import java.util.concurrent.Callable;

public final class RecordHeartBeatTask implements Callable {
    public final HeartBeatController controller;

    public RecordHeartBeatTask(HeartBeatController heartBeatController) {
        this.controller = heartBeatController;
    }

    @Override
    public final Object call() {
        HeartBeatController heartBeatController = this.controller;
        // Locks the controller, as payload building and triggerHeartBeat do, so recording never
        // overlaps them.
        synchronized (heartBeatController) {
            heartBeatController.storeProvider.get().recordHeartBeat(System.currentTimeMillis(), heartBeatController.userAgentProvider.get().getUserAgent());
        }
        // Returns null; callers only wait for completion.
        return null;
    }
}
