package com.example.intex_pc.galleryapp.a_template.model;

/**
 * A sticker on a template: its file name, its centre (xpos, ypos) and its size, all as fractions
 * of the container.
 */
public class StickerItem {
    private String name;
    private float xpos;
    private float ypos;
    private float width;
    private float height;

    public StickerItem(String name, float xpos, float ypos, float width, float height) {
        this.name = name;
        this.xpos = xpos;
        this.ypos = ypos;
        this.width = width;
        this.height = height;
    }

    public float getXpos() {
        return xpos;
    }

    public float getYpos() {
        return ypos;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
