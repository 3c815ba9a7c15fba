/*
 * Reports a startLoad outcome; CropImageView calls both methods on the main thread.
 */
package com.example.intex_pc.galleryapp.editor.crop.callback;

/**
 * Result of CropImageView.startLoad.
 */
public interface LoadCallback {
    void onSuccess();

    void onError();
}
