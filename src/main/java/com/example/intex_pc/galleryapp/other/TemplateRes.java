package com.example.intex_pc.galleryapp.other;

import com.example.intex_pc.galleryapp.a_template.model.ImagePoints;

import java.util.List;

/**
 * The cell layout of one template: for each photo slot its four corners, in the template's own
 * pixel space, and the path of its mask file (null for a slot without a mask).
 */
public class TemplateRes {
    private final List<ImagePoints> points;
    private final List<String> maskPaths;

    public TemplateRes(List<ImagePoints> points, List<String> maskPaths) {
        this.points = points;
        this.maskPaths = maskPaths;
    }

    public int getCount() {
        return points.size();
    }

    public ImagePoints getPoints(int index) {
        return points.get(index);
    }

    public String getMaskPath(int index) {
        return maskPaths.get(index);
    }
}
