/*
 * Unit tests for ArrayColormap's table indexed 0 to 255. setColorRange fills a span by blending
 * each channel. getColor maps an input from 0 to 1 onto the table and clamps inputs outside that
 * range. setColorInterpolated sets one index and re-blends toward it from both given ends.
 */
package com.example.intex_pc.galleryapp.other;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArrayColormapTest {

    @Test
    public void rangeBlendsEveryChannelAndLookupsClamp() {
        ArrayColormap map = new ArrayColormap();
        map.setColorRange(0, 255, 0x00000000, 0xFFFFFFFF);
        assertEquals(0x00000000, map.getColor(0f));
        assertEquals(0x7F7F7F7F, map.getColor(0.5f)); // index 127 of 255
        assertEquals(0xFFFFFFFF, map.getColor(1f));
        // Inputs below 0 or above 1 clamp to the end entries instead of failing.
        assertEquals(0x00000000, map.getColor(-3f));
        assertEquals(0xFFFFFFFF, map.getColor(7f));
    }

    @Test
    public void interpolatedColourPeaksAtItsIndexBetweenTheEnds() {
        ArrayColormap map = new ArrayColormap();
        map.setColorRange(0, 255, 0xFF000000);
        map.setColor(255, 0xFF0000FF);
        // Index 64 becomes red and both sides are re-blended from it. At 32 the blend is 32/64 =
        // 0.5 of red, giving 0x80. At 160 it is (160-64)/191, about 0.503 of the way to blue,
        // giving red 0x7F and blue 0x80.
        map.setColorInterpolated(64, 0, 255, 0xFFFF0000);
        int[] table = map.getMap();
        assertEquals(0xFF000000, table[0]);
        assertEquals(0xFF800000, table[32]);  // halfway from black up to red
        assertEquals(0xFFFF0000, table[64]);
        assertEquals(0xFF7F0080, table[160]); // just past halfway from red to blue
        assertEquals(0xFF0000FF, table[255]);
    }
}
