/*
 * Stand-in for GPUImage's screen blend filter (OpenGL, which does not run here). Written from the
 * app's calls; the blend is computed on the CPU.
 */
package com.example.intex_pc.galleryapp.gpu;

import android.graphics.Bitmap;

/**
 * Screen blend of the picture (base) with a second picture (blend), stretched to the base's size:
 * each colour channel becomes 1 - (1 - base) * (1 - blend), so the result is never darker than
 * either input. Alpha is kept from the base.
 */
public class GPUImageScreenBlendFilter extends GPUImageFilter {
    private Bitmap blendBitmap;

    public GPUImageScreenBlendFilter() {
    }

    void setBitmap(Bitmap bitmap) {
        this.blendBitmap = bitmap;
    }

    @Override
    Bitmap apply(Bitmap source) {
        if (blendBitmap == null) {
            return super.apply(source);
        }
        int w = source.getWidth();
        int h = source.getHeight();
        Bitmap blend = blendBitmap.getWidth() == w && blendBitmap.getHeight() == h
                ? blendBitmap : Bitmap.createScaledBitmap(blendBitmap, w, h, true);
        int[] base = new int[w * h];
        int[] over = new int[w * h];
        source.getPixels(base, 0, w, 0, 0, w, h);
        blend.getPixels(over, 0, w, 0, 0, w, h);
        for (int i = 0; i < base.length; i++) {
            int b = base[i];
            int o = over[i];
            base[i] = (b & 0xff000000)
                    | screen((b >> 16) & 0xff, (o >> 16) & 0xff) << 16
                    | screen((b >> 8) & 0xff, (o >> 8) & 0xff) << 8
                    | screen(b & 0xff, o & 0xff);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(base, 0, w, 0, 0, w, h);
        return result;
    }

    private static int screen(int a, int b) {
        return 255 - (255 - a) * (255 - b) / 255;
    }
}
