/*
 * Turns named commands from the web bridge into activity actions. Each known name, matched
 * ignoring case, becomes a Runnable that runs on the main activity's UI thread, and any other name
 * is dropped without effect.
 */
package app.webview;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.drabemex.sk00700.view.main.MainActivity;

import app.webbridge.callback.WebBridgeCallback;

public final class PageCommandHandler implements WebBridgeCallback {
    public Context context;

    public PageCommandHandler(Fragment fragment) {
        // Captured at construction; requireContext throws if the fragment is not attached yet.
        this.context = fragment.requireContext();
    }

    @Override
    public final void handle(String fn, String value) {
        Runnable task;
        // The fragment must live in MainActivity, or this cast throws ClassCastException.
        MainActivity activity = (MainActivity) context;

        if (fn.equalsIgnoreCase("popupWebView")) {
            task = new OpenPopupTask(activity, value);
        } else if (fn.equalsIgnoreCase("closePopupWebView")) {
            task = new ClosePopupTask(activity);
        } else if (fn.equalsIgnoreCase("gotoTab")) {
            task = new GotoTabTask(activity, value);
        } else if (fn.equalsIgnoreCase("moveToCallHistory")) {
            task = new MoveToCallHistoryTask(activity, value);
        } else {
            return;
        }

        // runOnUiThread runs the task at once when already on the UI thread, and otherwise posts
        // it there.
        activity.runOnUiThread(task);
    }
}
