package com.example.intex_pc.galleryapp.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The fit canvas of the single-photo editor: the edited photo, fitted whole inside the view and
 * turned by the rotation degree, over a background that is a colour (setBackgroundColor) or an
 * image (setBackgroundImageBitmap).
 */
public class TemplateView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Bitmap editedBitmap;
    private int rotationDegree;
    private int containerWidth;
    private int containerHeight;

    public TemplateView(Context context) {
        super(context);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEditedBitmap(Bitmap bitmap) {
        this.editedBitmap = bitmap;
        invalidate();
    }

    /** The background image: stretched over the view, or tiled when tile is true. */
    public void setBackgroundImageBitmap(Bitmap bitmap, boolean tile) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        if (tile) {
            drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        setBackground(drawable);
    }

    /**
     * Sets the size the photo is fitted into; the single-photo editor has no cell layout, so res
     * is null there.
     */
    public void setCollageStyle(TemplateRes res, int containerHeight, int containerWidth) {
        this.containerHeight = containerHeight;
        this.containerWidth = containerWidth;
        invalidate();
    }

    public int getRotaitonDegree() {
        return rotationDegree;
    }

    public void setRotationDegree(int degree) {
        this.rotationDegree = degree;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (editedBitmap == null || editedBitmap.isRecycled()) {
            return;
        }
        float w = containerWidth > 0 ? containerWidth : getWidth();
        float h = containerHeight > 0 ? containerHeight : getHeight();
        int bw = editedBitmap.getWidth();
        int bh = editedBitmap.getHeight();
        // A quarter turn swaps the photo's sides when fitting.
        boolean turned = (rotationDegree / 90) % 2 != 0;
        float fw = turned ? bh : bw;
        float fh = turned ? bw : bh;
        float scale = Math.min(w / fw, h / fh);
        Matrix m = new Matrix();
        m.postTranslate(-bw / 2f, -bh / 2f);
        m.postRotate(rotationDegree);
        m.postScale(scale, scale);
        m.postTranslate(w / 2f, h / 2f);
        canvas.drawBitmap(editedBitmap, m, paint);
    }
}
