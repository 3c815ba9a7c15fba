package com.example.intex_pc.galleryapp.a_template.model;

import java.util.List;

/**
 * One template: a background file, the photo slots, and the texts and stickers placed on it.
 * File names are relative to the template folder (Constant.templatesPath). Slot corners are in
 * the template's own pixel space of width by height.
 */
public class TemplateModel {

    /** Side of the square space the hand-built templates use. */
    private static final int DEFAULT_SIZE = 3060;

    private String demoUrl;
    private String bgUrl;
    private int width;
    private int height;
    private List<ImageItem> imageItem;
    private List<TextItem> textItem;
    private List<StickerItem> stickerItem;

    public TemplateModel(String demoUrl, String bgUrl, List<ImageItem> imageItem, List<TextItem> textItem, List<StickerItem> stickerItem) {
        this.demoUrl = demoUrl;
        this.bgUrl = bgUrl;
        this.width = DEFAULT_SIZE;
        this.height = DEFAULT_SIZE;
        this.imageItem = imageItem;
        this.textItem = textItem;
        this.stickerItem = stickerItem;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<ImageItem> getImageItem() {
        return imageItem;
    }
}
