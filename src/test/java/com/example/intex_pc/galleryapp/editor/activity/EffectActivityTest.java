/*
 * Drives the editor's effect tool end to end under Robolectric. The editor is opened through
 * EditorActivityTest.openEditor and its shared static sourceBitmap is replaced with a solid red
 * bitmap. The effect screen is then built from the intent the editor started. Picking the second
 * effect and tapping Next must write a grey bitmap back into that static field and finish the
 * screen, and the resumed editor must then show that same bitmap.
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

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EffectActivityTest {

    @Test
    public void editorsEffectToolTurnsThePhotoGrey() throws Exception {
        ActivityController<EditorActivity> editor = EditorActivityTest.openEditor();
        // Under native graphics the store's photo decodes blank here, so it gets known pixels.
        Bitmap red = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        EditorActivity.sourceBitmap = red;
        editor.get().findViewById(R.id.effect_tool).performClick();
        // The effect screen is built from the editor's next started intent, so whatever extras the
        // editor put on it reach the screen as they do in the app.
        EffectActivity activity = Robolectric.buildActivity(EffectActivity.class, shadowOf(editor.get()).getNextStartedActivity()).setup().get();
        RecyclerView effects = (RecyclerView) activity.findViewById(R.id.effect_recycler_view);

        assertEquals(8, effects.getAdapter().getItemCount());
        // The second effect in the list is the one picked, and the assertions below expect it to
        // produce grey.
        effects.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(activity).clickMenuItem(R.id.action_next);

        int pixel = EditorActivity.sourceBitmap.getPixel(10, 10);
        assertTrue(activity.isFinishing());
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.red(pixel), Color.blue(pixel));
        // Equal red, green and blue channels mean grey, and 54 pins the exact level that pure red
        // maps to under the picked effect.
        assertEquals(54, Color.red(pixel));
        // The editor is paused and resumed before the check, so its resume path is where the new
        // sourceBitmap must reach the image view, and assertSame requires that very object.
        editor.pause().resume();
        assertSame(EditorActivity.sourceBitmap, ((BitmapDrawable) ((ImageView) editor.get().findViewById(R.id.image_view)).getDrawable()).getBitmap());
    }
}
