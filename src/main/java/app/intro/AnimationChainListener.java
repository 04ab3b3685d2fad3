/*
 * Chains animations: when the animation this listener is attached to ends, it starts the stored
 * AlphaAnimation on the activity's toastLayout; start and repeat events do nothing.
 */
package app.intro;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.drabemex.sk00700.view.intro.PushNotificationActivity;

// starts the next animation on the toast layout when this one ends
public final class AnimationChainListener implements Animation.AnimationListener
{
    public final PushNotificationActivity activity;
    /**
     * Fixed at construction, so the same instance is started on every end event this listener
     * receives.
     */
    public final AlphaAnimation animation;

    public AnimationChainListener(PushNotificationActivity activity, AlphaAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void onAnimationStart(Animation anim) {
    }

    @Override
    public final void onAnimationEnd(Animation anim)
    {
        activity.toastLayout.startAnimation(animation);
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
    }
}
