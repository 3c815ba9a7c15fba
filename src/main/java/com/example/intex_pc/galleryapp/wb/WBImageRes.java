package com.example.intex_pc.galleryapp.wb;

/**
 * A resource that also has a full-size image (besides its icon) and says how that image fills
 * its area.
 */
public class WBImageRes extends WBRes {

    /** TITLE tiles the image, SCALE scales it to the area. */
    public enum FitType {
        TITLE,
        SCALE
    }

    private String imageFileName;
    private LocationType imageType;
    private FitType scaleType;

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public void setScaleType(FitType scaleType) {
        this.scaleType = scaleType;
    }
}
