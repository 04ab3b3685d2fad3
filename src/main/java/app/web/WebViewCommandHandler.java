/*
 * Turns named commands from the web bridge into MainActivity actions: popupWebView,
 * closePopupWebView, gotoTab and moveToCallHistory, matched ignoring case. Each action is wrapped
 * in a runnable and run on the UI thread, and any other command is ignored.
 */
package app.web;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.webbridge.callback.WebBridgeCallback;

import com.drabemex.sk00700.view.main.MainActivity;

public final class WebViewCommandHandler implements WebBridgeCallback {
    public Context context;

    public WebViewCommandHandler(Fragment fragment) {
        // requireContext throws if the fragment is not attached; handle casts this context to
        // MainActivity, so the fragment has to live in that activity.
        this.context = fragment.requireContext();
    }

    @Override // app.webbridge.callback.WebBridgeCallback
    public final void handle(String command, String argument) {
        MainActivity mainActivity = (MainActivity) this.context;
        Runnable runnable;
        if (command.equalsIgnoreCase("popupWebView")) {
            runnable = new PopupWebViewRunnable(mainActivity, argument);
        } else if (command.equalsIgnoreCase("closePopupWebView")) {
            runnable = new ClosePopupWebViewRunnable(mainActivity);
        } else if (command.equalsIgnoreCase("gotoTab")) {
            runnable = new GotoTabRunnable(mainActivity, argument);
        } else {
            if (!command.equalsIgnoreCase("moveToCallHistory")) {
                return;
            }
            runnable = new MoveToCallHistoryRunnable(mainActivity, argument);
        }
        // runOnUiThread runs the action at once when already on the UI thread and otherwise posts
        // it there, so view changes never happen on the bridge's calling thread.
        mainActivity.runOnUiThread(runnable);
    }
}
