/*
 * Holds two asset paths for one background choice, a thumbnail and a background image, and can
 * decode any named asset into a Bitmap. The decoder does not read either field, so callers must
 * pass the path themselves.
 */
package com.example.intex_pc.galleryapp.neon.model;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class NeonBackground {
    String ivBackground,thumb;
    public NeonBackground( String thumb,String ivBackgroundiFile) {
        this.ivBackground = ivBackgroundiFile;
        this.thumb=thumb;
    }
    /**
     * Returns null for a null name or for an asset that cannot be opened. The stream is closed on
     * every path, and a failing close is ignored.
     */
    public Bitmap getBitmapFromAsset(Context context, String strName) {
        if (strName== null) {
            return null;
        }

        AssetManager assetManager = context.getAssets();

        InputStream istr = null;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
        } catch (IOException e) {
            return null;
        } finally {
            if (istr != null) {
                try {
                    istr.close();
                } catch (IOException ignored) {
                }
            }
        }

        return bitmap;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getIvBackground() {
        return ivBackground;
    }


    public void setIvBackground(String ivBackground) {
        this.ivBackground = ivBackground;
    }
}
