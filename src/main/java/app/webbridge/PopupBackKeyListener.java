/*
 * Back-key handler for a dialog that hosts a popup WebView: back steps through the popup's
 * history, and once none is left it hides and destroys the view and dismisses the dialog.
 */
package app.webbridge;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.drabemex.sk00700.webkit.WebView;

public final class PopupBackKeyListener implements DialogInterface.OnKeyListener {
    public final WebView webView;

    public PopupBackKeyListener(WebView webView) {
        this.webView = webView;
    }

    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Other keys return false so the dialog handles them as usual, while the back key is
        // always consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            webView.setVisibility(View.GONE);
            webView.destroy();
            dialog.dismiss();
        }
        return true;
    }
}
