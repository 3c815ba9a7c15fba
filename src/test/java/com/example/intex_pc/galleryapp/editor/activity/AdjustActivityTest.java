/*
 * Opens the editor through EditorActivityTest.openEditor, swaps in a known grey source bitmap, and
 * starts the adjust screen from the editor's adjust tool. It then moves both seek bars and
 * confirms with the next menu item. The result is checked in the static
 * EditorActivity.sourceBitmap and again in the editor's image view after a pause and resume.
 */
package com.example.intex_pc.galleryapp.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.example.intex_pc.galleryapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdjustActivityTest {

    @Test
    public void editorsAdjustToolChangesBrightnessAndContrast() throws Exception {
        ActivityController<EditorActivity> editor = EditorActivityTest.openEditor();
        // Under native graphics the store's photo decodes blank here, so it gets known pixels.
        Bitmap grey = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        grey.eraseColor(Color.rgb(100, 100, 100));
        // Assigned before the tool is clicked so the adjust screen starts from these known pixels.
        EditorActivity.sourceBitmap = grey;
        editor.get().findViewById(R.id.adjust_tool).performClick();
        AdjustActivity activity = Robolectric.buildActivity(AdjustActivity.class, shadowOf(editor.get()).getNextStartedActivity()).setup().get();

        // Contrast 150 spreads around 128: (100 - 128) * 1.5 + 128 = 86; brightness +60 adds 76.2.
        ((SeekBar) activity.findViewById(R.id.seek_brightness)).setProgress(160);
        ((SeekBar) activity.findViewById(R.id.seek_contrast)).setProgress(150);
        // Confirming applies both settings together: 86 + 76.2 = 162.2, stored as 162 in every
        // channel.
        shadowOf(activity).clickMenuItem(R.id.action_next);

        assertTrue(activity.isFinishing());
        assertEquals(Color.rgb(162, 162, 162), EditorActivity.sourceBitmap.getPixel(5, 5));
        // After a pause and resume, the editor's image view must hold the new source bitmap object
        // itself.
        editor.pause().resume();
        assertSame(EditorActivity.sourceBitmap, ((BitmapDrawable) ((ImageView) editor.get().findViewById(R.id.image_view)).getDrawable()).getBitmap());
    }
}
