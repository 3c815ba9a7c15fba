package com.example.intex_pc.galleryapp.stickerviewlib;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a drawable (usually a BitmapDrawable) at its intrinsic size. With a
 * PorterDuff mode set, the drawable is composited with that mode onto what is already drawn.
 */
public class DrawableSticker extends Sticker {
    private final Drawable drawable;
    private PorterDuff.Mode mode;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setMode(PorterDuff.Mode mode) {
        this.mode = mode;
    }

    @Override
    int getWidth() {
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        if (mode == null) {
            drawable.draw(canvas);
            return;
        }
        Paint layerPaint = new Paint();
        layerPaint.setXfermode(new PorterDuffXfermode(mode));
        canvas.saveLayer(0, 0, getWidth(), getHeight(), layerPaint);
        drawable.draw(canvas);
        canvas.restore();
    }
}
