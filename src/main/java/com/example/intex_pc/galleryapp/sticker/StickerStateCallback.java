package com.example.intex_pc.galleryapp.sticker;

/**
 * Selection events of the frame editors' stickers, passed on to whoever listens.
 */
public interface StickerStateCallback {
    void editButtonClicked();

    void noStickerSelected();

    void onDoubleClicked();

    void onImageDown(Sticker sticker);

    void stickerSelected(Sticker sticker);
}
