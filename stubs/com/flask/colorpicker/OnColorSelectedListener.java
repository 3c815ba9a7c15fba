/*
 * Stand-in for com.flask.colorpicker.OnColorSelectedListener (QuadFlask colorpicker, not served
 * by Maven Central). Only what the app calls.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
