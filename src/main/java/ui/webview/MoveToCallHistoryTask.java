/*
 * Runnable posted by WebViewActionDispatcher on the UI thread for the moveToCallHistory action;
 * running it calls openDialTab on the stored MainActivity.
 */
package ui.webview;

import com.drabemex.sk00700.view.main.MainActivity;

public final class MoveToCallHistoryTask implements Runnable {
    public final MainActivity activity;
    public final String argument;

    public MoveToCallHistoryTask(MainActivity activity, String argument) {
        super();
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public final void run() {
        this.activity.openDialTab();
    }

}
