package com.example.intex_pc.galleryapp.a_template.listener;

/** Tap on a sticker or frame cell: its position and the path of its image file. */
public interface ClickLisetnerSubStickerView {
    void onClick(int position, String path);
}
