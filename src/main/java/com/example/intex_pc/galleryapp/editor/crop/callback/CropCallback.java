package com.example.intex_pc.galleryapp.editor.crop.callback;

import android.graphics.Bitmap;

/**
 * Result of CropImageView.startCrop: the cropped bitmap, or an error.
 */
public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError();
}
