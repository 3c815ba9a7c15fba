/*
 * Colour map backed by a 256-entry lookup table. It is filled by setting single entries, flat
 * ranges or blended ranges, and read by mapping a value in 0 to 1 onto an index.
 */
package com.example.intex_pc.galleryapp.other;

import com.example.intex_pc.galleryapp.colorpicker.Colormap;

public class ArrayColormap implements Colormap, Cloneable {
    protected int[] map = new int[256];

    public ArrayColormap() {
    }

    /**
     * Copies the table array as well, so a clone and its source do not share entries.
     */
    public Object clone() {
        try {
            ArrayColormap copy = (ArrayColormap)super.clone();
            copy.map = this.map.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public int getColor(float value) {
        // The product is truncated, then clamped to 0..255. For example, 0.5 gives 127, while -0.2
        // gives 0 and 1.3 gives 255.
        int index = (int)(value * 255.0F);
        if(index < 0) {
            index = 0;
        } else if(index > 255) {
            index = 255;
        }

        return this.map[index];
    }

    public int[] getMap() {
        return this.map;
    }

    public void setColor(int index, int color) {
        this.map[index] = color;
    }

    /**
     * Both endpoint colours are read before the loops overwrite them. Entries from firstIndex to
     * index blend toward color, then entries from index up to lastIndex blend from color toward
     * lastColor; lastIndex itself is left unchanged.
     */
    public void setColorInterpolated(int index, int firstIndex, int lastIndex, int color) {
        int firstColor = this.map[firstIndex];
        int lastColor = this.map[lastIndex];

        int i;
        float t;
        for(i = firstIndex; i <= index; ++i) {
            t = (float)(i - firstIndex) / (float)(index - firstIndex);
            this.map[i] = ImageMath.mixColors(t, firstColor, color);
        }

        for(i = index; i < lastIndex; ++i) {
            t = (float)(i - index) / (float)(lastIndex - index);
            this.map[i] = ImageMath.mixColors(t, color, lastColor);
        }

    }

    public void setColorRange(int firstIndex, int lastIndex, int color1, int color2) {
        for(int i = firstIndex; i <= lastIndex; ++i) {
            // t runs from 0 at firstIndex to 1 at lastIndex; for a range of 0 to 4, entry 2 gets t
            // = 0.5.
            float t = (float)(i - firstIndex) / (float)(lastIndex - firstIndex);
            this.map[i] = ImageMath.mixColors(t, color1, color2);
        }

    }

    /**
     * Keeps the given array itself, which needs at least 256 entries to cover getColor's index
     * range.
     */
    public void setMap(int[] map) {
        this.map = map;
    }

    public ArrayColormap(int[] map) {
        this.map = map;
    }

    public void setColorRange(int firstIndex, int lastIndex, int color) {
        for(int i = firstIndex; i <= lastIndex; ++i) {
            this.map[i] = color;
        }

    }
}
