package com.example.intex_pc.galleryapp.a_template.model;

import android.graphics.Point;

/**
 * The four corners of a photo slot, top-left, top-right, bottom-right, bottom-left. They need not
 * form a rectangle: the photo is warped onto the quadrilateral.
 */
public class ImagePoints {
    private Point lt;
    private Point rt;
    private Point rb;
    private Point lb;

    public ImagePoints(Point lt, Point rt, Point rb, Point lb) {
        this.lt = lt;
        this.rt = rt;
        this.rb = rb;
        this.lb = lb;
    }

    public Point getLt() {
        return lt;
    }

    public Point getRt() {
        return rt;
    }

    public Point getRb() {
        return rb;
    }

    public Point getLb() {
        return lb;
    }
}
