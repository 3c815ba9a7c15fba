package com.example.intex_pc.galleryapp.neon.imagescale;

import android.view.MotionEvent;
import android.view.View;

import com.example.intex_pc.galleryapp.R;

/**
 * Moves the touched view with one finger and scales it with two. The back spiral layer (the
 * sibling frameBack) follows, so both halves of the spiral stay aligned.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private static final float MIN_SCALE = 0.1f;
    private static final float MAX_SCALE = 10f;

    private float downRawX;
    private float downRawY;
    private float startTranslationX;
    private float startTranslationY;
    private float startSpacing;
    private float startScale;
    private boolean scaling;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startDrag(view, event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startSpacing = spacing(view, event);
                startScale = view.getScaleX();
                scaling = startSpacing > 10f;
                break;
            case MotionEvent.ACTION_MOVE:
                if (scaling && event.getPointerCount() >= 2) {
                    float scale = startScale * spacing(view, event) / startSpacing;
                    scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (!scaling) {
                    view.setTranslationX(startTranslationX + event.getRawX() - downRawX);
                    view.setTranslationY(startTranslationY + event.getRawY() - downRawY);
                }
                follow(view);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The gesture ends with the second finger; a new touch-down starts the next one.
                scaling = true;
                break;
            default:
                break;
        }
        return true;
    }

    private void startDrag(View view, MotionEvent event) {
        downRawX = event.getRawX();
        downRawY = event.getRawY();
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
        scaling = false;
    }

    /**
     * Distance between the first two pointers on screen. Event coordinates are local to the view,
     * so they shrink as the view grows; the view's scale brings them back to screen size.
     */
    private static float spacing(View view, MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y) * view.getScaleX();
    }

    private static void follow(View view) {
        View back = ((View) view.getParent()).findViewById(R.id.frameBack);
        if (back != null && back != view) {
            back.setTranslationX(view.getTranslationX());
            back.setTranslationY(view.getTranslationY());
            back.setScaleX(view.getScaleX());
            back.setScaleY(view.getScaleY());
        }
    }
}
