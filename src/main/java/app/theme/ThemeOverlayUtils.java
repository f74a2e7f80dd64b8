/*
 * Returns a context themed with the materialThemeOverlay found in the view's attributes or default
 * style. Any android:theme or theme attribute from the same attribute set is layered on top of
 * that overlay. If no overlay resolves, or the context is already a ContextThemeWrapper with that
 * overlay, the original context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.obmelio.polytechnicentranceexam.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};

    public static Context wrapWithOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int overlayTheme;
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        overlayTheme = a.getResourceId(0, 0);
        a.recycle();
        // Comparing theme ids keeps the same overlay from being stacked again when the context is
        // already wrapped with it.
        boolean alreadyWrapped = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == overlayTheme;
        if (overlayTheme == 0 || alreadyWrapped) {
            return context;
        }
        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, overlayTheme);
        // No default style is passed here, so these theme values come only from the attribute set
        // itself.
        TypedArray themeArray = context.obtainStyledAttributes(attrs, themeAttrs);
        int theme = themeArray.getResourceId(0, 0);
        int fallback = themeArray.getResourceId(1, 0);
        themeArray.recycle();
        // android:theme takes precedence over the app's theme attribute
        int themeRes = theme != 0 ? theme : fallback;
        if (themeRes != 0) {
            // force true lets values from themeRes replace the overlay's values for the same
            // attributes.
            themedContext.getTheme().applyStyle(themeRes, true);
        }
        return themedContext;
    }
}
