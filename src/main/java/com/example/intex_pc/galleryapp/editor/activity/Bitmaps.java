package com.example.intex_pc.galleryapp.editor.activity;

import android.graphics.Bitmap;

/**
 * One effect preview: its label and the thumbnail with the effect applied.
 */
public class Bitmaps {
    private final String name;
    private final Bitmap bitmap;

    public Bitmaps(String name, Bitmap bitmap) {
        this.name = name;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getName() {
        return name;
    }
}
