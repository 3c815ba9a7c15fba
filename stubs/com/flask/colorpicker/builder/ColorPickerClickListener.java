/*
 * Stand-in for com.flask.colorpicker.builder.ColorPickerClickListener (QuadFlask colorpicker, not
 * served by Maven Central). Only what the app calls.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    /** allColors holds the picked colour. */
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
