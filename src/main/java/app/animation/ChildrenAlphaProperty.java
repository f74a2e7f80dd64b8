/*
 * Animatable alpha for a ViewGroup's children: set stores the value in a view tag and copies it
 * onto each child, and get reads the tag back.
 */
package app.animation;

import android.util.Property;
import android.view.ViewGroup;

import com.obmelio.polytechnicentranceexam.R;

public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {
    public static final Property<ViewGroup, Float> CHILDREN_ALPHA = new ChildrenAlphaProperty("childrenAlpha");

    @Override
    public Float get(ViewGroup object) {
        Float alpha = (Float) object.getTag(R.id.mtrl_internal_children_alpha_tag);
        // A group whose alpha was never set reads as fully opaque, 1.0.
        return alpha != null ? alpha : Float.valueOf(1.0f);
    }

    @Override
    public void set(ViewGroup object, Float value) {
        object.setTag(R.id.mtrl_internal_children_alpha_tag, Float.valueOf(value.floatValue()));
        // Only children attached now are updated; views added later keep their own alpha.
        int count = object.getChildCount();
        for (int i = 0; i < count; i++) {
            object.getChildAt(i).setAlpha(value.floatValue());
        }
    }

    public ChildrenAlphaProperty(String name) {
        super(Float.class, name);
    }
}
