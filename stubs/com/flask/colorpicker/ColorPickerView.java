/*
 * Stand-in for com.flask.colorpicker.ColorPickerView (QuadFlask colorpicker, not served by Maven
 * Central). Written from the app's calls: the colour wheel shown by ColorPickerDialogBuilder.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A round wheel of colour dots: hue goes round the circle, saturation grows from the white centre
 * to the rim, in `density` rings. A touch picks the nearest dot.
 */
public class ColorPickerView extends View {

    /**
     * In this stub the enum has only FLOWER, while the colorpicker library also offers CIRCLE.
     */
    public enum WHEEL_TYPE {
        FLOWER
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private final List<Dot> dots = new ArrayList<>();
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private float selectedX = -1;
    private float selectedY = -1;

    public ColorPickerView(Context context) {
        super(context);
        selectionPaint.setStyle(Paint.Style.STROKE);
        selectionPaint.setStrokeWidth(3f * context.getResources().getDisplayMetrics().density);
        selectionPaint.setColor(Color.DKGRAY);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        dots.clear();
        invalidate();
    }

    public void setInitialColor(int color) {
        if (color != selectedColor) {
            selectedColor = color;
            selectedX = -1;
            invalidate();
        }
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        dots.clear();
    }

    private static class Dot {
        final float x;
        final float y;
        final float radius;
        final int color;

        Dot(float x, float y, float radius, int color) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.color = color;
        }
    }

    private void buildDots() {
        dots.clear();
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float ringStep = size / 2f / (density + 0.5f);
        float dotRadius = ringStep * 0.45f;
        dots.add(new Dot(cx, cy, dotRadius, Color.WHITE));
        for (int ring = 1; ring <= density; ring++) {
            float r = ring * ringStep;
            int count = Math.max(6, (int) (2 * Math.PI * r / (ringStep)));
            float saturation = (float) ring / density;
            for (int i = 0; i < count; i++) {
                double a = 2 * Math.PI * i / count;
                float hue = (float) Math.toDegrees(a);
                int color = Color.HSVToColor(new float[]{hue, saturation, 1f});
                dots.add(new Dot(cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), dotRadius, color));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dots.isEmpty()) {
            buildDots();
        }
        for (Dot dot : dots) {
            paint.setColor(dot.color);
            canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
            if (dot.x == selectedX && dot.y == selectedY) {
                canvas.drawCircle(dot.x, dot.y, dot.radius, selectionPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dots.isEmpty()) {
            buildDots();
        }
        Dot nearest = null;
        float best = Float.MAX_VALUE;
        for (Dot dot : dots) {
            float dx = dot.x - event.getX();
            float dy = dot.y - event.getY();
            float d = dx * dx + dy * dy;
            if (d < best) {
                best = d;
                nearest = dot;
            }
        }
        if (nearest != null) {
            selectedColor = nearest.color;
            selectedX = nearest.x;
            selectedY = nearest.y;
            invalidate();
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                for (OnColorSelectedListener listener : listeners) {
                    listener.onColorSelected(selectedColor);
                }
            }
        }
        return true;
    }
}
