package com.example.intex_pc.galleryapp.wb;

/**
 * A solid colour resource. It holds a colour resource id (R.color.x), not an ARGB value.
 */
public class WBColorRes extends WBRes {
    private int colorID;

    public WBColorRes() {
    }

    public void setColorID(int colorID) {
        this.colorID = colorID;
    }

    int getColorID() {
        return colorID;
    }
}
