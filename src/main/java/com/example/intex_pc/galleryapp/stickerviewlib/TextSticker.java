package com.example.intex_pc.galleryapp.stickerviewlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

/**
 * Styled text inside a box. The box is the drawable given (its intrinsic size), drawn behind the
 * text; without one it is a transparent box half the screen wide. The text is filled with one of
 * a plain colour, a two-colour gradient (top to bottom) or a repeated texture, whichever was set
 * last. Opacity and shadow apply on top of the fill. resizeText picks the largest text size at
 * which the text fits in the box.
 */
public class TextSticker extends Sticker {
    private static final float MIN_TEXT_SIZE = 6f;
    /** Share of the box width kept free on each side. */
    private static final float PADDING_RATIO = 0.04f;

    private final Drawable drawable;
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private String text;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private int textColor = Color.WHITE;
    private float alpha = 1f;

    private static final int FILL_COLOR = 0;
    private static final int FILL_GRADIENT = 1;
    private static final int FILL_TEXTURE = 2;
    private int fill = FILL_COLOR;
    private int firstColor = Color.BLACK;
    private int secondColor = Color.WHITE;
    private Bitmap texture;

    private float shadowRadius;
    private float shadowDx;
    private float shadowDy;
    private int shadowColor = Color.BLACK;

    public TextSticker(Context context) {
        this(context, null);
    }

    public TextSticker(Context context, Drawable drawable) {
        if (drawable == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.TRANSPARENT);
            int width = Math.max(1, metrics.widthPixels / 2);
            box.setSize(width, Math.max(1, width / 2));
            drawable = box;
        }
        this.drawable = drawable;
        textPaint.setTextSize(Math.max(MIN_TEXT_SIZE, innerHeight()));
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** A plain colour fill; it replaces any gradient or texture. */
    public void setTextColor(int color) {
        this.textColor = color;
        this.fill = FILL_COLOR;
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /** Opacity from 0 (invisible) to 1 (opaque), applied to any fill. */
    public void setAlpha(float alpha) {
        this.alpha = Math.max(0f, Math.min(1f, alpha));
    }

    /** As Paint.setShadowLayer: a radius of 0 shows no shadow. */
    public void setShadow(float radius, float dx, float dy, int color) {
        this.shadowRadius = radius;
        this.shadowDx = dx;
        this.shadowDy = dy;
        this.shadowColor = color;
    }

    public float getRadius() {
        return shadowRadius;
    }

    public float getDx() {
        return shadowDx;
    }

    public float getDy() {
        return shadowDy;
    }

    /** The shadow colour. */
    public int getColor() {
        return shadowColor;
    }

    /** Fills the text with the bitmap, repeated in both directions. */
    public void setshader(Bitmap bitmap) {
        this.texture = bitmap;
        this.fill = FILL_TEXTURE;
    }

    /** Fills the text with a gradient from firstColor at its top to secondColor at its bottom. */
    public void setshaderGreident(int firstColor, int secondColor) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.fill = FILL_GRADIENT;
    }

    public int getFirstColor() {
        return firstColor;
    }

    public int getSecondColor() {
        return secondColor;
    }

    /**
     * Sets the largest text size, at most the box's inner height, at which the whole text fits in
     * the box with no word broken across lines.
     */
    public void resizeText() {
        int width = innerWidth();
        int height = innerHeight();
        if (text == null || text.length() == 0 || width <= 0 || height <= 0) {
            return;
        }
        float low = MIN_TEXT_SIZE;
        float high = Math.max(MIN_TEXT_SIZE, height);
        if (fits(high, width, height)) {
            low = high;
        }
        while (high - low > 0.5f) {
            float mid = (low + high) / 2f;
            if (fits(mid, width, height)) {
                low = mid;
            } else {
                high = mid;
            }
        }
        textPaint.setTextSize(low);
    }

    private boolean fits(float size, int width, int height) {
        textPaint.setTextSize(size);
        for (String word : text.split("\\s+")) {
            if (textPaint.measureText(word) > width) {
                return false;
            }
        }
        return makeLayout(width).getHeight() <= height;
    }

    private StaticLayout makeLayout(int width) {
        return new StaticLayout(text, textPaint, width, alignment, 1f, 0f, false);
    }

    private int innerWidth() {
        return Math.round(getWidth() * (1f - 2f * PADDING_RATIO));
    }

    private int innerHeight() {
        return Math.round(getHeight() - 2f * PADDING_RATIO * getWidth());
    }

    @Override
    int getWidth() {
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        if (text == null || text.length() == 0 || innerWidth() <= 0) {
            return;
        }
        StaticLayout layout = makeLayout(innerWidth());
        applyStyle(layout.getHeight());
        canvas.save();
        canvas.translate((getWidth() - innerWidth()) / 2f, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    private void applyStyle(int layoutHeight) {
        if (fill == FILL_GRADIENT) {
            textPaint.setColor(Color.BLACK);
            textPaint.setShader(new LinearGradient(0, 0, 0, Math.max(1, layoutHeight),
                    firstColor, secondColor, Shader.TileMode.CLAMP));
        } else if (fill == FILL_TEXTURE && texture != null) {
            textPaint.setColor(Color.BLACK);
            textPaint.setShader(new BitmapShader(texture, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else {
            textPaint.setColor(textColor);
            textPaint.setShader(null);
        }
        textPaint.setAlpha(Math.round(Color.alpha(textPaint.getColor()) * alpha));
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }
}
