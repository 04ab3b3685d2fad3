/*
 * Dialog click handler that runs pending finalizers and then ends the process with exit status 0.
 */
package app.webbridge;

import android.content.DialogInterface;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        System.runFinalization();
        System.exit(0);
    }
}
