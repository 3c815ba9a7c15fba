/*
 * Builds a list of WBColorRes entries, one for each colour resource in COLORS, in array order.
 * Callers read them by index through getCount and getRes.
 */
package com.example.intex_pc.galleryapp.colorpicker;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.wb.WBColorRes;
import com.example.intex_pc.galleryapp.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The solid background colours, in a fixed order (white and black first, then the hues).
 */
public class ColorManager {
    private static final int[] COLORS = {
            R.color.colormanager_white, R.color.colormanager_black, R.color.colormanager_gray,
            R.color.colormanager_red, R.color.colormanager_pink, R.color.colormanager_purple,
            R.color.colormanager_indigo, R.color.colormanager_blue, R.color.colormanager_cyan,
            R.color.colormanager_teal, R.color.colormanager_green, R.color.colormanager_lime,
            R.color.colormanager_yellow, R.color.colormanager_orange, R.color.colormanager_brown
    };

    private final List<WBRes> resList = new ArrayList<>();

    public ColorManager() {
        for (int i = 0; i < COLORS.length; i++) {
            WBColorRes res = new WBColorRes();
            // Names are 1-based: index 0 (white) becomes color_1 and index 14 (brown) becomes
            // color_15.
            res.setName("color_" + (i + 1));
            res.setColorID(COLORS[i]);
            resList.add(res);
        }
    }

    public int getCount() {
        return resList.size();
    }

    public WBRes getRes(int index) {
        // index must lie from 0 to getCount() - 1; List.get throws otherwise.
        return resList.get(index);
    }
}
