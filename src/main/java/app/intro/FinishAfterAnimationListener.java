/*
 * Finishes the given PushNotificationActivity once the animation this listener is attached to
 * ends; start and repeat events are ignored, so a repeating animation closes the screen only at
 * its final end.
 */
package app.intro;

import android.view.animation.Animation;

import com.drabemex.sk00700.view.intro.PushNotificationActivity;

public final class FinishAfterAnimationListener implements Animation.AnimationListener {

    public final PushNotificationActivity activity;

    public FinishAfterAnimationListener(PushNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation anim) {
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        activity.finish();
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
    }
}
