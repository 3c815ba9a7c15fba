package com.example.intex_pc.galleryapp.other;

/**
 * Per-process flags: 0 until the first exit interstitial of that editor has been shown.
 */
public class Glob {
    public static int isFirstAdN_LenceEditor = 0;
    public static int isFirstAdN_3dframeeditor = 0;
    public static int isFirstAdN_uniqframeeditor = 0;
}
