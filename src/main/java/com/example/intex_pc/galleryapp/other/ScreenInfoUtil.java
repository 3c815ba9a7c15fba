/*
 * Converts between pixels and dp with the display density of the given context's resources; the
 * screen width and height in dp are the pixel sizes passed through the same conversion.
 */
package com.example.intex_pc.galleryapp.other;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers, in pixels or in dp.
 */
public class ScreenInfoUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int screenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int screenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int screenWidthDp(Context context) {
        return px2dip(context, screenWidth(context));
    }

    public static int screenHeightDp(Context context) {
        return px2dip(context, screenHeight(context));
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    private static int px2dip(Context context, float px) {
        // Same rounding the other way: 1080 px at density 2.75 is 392.7, plus 0.5 truncates to 393
        // dp.
        return (int) (px / metrics(context).density + 0.5f);
    }
}
