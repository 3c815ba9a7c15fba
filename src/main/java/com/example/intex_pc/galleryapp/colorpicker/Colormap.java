package com.example.intex_pc.galleryapp.colorpicker;

/**
 * Maps a value from 0 to 1 to an ARGB colour.
 */
public interface Colormap {
    int getColor(float value);
}
