package com.example.intex_pc.galleryapp.wb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * A named item of a picker strip: an icon (a file at a known place) and an optional label with
 * its own text and background colours.
 */
public class WBRes {

    /** Where a file of the resource is read from. */
    public enum LocationType {
        /** The app's assets. */
        ASSERT
    }

    private Context context;
    private String name;
    private String iconFileName;
    private LocationType iconType;
    private String showText;
    private boolean isShowText;
    private int textColor;
    private int textBgColor;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    String getShowText() {
        return showText;
    }

    public void setIsShowText(boolean isShowText) {
        this.isShowText = isShowText;
    }

    boolean isShowText() {
        return isShowText;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    int getTextColor() {
        return textColor;
    }

    public void setTextBgColor(int textBgColor) {
        this.textBgColor = textBgColor;
    }

    int getTextBgColor() {
        return textBgColor;
    }

    /**
     * Decodes the icon file, with the given context when none was set; null when there is no icon
     * or it cannot be read.
     */
    Bitmap getIconBitmap(Context fallback) {
        Context ctx = context != null ? context : fallback;
        if (iconFileName == null || iconType != LocationType.ASSERT || ctx == null) {
            return null;
        }
        try (InputStream in = ctx.getAssets().open(iconFileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
