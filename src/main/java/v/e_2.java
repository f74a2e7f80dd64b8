package v;

/**
 * Float helper for interpolation.
 */
public class e_2 {

    /**
     * Returns (a - b) * c + d. Called as (stop, start, fraction, start) it is the linear
     * interpolation from start to stop, e.g. (10, 2, 0.5, 2) gives 6.
     */
    public static float a(float a, float b, float c, float d) {
        return (a - b) * c + d;
    }
}
