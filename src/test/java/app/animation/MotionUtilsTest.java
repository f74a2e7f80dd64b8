/*
 * Checks MotionUtils.lerp at both ends and at a quarter of the way, and that every shared
 * interpolator field is already built.
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MotionUtilsTest {
    @Test
    public void lerpAndInterpolators() {
        assertEquals(2f, MotionUtils.lerp(2f, 10f, 0f), 0f);
        assertEquals(10f, MotionUtils.lerp(2f, 10f, 1f), 0f);
        // 2 + (10 - 2) * 0.25 = 4, so the fraction moves the result from the first argument toward
        // the second.
        assertEquals(4f, MotionUtils.lerp(2f, 10f, 0.25f), 0f);
        assertNotNull(MotionUtils.linearInterpolator);
        assertNotNull(MotionUtils.fastOutSlowInInterpolator);
        assertNotNull(MotionUtils.linearOutSlowInInterpolator);
        assertNotNull(MotionUtils.fastOutLinearInInterpolator);
        assertNotNull(MotionUtils.decelerateInterpolator);
    }
}
