/*
 * Runnable that opens a URL in MainActivity's popup web view; WebViewCommandHandler builds it from
 * the popupWebView argument and runs it on the UI thread.
 */
package app.web;

import com.drabemex.sk00700.view.main.MainActivity;

public final class PopupWebViewRunnable implements Runnable {
    public final MainActivity activity;
    public final String url;

    public PopupWebViewRunnable(MainActivity mainActivity, String url) {
        this.activity = mainActivity;
        this.url = url;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.openPopupUrl(this.url);
    }
}
