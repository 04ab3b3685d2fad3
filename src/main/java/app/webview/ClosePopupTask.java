/*
 * Runnable that hides the main activity's popup, passing false to hidePopup, when run.
 */
package app.webview;

import com.drabemex.sk00700.view.main.MainActivity;

public final class ClosePopupTask implements Runnable {
    public final MainActivity activity;

    public ClosePopupTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hidePopup(false);
    }
}
