/*
 * Animatable property that fades all current children of a ViewGroup together. It keeps the last
 * value in a view tag so get can report it, and a group that was never set reads as fully opaque,
 * 1.0.
 */
package app.animation;

import android.util.Property;
import android.view.ViewGroup;

import com.google.android.material.R;

public final class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final ChildrenAlphaProperty instance = new ChildrenAlphaProperty();

    public ChildrenAlphaProperty() {
        super(Float.class, "childrenAlpha");
    }

    @Override
    public Float get(ViewGroup viewGroup) {
        Float val = (Float) viewGroup.getTag(R.id.mtrl_internal_children_alpha_tag);
        return val == null ? 1.0f : val;
    }

    @Override
    public void set(ViewGroup viewGroup, Float value) {
        // The tag is written first, so get returns the value even when there are no children. A
        // child added after a set keeps its own alpha.
        viewGroup.setTag(R.id.mtrl_internal_children_alpha_tag, value);
        float alpha = value;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setAlpha(alpha);
        }
    }
}
