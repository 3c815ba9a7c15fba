/*
 * Checks the editor's crop tool. The shared sourceBitmap is set to a blank 200x100 bitmap, and the
 * crop screen is built from the intent the editor started for a result. Next must leave a 100x100
 * bitmap in sourceBitmap and finish with RESULT_OK. Handing that result back to the editor must
 * then put the very same bitmap in its image view.
 */
package com.example.intex_pc.galleryapp.editor.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivity;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @Test
    public void editorsCropToolCropsThePhotoToTheSquareFrame() throws Exception {
        EditorActivity editor = EditorActivityTest.openEditor().get();
        // Under native graphics the store's photo decodes blank and square here, so it gets a known size.
        EditorActivity.sourceBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        editor.findViewById(R.id.crop_tool).performClick();
        // getNextStartedActivityForResult keeps the request together with its intent, so
        // crop.intent can later be passed to receiveResult to match the editor's pending request.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, crop.intent).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_next);
        // The crop runs on the view's worker thread and reports back through the main looper.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            // Each pass sleeps so the worker can run, then idles the main looper so the posted
            // result is delivered. The loop stops early once the screen is finishing, and after
            // about 200 x 10 ms = 2 s the assertions below fail instead of hanging.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The 200x100 source cropped to the square frame keeps its shorter side, so both sides
        // come out as 100.
        assertEquals(100, EditorActivity.sourceBitmap.getWidth());
        assertEquals(100, EditorActivity.sourceBitmap.getHeight());
        // Passes the crop's own result code and intent back to the editor as if the crop had
        // returned, which is the path expected to refresh its image view.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        ImageView image = (ImageView) editor.findViewById(R.id.image_view);
        assertSame(EditorActivity.sourceBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }
}
