/*
 * Describes one neon effect by the asset paths of its front, back and icon images, plus flags and
 * an optional colour list, and decodes those images from app assets on demand. Front and back
 * bitmaps are cached in public fields after the first load, so getFrontBitmap and
 * getBackFrontBitmap share them. The icon is decoded again on each call. A colour is picked from
 * the list by mapping seekbar progress onto equal bands.
 */
package com.example.intex_pc.galleryapp.neon.model;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.example.intex_pc.galleryapp.neon.OnTaskBackFrontDownloadComplete;

import java.io.IOException;
import java.io.InputStream;

public class NeonItem {
    public Bitmap front = null;
    public Bitmap back = null;
    public String frontFilePath = null;
    public String backFilePath = null;
    public String iconFilePath = null;
    private boolean isBackground, isNone, isSticker;
    /**
     * Seekbar range shared by every item; getColorByProgress splits it into one band per colour.
     */
    public static int SEEKBAR_WIDTH_MAX = 100;
    private String[] colors = null;

    public NeonItem(String frontFilePath, String backFilePath, String iconFilePath, boolean isB, boolean isNn, String[] colorCods) {
        this.frontFilePath = frontFilePath;
        this.backFilePath = backFilePath;
        this.iconFilePath = iconFilePath;
        this.isBackground = isB;
        this.isNone = isNn;
        this.colors = colorCods;
    }

    /**
     * Constructors that omit a flag or the colours leave it false or null, and with null colours
     * getColorByProgress returns null.
     */
    public NeonItem(String frontFilePath, String background, String iconFilePath, boolean isNeonItem) {
        this.frontFilePath = frontFilePath;
        this.backFilePath = background;
        this.iconFilePath = iconFilePath;
        this.isBackground = isNeonItem;
    }

    public NeonItem(String frontFilePath, String background, String iconFilePath, boolean isNeonItem, boolean isNone) {
        this.frontFilePath = frontFilePath;
        this.backFilePath = background;
        this.iconFilePath = iconFilePath;
        this.isBackground = isNeonItem;
        this.isNone = isNone;
    }

    public NeonItem(String frontFilePath, String background, String iconFilePath) {
        this.frontFilePath = frontFilePath;
        this.backFilePath = background;
        this.iconFilePath = iconFilePath;
    }

    public boolean isNone() {
        return isNone;
    }

    /**
     * A null name or an asset that cannot be opened gives null, and the stream is closed on every
     * path.
     */
    private Bitmap getBitmapFromAsset(Context context, String strName) {
        if (strName == null) {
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

    public boolean isSticker() {
        return isSticker;
    }

    public void setSticker(boolean sticker) {
        isSticker = sticker;
    }

    public Bitmap getFrontBitmap(Context context) {
        if (frontFilePath == null) {
            return null;
        }
        if (front == null) {
            front = getBitmapFromAsset(context, this.frontFilePath);
        }
        return front;
    }

    public Bitmap getIconBitmap(Context context) {


        return getBitmapFromAsset(context, this.iconFilePath);
    }

    /**
     * Loads on the calling thread and always reports through the callback. Once back is cached,
     * the stored pair is reported at once. A back image that failed to load stays null, so the
     * next call tries again.
     */
    public void getBackFrontBitmap(Context context, OnTaskBackFrontDownloadComplete onTaskBackFrontDownloadComplete) {
        if (back != null) {
            onTaskBackFrontDownloadComplete.onTaskCompleted(back, front);
            return;
        }
        if (back == null) {
            back = getBitmapFromAsset(context, this.backFilePath);
        }
        if (front == null) {
            front = getBitmapFromAsset(context, this.frontFilePath);
        }
        onTaskBackFrontDownloadComplete.onTaskCompleted(back, front);
    }

    public boolean isBackground() {
        return isBackground;
    }

    public String[] getColors() {
        return colors;
    }

    public String getColorByProgress(int progress) {
        int index = -1;
        if (colors == null)
            return null;
        // Each colour gets SEEKBAR_WIDTH_MAX / length units by integer division. With three
        // colours a band is 33, so progress 70 gives index 2, and progress 100 gives 3, which is
        // clamped down to 2.
        index = progress / (SEEKBAR_WIDTH_MAX / colors.length);

        Log.d("indexindexindeP=", progress + "");
        Log.d("indexindexindex=", index + "");
        try {
            index = (index >= colors.length ? colors.length - 1 : index);
            return colors[index];
        } catch (Exception e) {
            return colors[colors.length - 1];
        }
    }
}
