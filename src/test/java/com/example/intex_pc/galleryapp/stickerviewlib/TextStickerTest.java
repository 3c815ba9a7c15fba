/*
 * Renders TextSticker into bitmaps to check how resizeText fits text to its box, and how colour,
 * alpha, gradient, texture and shadow show in the pixels. sticker builds one whose box is a 200 x
 * 100 GradientDrawable. render draws it offset by (50, 50) into a 300 x 200 bitmap, so the box
 * covers rows 50..149. strongest and hasGreenPixel then scan the result.
 */
package com.example.intex_pc.galleryapp.stickerviewlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextStickerTest {

    private static TextSticker sticker(String text) {
        GradientDrawable box = new GradientDrawable();
        box.setSize(200, 100);
        TextSticker sticker = new TextSticker(RuntimeEnvironment.getApplication(), box);
        sticker.setText(text);
        return sticker;
    }

    /** The sticker drawn at (50, 50) on a clear 300 x 200 bitmap. */
    private static Bitmap render(TextSticker sticker) {
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(50, 50);
        sticker.draw(canvas);
        return bitmap;
    }

    /** The most opaque pixel of rows top..bottom-1. */
    private static int strongest(Bitmap bitmap, int top, int bottom) {
        // Starting from 0, a fully transparent pixel, means a bitmap with nothing drawn returns 0.
        // On equal alpha, the first pixel found scanning row by row wins.
        int best = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int pixel = bitmap.getPixel(x, y);
                if (Color.alpha(pixel) > Color.alpha(best)) {
                    best = pixel;
                }
            }
        }
        return best;
    }

    private static boolean hasGreenPixel(Bitmap bitmap) {
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                // Green must exceed red by more than 60 on a visible pixel, so red text and its
                // antialiased edges never count.
                if (Color.alpha(p) > 0 && Color.green(p) > Color.red(p) + 60) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void resizeTextFitsLongTextInsideTheBox() {
        TextSticker sticker = sticker("a long line of words that needs several lines");
        Bitmap unsized = render(sticker);
        // Before resizing, some of the long text spills above row 50 or below row 150, outside the
        // box.
        assertTrue(Color.alpha(strongest(unsized, 0, 50)) + Color.alpha(strongest(unsized, 150, 200)) > 0);

        sticker.resizeText();
        Bitmap sized = render(sticker);
        // After resizeText, nothing is drawn above or below the box rows, yet some text remains
        // inside them.
        assertEquals(0, Color.alpha(strongest(sized, 0, 50)));
        assertEquals(0, Color.alpha(strongest(sized, 150, 200)));
        assertTrue(Color.alpha(strongest(sized, 50, 150)) > 0);
    }

    @Test
    public void fillIsColourGradientOrTextureWithOpacityAndShadowOnTop() {
        TextSticker sticker = sticker("HH");
        sticker.resizeText();
        sticker.setTextColor(Color.RED);
        sticker.setAlpha(0.5f);
        int pixel = strongest(render(sticker), 0, 200);
        // An alpha of 0.5 gives about 128 (half of 255, rounded), with two steps of tolerance for
        // rounding.
        assertEquals(128, Color.alpha(pixel), 2);
        // OR-ing in full alpha must give exactly 0xffff0000, which checks that the colour channels
        // are pure red.
        assertEquals(Color.RED, pixel | 0xff000000);

        sticker.setAlpha(1f);
        sticker.setshaderGreident(Color.BLACK, Color.WHITE);
        Bitmap gradient = render(sticker);
        // The gradient runs down the text from black to white, so the strongest pixel in the upper
        // half is darker than the one in the lower half.
        assertTrue(Color.red(strongest(gradient, 0, 100)) < Color.red(strongest(gradient, 100, 200)));

        Bitmap texture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        texture.eraseColor(Color.BLUE);
        sticker.setshader(texture);
        // The 4 x 4 texture is all blue, so whatever it tiles into the glyphs, the most opaque
        // pixel is exactly blue.
        assertEquals(Color.BLUE, strongest(render(sticker), 0, 200));

        sticker.setTextColor(Color.RED); // a plain colour replaces the texture
        sticker.setShadow(2f, 8f, 8f, Color.GREEN);
        assertTrue(hasGreenPixel(render(sticker)));
        sticker.setShadow(0f, 0f, 0f, Color.BLACK);
        Bitmap plain = render(sticker);
        // A zero radius and zero offsets remove the shadow, and the red colour set before remains.
        assertEquals(Color.RED, strongest(plain, 0, 200));
        assertFalse(hasGreenPixel(plain));
    }
}
