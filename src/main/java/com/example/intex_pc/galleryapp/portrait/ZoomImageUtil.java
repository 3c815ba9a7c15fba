package com.example.intex_pc.galleryapp.portrait;

import android.graphics.PointF;
import android.view.MotionEvent;

/**
 * Two-finger gesture measures. Each reads pointers 0 and 1, so the event must carry both.
 */
public class ZoomImageUtil {

    /**
     * Distance between the two pointers.
     */
    public static float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Sets point to the midpoint of the two pointers.
     */
    public static void midPoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    /**
     * Angle in degrees of the line from pointer 1 to pointer 0; callers rotate by the change of it.
     */
    public static float rotation(MotionEvent event) {
        double dx = event.getX(0) - event.getX(1);
        double dy = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
