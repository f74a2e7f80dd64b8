/*
 * Provides shared time interpolators for animations and a three-argument lerp that forwards to
 * Interpolation.lerp.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class MotionUtils {
    /**
     * Each interpolator is created once when the class loads, and the same instance is shared by
     * every caller.
     */
    public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
    public static final TimeInterpolator fastOutSlowInInterpolator = new FastOutSlowInInterpolator();
    public static final TimeInterpolator linearOutSlowInInterpolator = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator fastOutLinearInInterpolator = new FastOutLinearInInterpolator();
    public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Two-endpoint form of the four-argument Interpolation.lerp: start is passed as both the
     * second and the fourth argument, so callers supply only start, stop and amount.
     */
    public static float lerp(float start, float stop, float amount) {
        // Arguments go to Interpolation.lerp in the order (stop, start, amount, start); keep that
        // order when editing.
        return Interpolation.lerp(stop, start, amount, start);
    }
}
