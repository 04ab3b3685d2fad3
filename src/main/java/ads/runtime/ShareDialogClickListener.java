/*
 * On any dialog button click, opens a system chooser titled "Share via" for a plain-text
 * ACTION_SEND intent that carries the stored text. The chooser is launched from the host's
 * context.
 */
package ads.runtime;

import android.content.DialogInterface;
import android.content.Intent;

import services.AdServices;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {
    public final ShareDialogHost owner;
    public final String shareText;

    public ShareDialogClickListener(ShareDialogHost host, String text) {
        this.owner = host;
        this.shareText = text;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ShareDialogHost host = this.owner;
        String text = this.shareText;
        AdServices.getAdUtilities();
        AdUtilities.launchIntent(host.context, Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), "Share via"));
    }
}
