/*
 * Creates empty files in the two folders named after the app, one under the public Pictures folder
 * and one at the external storage root. It then opens the creations grid and checks that it lists
 * the two images and hides its empty-state text.
 */
package com.example.intex_pc.galleryapp.creation;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AllIMGGridActivityTest {

    @Test
    public void showsTheImagesThatBothEditorsSaved() throws Exception {
        String appName = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        File pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), appName);
        File frames = new File(Environment.getExternalStorageDirectory(), appName);
        pictures.mkdirs();
        frames.mkdirs();
        new File(pictures, "Editor_1.png").createNewFile();
        new File(frames, "MI_2.jpg").createNewFile();
        // The text file sits in a scanned folder but is no image, so the expected count of 2 shows
        // that it is filtered out.
        new File(frames, "notes.txt").createNewFile();

        // The files exist before setup, and the count is read right after it without idling, so
        // the grid must be filled during setup.
        AllIMGGridActivity activity = Robolectric.buildActivity(AllIMGGridActivity.class).setup().get();

        RecyclerView grid = activity.findViewById(R.id.rvCreation);
        assertEquals(2, grid.getAdapter().getItemCount());
        // With at least one image found, the empty message is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.txtEmpty).getVisibility());
    }
}
