/*
 * Blends two packed ARGB colors for property animators. Each color is split into channels scaled
 * to 0..1. Red, green and blue are raised to the power 2.2, blended through Interpolation.lerp and
 * raised back by 1/2.2, and then all four channels are rounded and repacked into one int.
 */
package app.animation;

import android.animation.TypeEvaluator;

public class ArgbEvaluator implements TypeEvaluator {
    /**
     * The class is stateless, so this one instance can serve every animator.
     */
    public static final ArgbEvaluator INSTANCE = new ArgbEvaluator();

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int startInt = ((Integer) startValue).intValue();
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2d);
        float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255.0f, 2.2d);
        float startB = (float) Math.pow((startInt & 0xff) / 255.0f, 2.2d);
        int endInt = ((Integer) endValue).intValue();
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2d);
        float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255.0f, 2.2d);
        float endB = (float) Math.pow((endInt & 0xff) / 255.0f, 2.2d);
        float a = Interpolation.lerp(endA, startA, fraction, startA);
        float r = Interpolation.lerp(endR, startR, fraction, startR);
        float g = Interpolation.lerp(endG, startG, fraction, startG);
        float b = Interpolation.lerp(endB, startB, fraction, startB);
        // Alpha is interpolated linearly; only the color channels are gamma-corrected
        int a2 = Math.round(a * 255.0f);
        // Example: a red channel of 128 becomes 128/255 ≈ 0.502, and 0.502^2.2 ≈ 0.220 before
        // blending. A blended value of 0.220 maps back to 0.220^(1/2.2) ≈ 0.502, and 255 × 0.502
        // rounds to 128.
        int r2 = Math.round(255.0f * ((float) Math.pow(r, 0.45454545454545453d)));
        int g2 = Math.round(255.0f * ((float) Math.pow(g, 0.45454545454545453d)));
        int b2 = Math.round(255.0f * ((float) Math.pow(b, 0.45454545454545453d)));
        return Integer.valueOf((a2 << 24) | (r2 << 16) | (g2 << 8) | b2);
    }
}
