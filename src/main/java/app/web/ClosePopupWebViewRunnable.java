/*
 * Runnable that closes MainActivity's popup web view with hidePopup(false); WebViewCommandHandler
 * runs it on the UI thread for closePopupWebView.
 */
package app.web;

import com.drabemex.sk00700.view.main.MainActivity;

public final class ClosePopupWebViewRunnable implements Runnable {
    public final MainActivity activity;

    public ClosePopupWebViewRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.hidePopup(false);
    }
}
