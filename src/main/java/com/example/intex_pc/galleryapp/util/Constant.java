package com.example.intex_pc.galleryapp.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.intex_pc.galleryapp.a_template.model.TemplateModel;
import com.example.intex_pc.galleryapp.a_template.model.TemplatesItem;

/**
 * App-wide state shared between screens through static fields instead of Intent extras.
 */
public class Constant {

    /**
     * Interstitial pacing counter shared by the editors: an ad is shown when it is 0, and it
     * cycles 0, 1, 2, 0.
     */
    public static int anIntAds = 0;

    /** Last colour picked in the text colour dialog; it seeds the next dialog. */
    public static int color = Color.WHITE;

    /** Last saved collage bitmap and the path of its file. */
    public static Bitmap finalImage;
    public static String path;

    /** Index into the font list of the last chosen font. */
    public static int styleposition = 0;

    /** Set by the single-photo (grid) flow, cleared by every template flow. */
    public static boolean isFrame = false;
    public static boolean isSingle = false;

    /** Folder of the open template, ending in a separator; its files are named in the model. */
    public static String templatesPath;
    public static TemplatesItem templatesItem;
    /** The first model of the open template's index.json. */
    public static TemplateModel templateModel;
}
