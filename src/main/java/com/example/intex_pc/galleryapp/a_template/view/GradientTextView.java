/*
 * A TextView that draws its text in the font asset appfont.ttf, which each constructor sets, and
 * fills the glyphs with a gradient from the colorStart to the colorEnd resource. The shader is
 * built in onLayout, once the size is known, and set on the text paint, so later draws use it.
 */
package com.example.intex_pc.galleryapp.a_template.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.intex_pc.galleryapp.R;

public class GradientTextView extends TextView {
    public GradientTextView(Context context) {
        super(context);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "appfont.ttf");
        setTypeface(tf);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shader is rebuilt only when the bounds change, so it keeps matching the view's
        // current size.
        if (changed) {
            // The gradient runs diagonally from the top-left to the bottom-right corner, so a
            // 200x50 view spans (0,0) to (200,50); CLAMP repeats the end colours beyond those
            // points.
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), getHeight(), ContextCompat.getColor(getContext(), R.color.colorStart),
                    ContextCompat.getColor(getContext(), R.color.colorEnd), Shader.TileMode.CLAMP));
        }
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "appfont.ttf");
        setTypeface(tf);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        Typeface tf = Typeface.createFromAsset(context.getAssets(), "appfont.ttf");
        setTypeface(tf);
    }
}
