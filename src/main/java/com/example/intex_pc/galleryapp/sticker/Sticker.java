package com.example.intex_pc.galleryapp.sticker;

import android.graphics.Bitmap;

/**
 * A bitmap item of the frame editors' own sticker model (the one their StickerStateCallback
 * reports). Its size is the bitmap's, shrunk with the aspect kept so that neither side exceeds
 * the maximum given to the constructor; it is never enlarged.
 */
public class Sticker {
    private final int maxSize;
    private Bitmap bitmap;

    public Sticker(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : Math.round(bitmap.getWidth() * fitScale());
    }

    public int getHeight() {
        return bitmap == null ? 0 : Math.round(bitmap.getHeight() * fitScale());
    }

    private float fitScale() {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        return longest > maxSize ? (float) maxSize / longest : 1f;
    }
}
