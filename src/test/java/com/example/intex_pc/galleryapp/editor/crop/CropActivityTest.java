package com.example.intex_pc.galleryapp.editor.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @Test
    public void nextCropsSourceBitmapToTheSquareFrameAndReturnsOk() throws Exception {
        EditorActivity.sourceBitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_next);
        // The crop runs on the view's worker thread and reports back through the main looper.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(100, EditorActivity.sourceBitmap.getWidth());
        assertEquals(100, EditorActivity.sourceBitmap.getHeight());
    }
}
