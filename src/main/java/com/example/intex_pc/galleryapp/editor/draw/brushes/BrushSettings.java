package com.example.intex_pc.galleryapp.editor.draw.brushes;

import android.graphics.Color;

/**
 * Brush state of a DrawingView: the selected brush slot, a size from 0 to 1 per slot, and the
 * colour. Slot 0 is the pen, 2 the calligraphy nib and 4 the eraser.
 */
public class BrushSettings {
    public static final int PEN = 0;
    public static final int CALLIGRAPHY = 2;
    public static final int ERASER = 4;

    private final float[] sizes = new float[5];
    private int selectedBrush = PEN;
    private int color = Color.BLACK;

    public void setBrushSize(int brush, float size) {
        sizes[brush] = size;
    }

    public void setSelectedBrush(int brush) {
        selectedBrush = brush;
    }

    public int getSelectedBrush() {
        return selectedBrush;
    }

    public void setSelectedBrushSize(float size) {
        sizes[selectedBrush] = size;
    }

    public float getSelectedBrushSize() {
        return sizes[selectedBrush];
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
