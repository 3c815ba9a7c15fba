/*
 * Stand-in for com.commit451.nativestackblur.NativeStackBlur (not served by Maven Central; the
 * original blurs in native code). Written from the app's call NativeStackBlur.process(bitmap, 50):
 * the same kind of blur, done in Java.
 */
package com.commit451.nativestackblur;

import android.graphics.Bitmap;

public class NativeStackBlur {

    /**
     * Returns a blurred copy of the bitmap; the source is left unchanged. The kernel is a
     * triangle (tent) of the given radius, run across the rows and then down the columns; it is
     * made by two box passes of half the radius each way.
     */
    public static Bitmap process(Bitmap original, int radius) {
        int w = original.getWidth();
        int h = original.getHeight();
        int[] pixels = new int[w * h];
        original.getPixels(pixels, 0, w, 0, 0, w, h);
        int half = Math.max(1, radius / 2);
        int[] buffer = new int[Math.max(w, h)];
        for (int pass = 0; pass < 2; pass++) {
            for (int y = 0; y < h; y++) {
                boxLine(pixels, y * w, 1, w, half, buffer);
            }
            for (int x = 0; x < w; x++) {
                boxLine(pixels, x, w, h, half, buffer);
            }
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Box blur of one row or column in place; edge pixels are repeated past the ends. */
    private static void boxLine(int[] pixels, int start, int step, int length, int radius, int[] buffer) {
        for (int i = 0; i < length; i++) {
            buffer[i] = pixels[start + i * step];
        }
        int window = 2 * radius + 1;
        long a = 0, r = 0, g = 0, b = 0;
        for (int k = -radius; k <= radius; k++) {
            int c = buffer[clamp(k, length)];
            a += c >>> 24;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
        }
        for (int i = 0; i < length; i++) {
            pixels[start + i * step] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
            int out = buffer[clamp(i - radius, length)];
            int in = buffer[clamp(i + radius + 1, length)];
            a += (in >>> 24) - (out >>> 24);
            r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
            g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
            b += (in & 0xff) - (out & 0xff);
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
