package com.example.intex_pc.galleryapp.stickerviewlib;

import android.view.MotionEvent;

/**
 * What a corner icon does while it is pressed (down), dragged (move) and released (up).
 */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
