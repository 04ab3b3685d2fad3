/*
 * A runnable, posted to the UI thread, that closes the popup dialog held by the chrome client of
 * the auth screen's web view.
 */
package auth.callback;

import android.app.Dialog;

import app.webbridge.PopupChromeClient;

import com.drabemex.sk00700.view.intro.auth.AuthActivity;

public final class DismissDialogTask implements Runnable {
   public final AuthActivity activity;

   public DismissDialogTask(AuthActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // Closes the dialog currently shown by the web view's chrome client, if any.
      PopupChromeClient chromeClient = (PopupChromeClient) this.activity.webView.getWebChromeClient();
      // Either the chrome client or its popupDialog may be null, and either case leaves nothing to
      // do.
      if (chromeClient != null) {
         Dialog dialog = chromeClient.popupDialog;
         if (dialog != null) {
            dialog.dismiss();
         }
      }
   }
}
