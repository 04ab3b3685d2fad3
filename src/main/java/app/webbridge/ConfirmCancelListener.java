/*
 * Dialog button listener that cancels the held JavaScript result when clicked, so the page's
 * waiting confirm() call returns false.
 */
package app.webbridge;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class ConfirmCancelListener implements DialogInterface.OnClickListener {
    public final JsResult jsResult;

    public ConfirmCancelListener(JsResult jsResult) {
        this.jsResult = jsResult;
    }

    public final void onClick(DialogInterface dialog, int which) {
        jsResult.cancel();
    }
}
