/*
 * Chains the toast's fade-out: when the animation it listens to (the fade-in) ends, it starts
 * nextAnimation on the owner's toast view; start and repeat events do nothing.
 */
package app.intro;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public final class ToastFadeListener implements Animation.AnimationListener
{
    public final PushNotificationFragment owner;
    public final AlphaAnimation nextAnimation;

    public ToastFadeListener(PushNotificationFragment owner, AlphaAnimation nextAnimation)
    {
        this.owner         = owner;
        this.nextAnimation = nextAnimation;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {

    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // Relies on owner.toastView having been set in onViewCreated.
        owner.toastView.startAnimation(nextAnimation);
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {

    }
}
