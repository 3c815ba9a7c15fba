package com.example.intex_pc.galleryapp.stickerviewlib;

import android.view.MotionEvent;

/**
 * Dragging the icon scales the current sticker about its centre, by how far the finger is from
 * that centre compared with where it was pressed.
 */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.zoomFinished();
    }
}
