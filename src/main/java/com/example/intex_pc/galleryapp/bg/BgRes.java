package com.example.intex_pc.galleryapp.bg;

import com.example.intex_pc.galleryapp.wb.WBImageRes;

/**
 * A background image resource (icon plus full image).
 */
public class BgRes extends WBImageRes {
    public BgRes() {
    }
}
