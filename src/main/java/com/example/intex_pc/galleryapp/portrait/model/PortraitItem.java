/*
 * Wraps one portrait image name and offers a helper that decodes a bitmap from the app's assets.
 */
package com.example.intex_pc.galleryapp.portrait.model;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class PortraitItem {
    String ivImage;

    public PortraitItem(String ivImage) {
        this.ivImage = ivImage;
    }

    /**
     * Opens file_url relative to the assets folder and decodes it; it returns null when file_url
     * is null, when the asset can't be opened, or when the data isn't a decodable image, and it
     * never reads ivImage.
     */
    public Bitmap getBitmapFromAsset(Context context, String file_url) {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        if (file_url != null) {
            try {
                istr = assetManager.open(file_url);
                bitmap = BitmapFactory.decodeStream(istr);
                istr.close();
            } catch (IOException e) {
                // a missing or unreadable asset yields no bitmap
            }
        }
        return bitmap;
    }

    public String getIvImage() {
        return ivImage;
    }

    public void setIvImage(String ivImage) {
        this.ivImage = ivImage;
    }
}
