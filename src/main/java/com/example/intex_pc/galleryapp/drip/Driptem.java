/*
 * Holds one asset path and decodes asset images into bitmaps.
 */
package com.example.intex_pc.galleryapp.drip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Driptem {

    String ivImage;

    public Driptem(String ivImage) {
        this.ivImage = ivImage;
    }

    /**
     * Decodes the path given as str, not the stored ivImage. It returns null for a null path or a
     * failed open. Try-with-resources closes the stream, and decodeStream yields null for
     * undecodable data.
     */
    public Bitmap getBitmapFromAsset(Context context, String str) {
        if (str == null) {
            return null;

        }
        try (InputStream in = context.getAssets().open(str)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public String getIvImage() {
        return ivImage;
    }

    public void setIvImage(String ivImage) {
        this.ivImage = ivImage;
    }
}
