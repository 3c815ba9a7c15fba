package com.example.intex_pc.galleryapp.stickerviewlib;

import android.view.MotionEvent;

/**
 * Dragging the icon turns the current sticker about its centre by the angle the finger sweeps
 * around that centre.
 */
public class RotateIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.rotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}
