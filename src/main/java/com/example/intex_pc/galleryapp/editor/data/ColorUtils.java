/*
 * Supplies the fixed palette of 21 resolved color ints used by the editor's color pickers. The
 * single method reads each color resource through the given Context in a set order. It also stores
 * the result in a shared static list.
 */
package com.example.intex_pc.galleryapp.editor.data;

import android.content.Context;

import com.example.intex_pc.galleryapp.R;

import java.util.ArrayList;
import java.util.List;

public class ColorUtils {
    /**
     * Shared static copy of the most recent palette. It stays null until getColors runs, and each
     * call replaces it with a new list.
     */
    public static List<Integer> colorPickerColors ;

    /**
     * Resolves 21 color resources in a fixed rainbow order, ending with gray, blue-gray, black and
     * white. It returns the same list it stores in colorPickerColors, so callers and the static
     * field share one instance. The context must have resources available; any Activity works.
     */
    public static List<Integer> getColors(Context context){
        colorPickerColors = new ArrayList<>();
        colorPickerColors.add(context.getResources().getColor(R.color.red));
        colorPickerColors.add(context.getResources().getColor(R.color.pink));
        colorPickerColors.add(context.getResources().getColor(R.color.purple));
        colorPickerColors.add(context.getResources().getColor(R.color.deep_purple));
        colorPickerColors.add(context.getResources().getColor(R.color.indigo));
        colorPickerColors.add(context.getResources().getColor(R.color.blue));
        colorPickerColors.add(context.getResources().getColor(R.color.light_blue));
        colorPickerColors.add(context.getResources().getColor(R.color.cyan));
        colorPickerColors.add(context.getResources().getColor(R.color.teal));
        colorPickerColors.add(context.getResources().getColor(R.color.green));
        colorPickerColors.add(context.getResources().getColor(R.color.light_green));
        colorPickerColors.add(context.getResources().getColor(R.color.lime));
        colorPickerColors.add(context.getResources().getColor(R.color.yellow));
        colorPickerColors.add(context.getResources().getColor(R.color.amber));
        colorPickerColors.add(context.getResources().getColor(R.color.orange));
        colorPickerColors.add(context.getResources().getColor(R.color.deep_orange));
        colorPickerColors.add(context.getResources().getColor(R.color.brown));
        colorPickerColors.add(context.getResources().getColor(R.color.gray));
        colorPickerColors.add(context.getResources().getColor(R.color.blue_gray));
        colorPickerColors.add(context.getResources().getColor(R.color.black));
        colorPickerColors.add(context.getResources().getColor(R.color.white));
        return colorPickerColors;
        
    }
}
