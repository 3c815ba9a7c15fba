package com.example.intex_pc.galleryapp.editor.listener;

public interface ClickLisetnerGridView {
    void onClickGrid(int position);
}
