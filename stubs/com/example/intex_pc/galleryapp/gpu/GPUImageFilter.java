/*
 * Stand-in for a GPUImage filter (OpenGL image filtering, which does not run here). Written from
 * the app's calls; filters are applied on the CPU.
 */
package com.example.intex_pc.galleryapp.gpu;

import android.graphics.Bitmap;

/**
 * The plain filter: the picture passes through unchanged (as a copy).
 */
public class GPUImageFilter {
    public GPUImageFilter() {
    }

    /** Returns the filtered picture as a new bitmap. */
    Bitmap apply(Bitmap source) {
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
