/*
 * Runnable that hands its payload string unchanged to the main activity's handleBridgeCall when
 * run, meant for the UI thread.
 */
package app.webview;

import com.drabemex.sk00700.view.main.MainActivity;

public final class GotoTabTask implements Runnable {
    public final MainActivity activity;
    public final String payload;

    public GotoTabTask(MainActivity activity, String payload) {
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        activity.handleBridgeCall(payload);
    }
}
