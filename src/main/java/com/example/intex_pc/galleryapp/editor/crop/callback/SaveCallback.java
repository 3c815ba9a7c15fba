package com.example.intex_pc.galleryapp.editor.crop.callback;

import android.net.Uri;

/**
 * Called once the cropped bitmap has been written to the save Uri given to startCrop.
 */
public interface SaveCallback {
    void onSuccess(Uri outputUri);

    void onError();
}
