package com.example.intex_pc.galleryapp.other;

/**
 * Colour arithmetic on packed ARGB ints.
 */
public class ImageMath {

    /**
     * Blends each channel (alpha included) from rgb1 at t = 0 to rgb2 at t = 1.
     */
    public static int mixColors(float t, int rgb1, int rgb2) {
        int a = mix((rgb1 >>> 24) & 0xff, (rgb2 >>> 24) & 0xff, t);
        int r = mix((rgb1 >> 16) & 0xff, (rgb2 >> 16) & 0xff, t);
        int g = mix((rgb1 >> 8) & 0xff, (rgb2 >> 8) & 0xff, t);
        int b = mix(rgb1 & 0xff, rgb2 & 0xff, t);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    private static int mix(int a, int b, float t) {
        return Math.round(a + t * (b - a));
    }
}
