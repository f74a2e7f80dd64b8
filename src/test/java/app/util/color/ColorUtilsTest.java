/*
 * Pins ColorUtils' colour helpers. It covers isLightColor on black, white and fully transparent
 * colours, and compositeColor blending a foreground over white at a chosen strength. It also
 * covers theme attribute lookup through a Context or a View, where materialThemeOverlay yields the
 * default 7 from resolveThemeAttr and an IllegalArgumentException from resolveThemeColor.
 */
package app.util.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.obmelio.polytechnicentranceexam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {
    private static final int PRIMARY = 0xFF1565C0; // res/values/colors.xml colorPrimary

    @Test
    public void isLightColor() {
        assertFalse(ColorUtils.isLightColor(Color.BLACK));
        assertTrue(ColorUtils.isLightColor(Color.WHITE));
        // Alpha is ignored: transparent black counts as dark and transparent white as light, so
        // the answer follows the RGB channels alone.
        assertFalse(ColorUtils.isLightColor(Color.TRANSPARENT));
        assertTrue(ColorUtils.isLightColor(0x00FFFFFF));
    }

    @Test
    public void compositeColor() {
        // An opaque foreground at strength 1 replaces the background entirely.
        assertEquals(Color.BLACK, ColorUtils.compositeColor(Color.WHITE, Color.BLACK, 1.0f));
        // 0x80 black over white: 255 * (255 - 128) / 255 = 127; at 0.5 alpha 64: 191
        assertEquals(0xFF7F7F7F, ColorUtils.compositeColor(Color.WHITE, 0x80000000, 1.0f));
        assertEquals(0xFFBFBFBF, ColorUtils.compositeColor(Color.WHITE, 0x80000000, 0.5f));
    }

    @Test
    public void resolvesThemeAttributes() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // colorPrimary resolves, so the default 7 is not used; materialThemeOverlay returns the
        // default instead.
        assertEquals(PRIMARY, ColorUtils.resolveThemeAttr(themed, R.attr.colorPrimary, 7));
        assertEquals(7, ColorUtils.resolveThemeAttr(themed, R.attr.materialThemeOverlay, 7));
        View view = new View(themed);
        assertEquals(PRIMARY, ColorUtils.resolveThemeColor(view, R.attr.colorPrimary));
        // The View path has no default to fall back on, so it throws where the Context path
        // returned 7.
        assertThrows(IllegalArgumentException.class, () -> ColorUtils.resolveThemeColor(view, R.attr.materialThemeOverlay));
    }
}
