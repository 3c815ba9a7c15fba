package com.example.intex_pc.galleryapp.editor.listener;

/** Tap on a cell of a background grid, by adapter position. */
public interface ClickLisetnerGridView {
    void onClickGrid(int position);
}
