package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Shared interpolator instances created once at class load, so callers reuse them instead of
 * allocating new ones.
 */
public class MotionUtils {
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator fastOutSlowInInterpolator = new w0.b_2();
    public static final TimeInterpolator linearOutSlowInInterpolator = new w0.a_2();
    public static final TimeInterpolator fastOutLinearInInterpolator = new w0.c_2();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public static float lerp(float start, float stop, float amount) {
        // Arguments go to v.e_2.a in the order (stop, start, amount, start); keep that order when
        // editing.
        return v.e_2.a(stop, start, amount, start);
    }
}
