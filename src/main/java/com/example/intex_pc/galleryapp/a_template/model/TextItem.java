package com.example.intex_pc.galleryapp.a_template.model;

/**
 * A text on a template: the text, its font asset, its centre (xpos, ypos) and size as fractions
 * of the container, the text size, the colour as a "#RRGGBB" string and the rotation in degrees.
 */
public class TextItem {

    /**
     * Pixel size of a text made with the one-argument constructor; its callers build a bitmap of
     * half of it.
     */
    private static final float DEFAULT_BOX = 400f;

    private String text;
    private String typeFace;
    private float xpos;
    private float ypos;
    private float width;
    private float height;
    private float textSize;
    private String textColor;
    private float rotate;

    public TextItem(String text) {
        this(text, "26.ttf", .5f, .5f, DEFAULT_BOX, DEFAULT_BOX, 40f, "#ffffff", 0f);
    }

    public TextItem(String text, String typeFace, float xpos, float ypos, float width, float height, float textSize, String textColor, float rotate) {
        this.text = text;
        this.typeFace = typeFace;
        this.xpos = xpos;
        this.ypos = ypos;
        this.width = width;
        this.height = height;
        this.textSize = textSize;
        this.textColor = textColor;
        this.rotate = rotate;
    }

    public String getText() {
        return text;
    }

    public String getTypeFace() {
        return typeFace;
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

    public String getTextColor() {
        return textColor;
    }

    public float getRotate() {
        return rotate;
    }
}
