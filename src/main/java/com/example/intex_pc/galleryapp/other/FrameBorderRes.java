package com.example.intex_pc.galleryapp.other;

import com.example.intex_pc.galleryapp.wb.WBImageRes;

/**
 * A frame border: its thumbnail and its image.
 */
public class FrameBorderRes extends WBImageRes {

    /** IMAGE: the border is an image drawn over the whole picture. */
    public enum BorderType {
        IMAGE
    }

    private BorderType borderType;

    public void setBorderType(BorderType borderType) {
        this.borderType = borderType;
    }
}
