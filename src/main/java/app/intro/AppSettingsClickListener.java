/*
 * Dialog button handler that, while any required permission is still missing, closes the
 * activities of this task and opens the system application settings list; once every permission is
 * granted, the click does nothing.
 */
package app.intro;

import android.content.DialogInterface;
import android.content.Intent;

import app.permissions.PermissionChecker;

import com.drabemex.sk00700.view.intro.IntroActivity;

public final class AppSettingsClickListener implements DialogInterface.OnClickListener
{
    public final IntroActivity activity;

    public AppSettingsClickListener(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!PermissionChecker.hasAllPermissions(this.activity))
        {
            // 접근권한이 없으면
            this.activity.finishAffinity();

            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_SETTINGS");
            // Settings starts in a new task, since the activities of this one were just told to
            // finish.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.activity.startActivity(intent);

            return;
        }
    }
}
