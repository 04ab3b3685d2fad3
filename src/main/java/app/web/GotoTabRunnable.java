/*
 * Runnable that passes the page's tab argument to MainActivity.handleBridgeCall;
 * WebViewCommandHandler creates it for gotoTab and runs it on the UI thread.
 */
package app.web;

import com.drabemex.sk00700.view.main.MainActivity;

public final class GotoTabRunnable implements Runnable {
    public final MainActivity activity;
    public final String tab;

    public GotoTabRunnable(MainActivity mainActivity, String tab) {
        this.activity = mainActivity;
        this.tab = tab;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.handleBridgeCall(this.tab);
    }
}
