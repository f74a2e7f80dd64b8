/*
 * Drives ChildrenAlphaProperty.CHILDREN_ALPHA on a FrameLayout with two plain children. It checks
 * that get starts at 1.0, that set pushes the value onto every child present at that moment, and
 * that get then reports the last value set.
 */
package app.animation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChildrenAlphaPropertyTest {
    @Test
    public void setReachesCurrentChildrenAndGetReturnsLastValue() {
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        View a = new View(group.getContext());
        View b = new View(group.getContext());
        group.addView(a);
        group.addView(b);
        assertEquals(1.0f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
        ChildrenAlphaProperty.CHILDREN_ALPHA.set(group, 0.3f);
        assertEquals(0.3f, a.getAlpha(), 0f);
        assertEquals(0.3f, b.getAlpha(), 0f);
        assertEquals(0.3f, ChildrenAlphaProperty.CHILDREN_ALPHA.get(group), 0f);
        // A child added after the set keeps the default 1.0, which shows that set reaches only the
        // children present when it runs.
        View later = new View(group.getContext());
        group.addView(later);
        assertEquals(1.0f, later.getAlpha(), 0f);
    }
}
