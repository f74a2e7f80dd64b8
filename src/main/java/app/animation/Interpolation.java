/*
 * Holds a static float interpolation helper.
 */
package app.animation;

/**
 * Float helper for interpolation.
 */
public class Interpolation {

    /**
     * Returns (stop - start) * fraction + base. Called with base = start it is the linear
     * interpolation from start to stop, e.g. (10, 2, 0.5, 2) gives 6.
     */
    public static float lerp(float stop, float start, float fraction, float base) {
        // fraction is not clamped, so values past 1 extrapolate: (10, 2, 1.5, 2) gives 8 * 1.5 + 2
        // = 14.
        return (stop - start) * fraction + base;
    }
}
