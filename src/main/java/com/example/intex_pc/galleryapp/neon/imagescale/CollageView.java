package com.example.intex_pc.galleryapp.neon.imagescale;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One spiral layer: the back half is drawn behind the person cut-out, the front half over it.
 */
public class CollageView extends AppCompatImageView {

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Installs the drag/pinch handler on this layer.
     */
    public void setOnTouchListenerCustom(MultiTouchListener listener) {
        setOnTouchListener(listener);
    }
}
