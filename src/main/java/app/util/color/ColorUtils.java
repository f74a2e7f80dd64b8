package app.util.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StyleableRes;

import com.google.android.material.resources.MaterialAttributes;

/**
 * A collection of utility methods for working with colors
 **/
public class ColorUtils {
    private static final ThreadLocal<double[]> TEMP_ARRAY = new ThreadLocal<>();

    /**
     * Resolves the given theme attribute in the view's context; the view's class name
     * is passed along with it.
     * @param v the current view
     * @param styleable the attribute to resolve
     * @return the resolved value
     **/
    @ColorInt
    public static int resolveThemeColor(@NonNull View v, @StyleableRes int styleable) {
        return MaterialAttributes.resolveOrThrow(v.getContext(),
                styleable,
                v.getClass().getCanonicalName());
    }
    /**
     * Judged by RGB alone; alpha is ignored except that Color.TRANSPARENT (0) always counts as
     * dark, while 0x00FFFFFF counts as light.
     */
    public static boolean isLightColor(@ColorInt int color) {

        if (color != Color.TRANSPARENT) {
            // Per-thread scratch array, created on first use on each thread and kept for later
            // calls.
            double[] outXyz = TEMP_ARRAY.get();
            if (outXyz == null) {
                outXyz = new double[3];
                TEMP_ARRAY.set(outXyz);
            }
            final int red = Color.red(color);
            final int green = Color.green(color);
            final int blue = Color.blue(color);
            if (outXyz.length != 3) {
                throw new IllegalArgumentException("outXyz must have a length of 3.");
            }

            // Linearize the sRGB channels, then convert to CIE XYZ
            double sr = red / 255.0;
            sr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
            double sg = green / 255.0;
            sg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
            double sb = blue / 255.0;
            sb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);
            outXyz[0] = (0.1805 * sb + (0.3576 * sg + 0.4124 * sr)) * 100.0;
            outXyz[1] = (0.0722 * sb + (0.7152 * sg + 0.2126 * sr)) * 100.0;
            outXyz[2] = (sb * 0.9505 + (sg * 0.1192 + sr * 0.0193)) * 100.0;

            // Light when the luminance (Y) is above one half
            return outXyz[1] / 100.0 > 0.5;
        }

        return false;
    }
    @ColorInt
    public static int compositeColor(@ColorInt int background, @ColorInt int foreground, float alpha) {
        // The foreground's alpha is scaled first: 255 at 0.5 is Math.round(127.5) = 128.
        return androidx.core.graphics.ColorUtils.compositeColors(androidx.core.graphics.ColorUtils.setAlphaComponent(foreground, Math.round(Color.alpha(foreground) * alpha)), background);
    }
    @ColorInt
    public static int resolveThemeAttr(@NonNull Context context, @AttrRes int attrResId, @ColorInt int fallback) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attrResId);
        // data is returned whatever the value's type; only a null lookup yields the fallback.
        return typedValue != null ? typedValue.data : fallback;
    }
}
