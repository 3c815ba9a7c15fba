/*
 * Stand-in for GPUImage (OpenGL image filtering, which does not run here). Written from the
 * app's calls: the filter is applied on the CPU.
 */
package com.example.intex_pc.galleryapp.gpu;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Applies the current filter (the plain one until setFilter) to bitmaps.
 */
public class GPUImage {
    private GPUImageFilter filter = new GPUImageFilter();

    public GPUImage(Context context) {
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** The filtered picture as a new bitmap; the source is left unchanged. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return filter.apply(bitmap);
    }
}
