/*
 * Turns an animator resource into a map from each animated property name to its timing: delay,
 * duration, interpolator and repeat settings. load inflates the resource and hands its animators
 * to fromAnimators, which builds that map; getTiming then reads one entry by name. Equality and
 * the hash depend only on the map.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;

import java.util.ArrayList;
import java.util.List;

public final class MotionSpec {
    public final SimpleArrayMap<String, PropertyTiming> timings = new SimpleArrayMap<>();

    /**
     * Returns null when the resource yields no animator or when inflating or building fails. Only
     * the direct children of a top-level set are read, so a nested set reaches fromAnimators as a
     * non-ObjectAnimator; the exception it throws is caught here and turned into null.
     */
    public static MotionSpec load(Context context, int motionSpecId) {
        try {
            Animator animator = AnimatorInflater.loadAnimator(context, motionSpecId);
            if (animator instanceof AnimatorSet) {
                return fromAnimators(((AnimatorSet) animator).getChildAnimations());
            }
            if (animator != null) {
                ArrayList<Animator> animatorList = new ArrayList<>();
                animatorList.add(animator);
                return fromAnimators(animatorList);
            }
            return null;
        } catch (Exception e) {
            new StringBuilder("Can't load animation resource ID #0x").append(Integer.toHexString(motionSpecId)).toString();
            return null;
        }
    }

    public static MotionSpec fromAnimators(List<Animator> animators) {
        MotionSpec motionSpec = new MotionSpec();
        int animatorsSize = animators.size();
        for (int i = 0; i < animatorsSize; i++) {
            Animator animator = animators.get(i);
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            long startDelay = objectAnimator.getStartDelay();
            long duration = objectAnimator.getDuration();
            TimeInterpolator timeInterpolator = objectAnimator.getInterpolator();
            // Framework curves are swapped for the shared ones: accelerate-decelerate or no
            // interpolator becomes fastOutSlowIn, accelerate becomes fastOutLinearIn and
            // decelerate becomes linearOutSlowIn. Any other interpolator is kept as it is.
            if ((timeInterpolator instanceof AccelerateDecelerateInterpolator) || timeInterpolator == null) {
                timeInterpolator = Interpolators.fastOutSlowIn;
            } else if (timeInterpolator instanceof AccelerateInterpolator) {
                timeInterpolator = Interpolators.fastOutLinearIn;
            } else if (timeInterpolator instanceof DecelerateInterpolator) {
                timeInterpolator = Interpolators.linearOutSlowIn;
            }
            PropertyTiming propertyTiming = new PropertyTiming(startDelay, duration, timeInterpolator);
            propertyTiming.repeatCount = objectAnimator.getRepeatCount();
            propertyTiming.repeatMode = objectAnimator.getRepeatMode();
            // A later animator for the same property name replaces the timing stored by an earlier
            // one.
            motionSpec.timings.put(propertyName, propertyTiming);
        }
        return motionSpec;
    }

    /**
     * Throws IllegalArgumentException when no timing is stored under name, so callers may only ask
     * for properties that the loaded resource animates.
     */
    public final PropertyTiming getTiming(String name) {
        if (timings.getOrDefault(name, null) == null) {
            throw new IllegalArgumentException();
        }
        return timings.getOrDefault(name, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an object of exactly this class can be equal. Two specs match when their maps hold
        // equal timings under the same names, which depends on how PropertyTiming compares.
        return obj != null && MotionSpec.class == obj.getClass()
                && timings.equals(((MotionSpec) obj).timings);
    }

    @Override
    public int hashCode() {
        return timings.hashCode();
    }

    @Override
    public String toString() {
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this))
                + " timings: " + timings + "}\n";
    }
}
