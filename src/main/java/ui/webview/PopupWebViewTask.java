/*
 * Runnable posted by WebViewActionDispatcher on the UI thread for the popupWebView action; running
 * it passes the page-supplied argument to MainActivity.openPopupUrl.
 */
package ui.webview;

import com.drabemex.sk00700.view.main.MainActivity;

public final class PopupWebViewTask implements Runnable {
    public final MainActivity activity;
    public final String argument;

    public PopupWebViewTask(MainActivity activity, String argument) {
        super();
        this.activity = activity;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // popup webview
        activity.openPopupUrl(argument);
    }
}
