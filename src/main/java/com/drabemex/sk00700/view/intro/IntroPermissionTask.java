/*
 * Runs when the splash GIF finishes its single loop. With an empty stored token, or with every
 * permission already granted, the start goes on through IntroStartRunnable on the UI thread.
 * Otherwise it shows the permission alert, whose button goes through AppSettingsClickListener.
 */
package com.drabemex.sk00700.view.intro;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.drabemex.sk00700.R;

import app.intro.AppSettingsClickListener;
import app.intro.IntroController;
import app.intro.IntroStartRunnable;
import intro.IntroView;

import app.permissions.PermissionChecker;

import util.AlertDialogs;

public final class IntroPermissionTask extends Animatable2Compat.AnimationCallback {
    public final IntroActivity activity;

    public IntroPermissionTask(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        IntroController controller = this.activity.presenter;
        // An empty token skips the permission check entirely.
        if (AlertDialogs.getToken(controller.context).isEmpty() || PermissionChecker.hasAllPermissions(controller.context)) {
            ((IntroActivity) controller.context).runOnUiThread(new IntroStartRunnable(controller));
            return;
        }
        IntroView introView = controller.activity;
        String message = controller.context.getString(R.string.label_permission_message);
        IntroActivity introActivity = (IntroActivity) introView;
        AlertDialogs.showAlert(introActivity, message, new AppSettingsClickListener(introActivity));
    }
}
