/*
 * Callback that hands back two bitmaps once a task finishes.
 */
package com.example.intex_pc.galleryapp.neon;

import android.graphics.Bitmap;

public interface OnTaskBackFrontDownloadComplete {
    void onTaskCompleted(Bitmap bitmap1, Bitmap bitmap2);
}
