/*
 * Checks ArgbEvaluator.INSTANCE.evaluate against two hand-worked blends, one between opaque
 * colours and one between translucent colours. Each result is compared as an exact packed ARGB
 * integer, which pins both the linear alpha step and the gamma-weighted channel blend.
 */
package app.animation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArgbEvaluatorTest {
    // Expected values worked out by hand: alpha linear, colour channels blended through gamma 2.2.
    @Test
    public void blendsOpaqueAndTranslucentColours() {
        // red to blue halfway: 255 * 0.5^(1/2.2) = 186.08 on both ends' channels
        assertEquals(0xFFBA00BA, ArgbEvaluator.INSTANCE.evaluate(0.5f, 0xFFFF0000, 0xFF0000FF));
        // a quarter from 0x40102030 to 0xC0F0E0D0: alpha 64 + 32 = 96, channels 128.25, 121.51, 116.58
        assertEquals(0x60807A75, ArgbEvaluator.INSTANCE.evaluate(0.25f, 0x40102030, 0xC0F0E0D0));
    }
}
