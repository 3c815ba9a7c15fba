/*
 * Stand-in for the GPUImage sample's filter tools (OpenGL filtering does not run here). Written
 * from the app's call createBlendFilter(context, GPUImageScreenBlendFilter.class, bitmap).
 */
package com.example.intex_pc.galleryapp.gpu;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImageFilterTools {

    /** A new blend filter of the given class whose second input is the bitmap. */
    public static GPUImageFilter createBlendFilter(Context context, Class<? extends GPUImageScreenBlendFilter> filterClass, Bitmap bitmap) {
        try {
            GPUImageScreenBlendFilter filter = filterClass.newInstance();
            filter.setBitmap(bitmap);
            return filter;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException("Cannot create " + filterClass, e);
        }
    }
}
