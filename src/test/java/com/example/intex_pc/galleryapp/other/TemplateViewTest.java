/*
 * Draws a TemplateView holding a 40 x 20 red photo over a white background into a 100 x 100
 * bitmap, then samples pixels to check that the photo is scaled whole and centred. NATIVE graphics
 * mode makes Robolectric draw real pixels, so getPixel reads what was actually drawn.
 */
package com.example.intex_pc.galleryapp.other;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The single-photo editor's fit mode: the whole photo fitted into the container over a background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateViewTest {

    @Test
    public void photoIsFittedWholeAndCentredOverTheBackground() {
        TemplateView view = new TemplateView(RuntimeEnvironment.getApplication());
        // Laying the view out first gives it its 100 x 100 size before anything is drawn.
        view.layout(0, 0, 100, 100);
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        view.setEditedBitmap(photo);
        view.setBackgroundColor(Color.WHITE);
        view.setCollageStyle(null, 100, 100);
        Bitmap out = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        // 40 x 20 fitted into 100 x 100 gives a 100 x 50 band from y 25 to 75.
        assertEquals(Color.RED, out.getPixel(2, 30));
        assertEquals(Color.RED, out.getPixel(97, 70));
        assertEquals(Color.WHITE, out.getPixel(50, 20));
        assertEquals(Color.WHITE, out.getPixel(50, 80));
    }
}
