/*
 * Checks ThemeOverlayUtils.wrapWithOverlay on a context themed with AppTheme. With no
 * materialThemeOverlay attribute the same context comes back. With one, it is wrapped in an
 * androidx ContextThemeWrapper carrying that overlay, and an android:theme in the same attribute
 * set is layered above the overlay. A context that is already an androidx ContextThemeWrapper is
 * returned unchanged.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.view.ContextThemeWrapper;

import com.obmelio.polytechnicentranceexam.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlayUtilsTest {
    private static final int DARK = R.style.ThemeOverlay_MaterialComponents_Dark;

    /**
     * Resolves isLightTheme through the context's theme and returns its raw data word. False
     * resolves to 0, and the Light overlay used here resolves to -1.
     */
    private static int isLight(Context c) {
        TypedValue v = new TypedValue();
        c.getTheme().resolveAttribute(R.attr.isLightTheme, v, true);
        return v.data;
    }

    @Test
    public void wrapsOnlyWhenAnOverlayIsNotYetApplied() {
        // This is the platform ContextThemeWrapper. Only the androidx wrapper used at the end is
        // returned untouched when an overlay attribute is present; this one gets wrapped.
        Context app = new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        assertSame(app, ThemeOverlayUtils.wrapWithOverlay(app, Robolectric.buildAttributeSet().build(), 0, 0));

        AttributeSet overlay = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build();
        Context wrapped = ThemeOverlayUtils.wrapWithOverlay(app, overlay, 0, 0);
        // The wrapper carries the Dark overlay's resource id, and through it isLightTheme reads
        // false.
        assertEquals(DARK, ((ContextThemeWrapper) wrapped).getThemeResId());
        assertEquals(0, isLight(wrapped));

        // the view's own theme goes on top of the overlay
        AttributeSet both = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark")
                .addAttribute(android.R.attr.theme, "@style/ThemeOverlay.MaterialComponents.Light").build();
        assertEquals(-1, isLight(ThemeOverlayUtils.wrapWithOverlay(app, both, 0, 0)));

        Context already = new ContextThemeWrapper(app, DARK);
        assertSame(already, ThemeOverlayUtils.wrapWithOverlay(already, overlay, 0, 0));
    }
}
