/*
 * A TextView whose every constructor replaces the typeface with the font asset app1.ttf, so
 * instances made in code or inflated from XML draw with that font; onDraw only passes through to
 * TextView.
 */
package com.example.intex_pc.galleryapp.a_template.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {
    public FontTextView(Context context) {
        super(context);
        // The font is read from assets on each construction, and createFromAsset throws if
        // app1.ttf is absent.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "app1.ttf");
        setTypeface(tf);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "app1.ttf");
        setTypeface(tf);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "app1.ttf");
        setTypeface(tf);
    }
}
