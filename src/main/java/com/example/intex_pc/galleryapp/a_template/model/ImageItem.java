package com.example.intex_pc.galleryapp.a_template.model;

/**
 * One photo slot: its four corners and, optionally, the name of a mask file whose alpha cuts the
 * photo to shape.
 */
public class ImageItem {
    private String maskUrl;
    private ImagePoints imagePoints;

    public ImageItem(String maskUrl, ImagePoints imagePoints) {
        this.maskUrl = maskUrl;
        this.imagePoints = imagePoints;
    }

    public String getMaskUrl() {
        return maskUrl;
    }

    public ImagePoints getImagePoints() {
        return imagePoints;
    }
}
