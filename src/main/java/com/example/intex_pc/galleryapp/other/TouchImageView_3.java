/*
 * Keeps the user's zoom and offset in their own matrix and rebuilds the image matrix from it
 * whenever the drawable, the size or a gesture changes. A new drawable clears that matrix, and
 * each touch event feeds both a pinch detector and a one-finger drag.
 */
package com.example.intex_pc.galleryapp.other;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose picture fills the view (centre-crop) and can then be moved with one finger
 * and zoomed with two.
 */
public class TouchImageView_3 extends AppCompatImageView {

    /**
     * Zoom and pan only, applied after the centre-crop base, so the base can be recomputed on
     * resize without losing them.
     */
    private final Matrix userMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;
    private int activePointer = -1;

    public TouchImageView_3(Context context) {
        this(context, null);
    }

    public TouchImageView_3(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scaling about the focus point in view coordinates keeps the spot between the
                // fingers fixed on screen.
                userMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this before the field initialisers run, while
        // userMatrix is still null.
        if (userMatrix != null) {
            userMatrix.reset();
            applyMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyMatrix();
    }

    /** Centre-crop of the picture into the view, followed by the user's zoom and offset. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null || getWidth() == 0 || getHeight() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        // The larger ratio makes the picture cover the view. For example, a 400x300 view with a
        // 200x200 picture gives scale 2: a 400x400 image shifted by (0, -50).
        float scale = Math.max(getWidth() / (float) d.getIntrinsicWidth(), getHeight() / (float) d.getIntrinsicHeight());
        Matrix m = new Matrix();
        m.postScale(scale, scale);
        m.postTranslate((getWidth() - d.getIntrinsicWidth() * scale) / 2f, (getHeight() - d.getIntrinsicHeight() * scale) / 2f);
        // postConcat applies the user matrix after the base fit, so its offsets are in view
        // pixels.
        m.postConcat(userMatrix);
        setImageMatrix(m);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first, so it can follow a pinch across the whole
        // gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointer = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointer);
                // There is no pan during a pinch. The last position is still updated below, so the
                // picture does not jump when the pinch ends.
                if (index >= 0 && !scaleDetector.isInProgress()) {
                    userMatrix.postTranslate(event.getX(index) - lastX, event.getY(index) - lastY);
                    applyMatrix();
                }
                if (index >= 0) {
                    lastX = event.getX(index);
                    lastY = event.getY(index);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerId(event.getActionIndex()) == activePointer) {
                    // Hands the drag to a remaining finger: index 1 if index 0 lifted, otherwise
                    // index 0.
                    int other = event.getActionIndex() == 0 ? 1 : 0;
                    activePointer = event.getPointerId(other);
                    lastX = event.getX(other);
                    lastY = event.getY(other);
                }
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                activePointer = -1;
                return true;
            case MotionEvent.ACTION_CANCEL:
                activePointer = -1;
                return true;
            default:
                return true;
        }
    }
}
