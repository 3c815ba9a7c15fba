package com.example.intex_pc.galleryapp.other;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.example.intex_pc.galleryapp.R;

/**
 * An ImageView whose picture is cut to a shape: the alpha of the drawable given as
 * app:siShape is laid over the view with PorterDuff DST_IN. Without a shape it draws as a plain
 * ImageView.
 */
public class PorterShapeImageView extends AppCompatImageView {

    private final Drawable shape;
    private final Paint layerPaint = new Paint();

    public PorterShapeImageView(Context context) {
        this(context, null);
    }

    public PorterShapeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PorterShapeImageView);
        shape = a.getDrawable(R.styleable.PorterShapeImageView_siShape);
        a.recycle();
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shape == null) {
            super.onDraw(canvas);
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        int maskLayer = canvas.saveLayer(0, 0, getWidth(), getHeight(), layerPaint);
        shape.setBounds(0, 0, getWidth(), getHeight());
        shape.draw(canvas);
        canvas.restoreToCount(maskLayer);
        canvas.restoreToCount(layer);
    }
}
