package com.example.intex_pc.galleryapp.a_template.listener;

/** Tap on a list row, by adapter position. */
public interface ClickLisetnerView {
    void onClick(int position);
}
