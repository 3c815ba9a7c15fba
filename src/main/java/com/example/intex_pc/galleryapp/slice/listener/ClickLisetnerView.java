package com.example.intex_pc.galleryapp.slice.listener;

/** Tap on a row of the slice function strip, by adapter position. */
public interface ClickLisetnerView {
    void onClick(int position);
}
