package com.example.intex_pc.galleryapp.stickerviewlib;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * A round button drawn at one corner of the selected sticker. Gravity picks the corner:
 * 0 left-top, 1 right-top, 2 left-bottom, 3 right-bottom.
 */
public class BitmapStickerIcon {
    static final int LEFT_TOP = 0;
    static final int RIGHT_TOP = 1;
    static final int LEFT_BOTTOM = 2;
    static final int RIGHT_BOTTOM = 3;

    private final Drawable drawable;
    private final int gravity;
    private StickerIconEvent iconEvent;
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float x;
    private float y;
    private float radius;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
        backPaint.setColor(Color.argb(160, 0, 0, 0));
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    int getGravity() {
        return gravity;
    }

    /** Draws the icon at the spot last given to place. */
    void draw(Canvas canvas) {
        canvas.drawCircle(x, y, radius, backPaint);
        if (drawable != null) {
            int half = Math.round(radius * 0.6f);
            drawable.setBounds(Math.round(x) - half, Math.round(y) - half, Math.round(x) + half, Math.round(y) + half);
            drawable.draw(canvas);
        }
    }

    /** Centres the icon on (x, y); hit tests use this spot. */
    void place(float x, float y, float radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }

    boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
