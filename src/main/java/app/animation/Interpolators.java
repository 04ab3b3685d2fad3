/*
 * Shared interpolator instances that MotionSpec substitutes for the framework's accelerate and
 * decelerate interpolators. Each is created once, when the class loads, and every caller that
 * reads the field gets the same object instead of allocating its own.
 */
package app.animation;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class Interpolators {
    static {
        // Instance is created but not kept
        new LinearInterpolator();
    }

    public static final FastOutSlowInInterpolator fastOutSlowIn = new FastOutSlowInInterpolator();
    public static final FastOutLinearInInterpolator fastOutLinearIn = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator linearOutSlowIn = new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
}
