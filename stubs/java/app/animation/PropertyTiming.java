// Stands in for com.google.android.material.animation.MotionTiming: one property's animation timing.
package app.animation;

import android.animation.TimeInterpolator;

public final class PropertyTiming {
    public final long delay;
    public final long duration;
    public final TimeInterpolator interpolator;
    public int repeatCount;
    /**
     * repeatMode starts at 0 here, while MotionTiming starts it at ValueAnimator.RESTART.
     */
    public int repeatMode;

    public PropertyTiming(long delay, long duration, TimeInterpolator interpolator) {
        this.delay = delay;
        this.duration = duration;
        this.interpolator = interpolator;
    }
}
