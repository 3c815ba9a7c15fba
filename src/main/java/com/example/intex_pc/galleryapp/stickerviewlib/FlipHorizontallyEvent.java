package com.example.intex_pc.galleryapp.stickerviewlib;

import android.view.MotionEvent;

/**
 * Releasing the icon mirrors the current sticker left to right (a second tap restores it).
 */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
