/*
 * Runnable that asks the main activity to open its popup with the given url, meant to run on the
 * UI thread.
 */
package app.webview;

import com.drabemex.sk00700.view.main.MainActivity;

public final class OpenPopupTask implements Runnable {
    public final MainActivity activity;
    public final String url;

    public OpenPopupTask(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        activity.openPopupUrl(url);
    }
}
