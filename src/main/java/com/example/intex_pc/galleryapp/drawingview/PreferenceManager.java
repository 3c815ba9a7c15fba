package com.example.intex_pc.galleryapp.drawingview;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the app's shared preferences, opened once from the Application.
 */
public class PreferenceManager {

    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(context.getPackageName() + "_drawing", Context.MODE_PRIVATE);
    }
}
