/*
 * Animation listener that removes the owning push-notification fragment from its parent fragment
 * manager when the animation it is attached to (the toast fade-out) ends; start and repeat events
 * do nothing.
 */
package app.intro;

import android.view.animation.Animation;

import androidx.fragment.app.FragmentTransaction;

public final class DialogShowListener implements Animation.AnimationListener
{
    public final PushNotificationFragment owner;

    public DialogShowListener(PushNotificationFragment owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {

    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        FragmentTransaction transaction = owner.getParentFragmentManager().beginTransaction();
        transaction.remove(owner);
        // Allowing state loss lets the removal go through even if the activity has already saved
        // its state when the animation finishes.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {

    }
}
