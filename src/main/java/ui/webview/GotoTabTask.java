/*
 * Runnable posted by WebViewActionDispatcher on the UI thread for the gotoTab action; running it
 * passes the page's argument string to MainActivity.handleBridgeCall.
 */
package ui.webview;

import com.drabemex.sk00700.view.main.MainActivity;

public final class GotoTabTask implements Runnable {
    public final MainActivity activity;
    public final String argument;

    public GotoTabTask(MainActivity activity, String argument) {
        super();
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public final void run() {
        activity.handleBridgeCall(argument);
    }

}
