package com.example.intex_pc.galleryapp.stickerviewlib;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * One item on a StickerView. The content has a fixed size of its own (getWidth x getHeight); the
 * matrix places it on the view (move, zoom, rotate) and the flip mirrors the content around its
 * vertical centre line without moving its box.
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;
    private boolean locked;
    /** 99 marks a sticker the editors' delete icon keeps. */
    protected int id;

    public int getId() {
        return id;
    }

    /** A locked sticker is drawn but cannot be picked up by a touch. */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    boolean isLocked() {
        return locked;
    }

    abstract int getWidth();

    abstract int getHeight();

    /** Draws the content in its own coordinates, from (0,0) to (getWidth, getHeight). */
    abstract void drawContent(Canvas canvas);

    Matrix getMatrix() {
        return matrix;
    }

    boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    void flipHorizontally() {
        flippedHorizontally = !flippedHorizontally;
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flippedHorizontally) {
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /** Corners on the view, in the order left-top, right-top, left-bottom, right-bottom. */
    float[] getMappedCorners() {
        float w = getWidth();
        float h = getHeight();
        float[] pts = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(pts);
        return pts;
    }

    PointF getMappedCenter() {
        float[] pt = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(pt);
        return new PointF(pt[0], pt[1]);
    }

    /** True when the view point (x, y) falls inside the sticker's (rotated) box. */
    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= getWidth() && pt[1] >= 0 && pt[1] <= getHeight();
    }
}
