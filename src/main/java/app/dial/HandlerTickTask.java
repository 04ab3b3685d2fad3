/*
 * Timer task whose every run sends an empty message, what 0, to the given handler, moving the tick
 * onto that handler's thread.
 */
package app.dial;

import android.os.Handler;

import java.util.TimerTask;

public final class HandlerTickTask extends TimerTask {
    private final Handler handler;

    public HandlerTickTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(0);
    }
}
