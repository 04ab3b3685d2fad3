/*
 * Turns action names sent by the web bridge into tasks run on MainActivity's UI thread. The
 * context is captured once from the fragment at construction. handle compares the action against
 * four names case-insensitively, builds the matching Runnable with msg and posts it through
 * runOnUiThread, and an unknown action does nothing.
 */
package ui.webview;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.webbridge.callback.WebBridgeCallback;

import com.drabemex.sk00700.view.main.MainActivity;

public final class WebViewActionDispatcher implements WebBridgeCallback {
    public Context context;

    /**
     * context is read once here and must be a MainActivity, or handle throws
     * ClassCastException.
     */
    public WebViewActionDispatcher(Fragment fragment) {
        super();
        this.context = fragment.requireContext();
    }

    // runs the action requested by the web page on the activity's UI thread
    @Override
    public final void handle(String action, String msg) {
        // The cast runs before any name is matched, so even an unknown action throws
        // ClassCastException if the context is not a MainActivity.
        MainActivity activity = (MainActivity) this.context;
        Runnable runnable;
        // equalsIgnoreCase lets "POPUPWEBVIEW" match too, and a null action throws
        // NullPointerException here.
        if (action.equalsIgnoreCase("popupWebView")) {
            runnable = new PopupWebViewTask(activity, msg);

            // runOnUiThread runs the task at once when called on the UI thread and otherwise
            // queues it there.
            activity.runOnUiThread(runnable);
            return;
        }
        if (action.equalsIgnoreCase("closePopupWebView")) {
            runnable = new ClosePopupWebViewTask(activity);
            activity.runOnUiThread(runnable);
            return;
        }
        if (action.equalsIgnoreCase("gotoTab")) {
            runnable = new GotoTabTask(activity, msg);
            activity.runOnUiThread(runnable);
            return;
        }
        if (action.equalsIgnoreCase("moveToCallHistory")) {
            runnable = new MoveToCallHistoryTask(activity, msg);
            activity.runOnUiThread(runnable);
            return;
        }
    }

}
