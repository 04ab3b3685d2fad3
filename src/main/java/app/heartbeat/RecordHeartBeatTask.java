/*
 * Runs on the controller's executor and, under the controller lock, records the current time with
 * the publisher's user agent in a fresh store; it returns null for the Void task.
 */
package app.heartbeat;

import java.util.concurrent.Callable;

public final class RecordHeartBeatTask implements Callable {
    public final HeartBeatController controller;

    public RecordHeartBeatTask(HeartBeatController heartBeatController) {
        this.controller = heartBeatController;
    }

    @Override
    public final Object call() {
        synchronized (this.controller) {
            this.controller.storeProvider.get().recordHeartBeat(System.currentTimeMillis(), this.controller.userAgentProvider.get().getUserAgent());
        }
        return null;
    }
}
