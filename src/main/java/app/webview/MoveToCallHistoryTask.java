/*
 * Runnable that opens the main activity's dial tab when run, holding the payload it was built
 * with.
 */
package app.webview;

import com.drabemex.sk00700.view.main.MainActivity;

public final class MoveToCallHistoryTask implements Runnable {
    public final MainActivity activity;
    public final String payload;

    public MoveToCallHistoryTask(MainActivity activity, String payload) {
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        activity.openDialTab();
    }
}
