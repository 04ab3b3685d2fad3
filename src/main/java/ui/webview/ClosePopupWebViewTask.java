/*
 * Runnable posted by WebViewActionDispatcher for closePopupWebView that hides MainActivity's popup
 * by calling hidePopup(false).
 */
package ui.webview;

import com.drabemex.sk00700.view.main.MainActivity;

public final class ClosePopupWebViewTask implements Runnable {
    public final MainActivity activity;
    public ClosePopupWebViewTask(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.hidePopup(false);
    }

}
