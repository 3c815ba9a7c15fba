/*
 * A touch is mapped through the inverse fit matrix into bitmap pixels. paintPoint fills the gap
 * from the stroke's previous point with evenly spaced stamps, and stamp writes straight into an
 * int array while widening a dirty rectangle. addPoint then copies just that rectangle into the
 * layer bitmap that onDraw draws over the background. On UP or CANCEL the stroke joins the undo
 * list and the redo list empties. Undo, redo and clear move strokes between the lists and replay
 * them all, and exportDrawing blends the array over the background pixels. Touches, undo and redo
 * do nothing until setBackgroundImage has sized the layer.
 */
package com.example.intex_pc.galleryapp.editor.draw.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.intex_pc.galleryapp.editor.draw.brushes.BrushSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Draws strokes over a background image, fitted to the view. Strokes are painted, in bitmap
 * pixels, into a transparent layer of the background's size: the pen stamps round dots, the
 * calligraphy brush a slanted flat nib, and the eraser clears the layer back to the image. Every
 * finished stroke is kept, so undo and redo repaint the layer from the kept strokes.
 */
public class DrawingView extends View {

    /**
     * Called once per finished stroke, on UP or CANCEL.
     */
    public interface OnDrawListener {
        void onDraw();
    }

    /**
     * Brush, radius and colour are fixed at ACTION_DOWN and points are in bitmap pixels, so later
     * setting changes never alter kept strokes.
     */
    private static class Stroke {
        final int brush;
        final float radius;
        final int color;
        final List<float[]> points = new ArrayList<>();

        Stroke(int brush, float radius, int color) {
            this.brush = brush;
            this.radius = radius;
            this.color = color;
        }
    }

    /**
     * Owned by the view and changed through getBrushSettings; it is read only when a stroke
     * starts.
     */
    private final BrushSettings brushSettings = new BrushSettings();
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * Both lists act as stacks, with the newest stroke at the end.
     */
    private final List<Stroke> redoStrokes = new ArrayList<>();
    private final Matrix matrix = new Matrix();
    /**
     * matrix maps bitmap to view; inverse maps touches back.
     */
    private final Matrix inverse = new Matrix();
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * Reset for each addPoint and grown by every stamp, so only changed pixels are copied.
     */
    private final Rect dirty = new Rect();

    private Bitmap background;
    private Bitmap layerBitmap;
    /**
     * Row-major ARGB, index y * layerWidth + x; 0 is fully transparent.
     */
    private int[] layer;
    private int layerWidth, layerHeight;
    private Stroke current;
    /**
     * Starts false, so undo and redo are ignored until enabled.
     */
    private boolean undoAndRedoEnable;
    private OnDrawListener onDrawListener;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundImage(Bitmap bitmap) {
        background = bitmap;
        layerWidth = bitmap.getWidth();
        layerHeight = bitmap.getHeight();
        layer = new int[layerWidth * layerHeight];
        layerBitmap = Bitmap.createBitmap(layerWidth, layerHeight, Bitmap.Config.ARGB_8888);
        // The new layer starts empty, so the history of the old image is dropped.
        strokes.clear();
        redoStrokes.clear();
        updateMatrix();
        invalidate();
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    public void setUndoAndRedoEnable(boolean enable) {
        undoAndRedoEnable = enable;
    }

    /**
     * Unlike undo, clear ignores undoAndRedoEnable, and cleared strokes cannot be redone.
     */
    public void clear() {
        strokes.clear();
        redoStrokes.clear();
        repaint();
    }

    public void undo() {
        if (undoAndRedoEnable && !strokes.isEmpty()) {
            // The stroke undone last is the first to come back on redo.
            redoStrokes.add(strokes.remove(strokes.size() - 1));
            repaint();
        }
    }

    public void redo() {
        if (undoAndRedoEnable && !redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            repaint();
        }
    }

    public boolean isUndoStackEmpty() {
        return strokes.isEmpty();
    }

    public boolean isRedoStackEmpty() {
        return redoStrokes.isEmpty();
    }

    /**
     * A new mutable bitmap of the background's size: the image with the strokes over it.
     */
    public Bitmap exportDrawing() {
        int[] out = new int[layerWidth * layerHeight];
        // Reads the background's pixels fresh and composites the layer over them.
        background.getPixels(out, 0, layerWidth, 0, 0, layerWidth, layerHeight);
        for (int i = 0; i < out.length; i++) {
            out[i] = over(out[i], layer[i]);
        }
        Bitmap result = Bitmap.createBitmap(layerWidth, layerHeight, Bitmap.Config.ARGB_8888);
        result.setPixels(out, 0, layerWidth, 0, 0, layerWidth, layerHeight);
        return result;
    }

    /**
     * Source-over of two non-premultiplied ARGB colours.
     */
    private static int over(int dst, int src) {
        int sa = src >>> 24;
        // Fully opaque and fully clear sources skip the arithmetic.
        if (sa == 255) return src;
        if (sa == 0) return dst;
        int da = dst >>> 24;
        // keep is the share of the destination alpha left visible. Half-opaque red 0x80FF0000 over
        // opaque white gives keep = 127 and oa = 255, so r = 255 and g = b = 127. Since oa ≥ sa >
        // 0, the divisions are safe.
        int keep = da * (255 - sa) / 255;
        int oa = sa + keep;
        int r = (((src >> 16) & 0xff) * sa + ((dst >> 16) & 0xff) * keep) / oa;
        int g = (((src >> 8) & 0xff) * sa + ((dst >> 8) & 0xff) * keep) / oa;
        int b = ((src & 0xff) * sa + (dst & 0xff) * keep) / oa;
        return (oa << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The fit depends on the view size, so it is redone on every resize.
        updateMatrix();
    }

    private void updateMatrix() {
        if (background == null) {
            return;
        }
        // Uniform scale, centred: a 2000×1000 image in a 1000×1000 view scales by 0.5 and sits
        // 250px from the top.
        matrix.setRectToRect(new RectF(0, 0, layerWidth, layerHeight), new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (background != null) {
            canvas.drawBitmap(background, matrix, paint);
            // The same matrix keeps the layer aligned; erased pixels are transparent and show the
            // image below.
            canvas.drawBitmap(layerBitmap, matrix, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (background == null) {
            // Touches are refused until a background image sets up the layer.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Sizes run from 0 to 1; 1 gives a radius of a tenth of the image's shorter side.
                float radius = 1 + brushSettings.getSelectedBrushSize() * Math.min(layerWidth, layerHeight) / 10f;
                current = new Stroke(brushSettings.getSelectedBrush(), radius, brushSettings.getColor());
                addPoint(event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // Android batches samples between events; replaying them keeps fast strokes
                    // from cutting corners.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        addPoint(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    addPoint(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    strokes.add(current);
                    // A new stroke makes the undone strokes unreachable, so they are dropped.
                    redoStrokes.clear();
                    current = null;
                    if (onDrawListener != null) {
                        onDrawListener.onDraw();
                    }
                }
                return true;
        }
        return false;
    }

    private void addPoint(float viewX, float viewY) {
        float[] p = {viewX, viewY};
        // Points outside the image are kept; stamp clips them to the layer.
        inverse.mapPoints(p);
        dirty.setEmpty();
        // Painting before the point is added lets paintPoint interpolate from the previous last
        // point.
        paintPoint(current, p);
        current.points.add(p);
        if (!dirty.isEmpty()) {
            // The array offset is the dirty rectangle's top-left pixel and the stride is one layer
            // row.
            layerBitmap.setPixels(layer, dirty.top * layerWidth + dirty.left, layerWidth, dirty.left, dirty.top, dirty.width(), dirty.height());
            invalidate();
        }
    }

    /**
     * Stamps the brush from the stroke's last point to p, at most half a radius apart.
     */
    private void paintPoint(Stroke stroke, float[] p) {
        if (stroke.points.isEmpty()) {
            stamp(stroke, p[0], p[1]);
            return;
        }
        float[] last = stroke.points.get(stroke.points.size() - 1);
        float dx = p[0] - last[0], dy = p[1] - last[1];
        // Spacing is at most half the radius and never under one pixel. With radius 10 and a 23px
        // gap, spacing is 5, so 5 steps of 4.6px. Starting at i = 1 avoids restamping the previous
        // point.
        int steps = Math.max(1, (int) Math.ceil(Math.hypot(dx, dy) / Math.max(1f, stroke.radius / 2)));
        for (int i = 1; i <= steps; i++) {
            stamp(stroke, last[0] + dx * i / steps, last[1] + dy * i / steps);
        }
    }

    private void stamp(Stroke stroke, float cx, float cy) {
        float r = stroke.radius;
        int left = Math.max(0, (int) Math.floor(cx - r));
        int top = Math.max(0, (int) Math.floor(cy - r));
        // The stamp's bounding box is clipped to the layer; right and bottom are exclusive.
        int right = Math.min(layerWidth, (int) Math.ceil(cx + r) + 1);
        int bottom = Math.min(layerHeight, (int) Math.ceil(cy + r) + 1);
        // A stamp wholly outside the layer changes nothing and leaves dirty as it is.
        if (left >= right || top >= bottom) {
            return;
        }
        // Pixels are replaced, not blended, so overlapping stamps of a translucent colour do not
        // build up; the eraser writes transparent.
        int value = stroke.brush == BrushSettings.ERASER ? 0 : stroke.color;
        // The nib is 2 × halfNib thick, a sixth of the radius each side but at least one pixel.
        float halfNib = Math.max(1f, r / 6);
        for (int y = top; y < bottom; y++) {
            // Measured from the pixel centre.
            float dy = y + 0.5f - cy;
            for (int x = left; x < right; x++) {
                float dx = x + 0.5f - cx;
                boolean inside;
                if (stroke.brush == BrushSettings.CALLIGRAPHY) {
                    // A flat nib held at 45 degrees: long along one diagonal, thin across it.
                    float along = (dx - dy) * 0.7071f;
                    float across = (dx + dy) * 0.7071f;
                    inside = Math.abs(along) <= r && Math.abs(across) <= halfNib;
                } else {
                    // Pen and eraser stamp a filled disc.
                    inside = dx * dx + dy * dy <= r * r;
                }
                if (inside) {
                    layer[y * layerWidth + x] = value;
                }
            }
        }
        // Grows the region addPoint copies to the layer bitmap.
        dirty.union(left, top, right, bottom);
    }

    /**
     * Paints the layer again from the kept strokes.
     */
    private void repaint() {
        // Nothing to paint before a background exists.
        if (layer == null) {
            return;
        }
        Arrays.fill(layer, 0);
        for (Stroke stroke : strokes) {
            // Each stroke's points are replayed through paintPoint in their original order, so the
            // interpolation and the stamps come out as they did live.
            List<float[]> points = new ArrayList<>(stroke.points);
            stroke.points.clear();
            for (float[] p : points) {
                paintPoint(stroke, p);
                stroke.points.add(p);
            }
        }
        // After a replay the whole layer is copied, not just the dirty region.
        layerBitmap.setPixels(layer, 0, layerWidth, 0, 0, layerWidth, layerHeight);
        invalidate();
    }
}
