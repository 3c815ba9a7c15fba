/*
 * Opens the template list, waits for its adapter to fill, and taps the second row with a synthetic
 * down and up pair dispatched to the RecyclerView itself. The tap is expected to start the lens
 * photo selector. As a side effect it must leave the static Constant.templateModel holding the
 * tapped template, with its background file unpacked under Constant.templatesPath for the
 * following screens to read.
 */
package com.example.intex_pc.galleryapp.a_template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.other.N_LencePhotoSelecterActivity;
import com.example.intex_pc.galleryapp.util.Constant;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class TemplateRecyclerVIewActivityTest {

    @Test
    public void tappingATemplateUnpacksItsZipAndOpensTheLensSelector() {
        // Picasso takes its context from its provider, which Robolectric does not start.
        Robolectric.setupContentProvider(PicassoProvider.class);
        TemplateRecyclerVIewActivity activity = Robolectric.buildActivity(TemplateRecyclerVIewActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewTemplate);
        // Idling the main looper runs posted work, so the adapter count is read only after the
        // list has been filled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // A tap on the second template (tmp2.zip, three cells).
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // A row's left and top are relative to the RecyclerView, which is the coordinate space
        // dispatchTouchEvent on the list expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Both events share the down time, and the up comes 50 ms later, well short of a long
        // press, so the pair counts as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(N_LencePhotoSelecterActivity.class.getName(), next.getComponent().getClassName());
        // Three image items match the three cells of the tapped template.
        assertEquals(3, Constant.templateModel.getImageItem().size());
        assertTrue(new File(Constant.templatesPath, Constant.templateModel.getBgUrl()).isFile());
    }
}
