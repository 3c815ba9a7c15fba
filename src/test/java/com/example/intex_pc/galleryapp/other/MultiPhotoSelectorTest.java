/*
 * Drives the multi-photo selectors that fill a template's image cells. Each test builds a selector
 * subclass, taps photos by list position, taps Next, and checks which editor was started and with
 * which photo Uris. setUp registers an image store of three 40 x 30 photos. It also puts a
 * two-cell template into the static Constant.templateModel, and the tests expect Next to wait for
 * one photo per cell. Because that template is a static field, it is set again before each test.
 */
package com.example.intex_pc.galleryapp.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.CollagePhotoSelector_new;
import com.example.intex_pc.galleryapp.a_template.model.ImageItem;
import com.example.intex_pc.galleryapp.a_template.model.ImagePoints;
import com.example.intex_pc.galleryapp.a_template.model.StickerItem;
import com.example.intex_pc.galleryapp.a_template.model.TemplateModel;
import com.example.intex_pc.galleryapp.a_template.model.TextItem;
import com.example.intex_pc.galleryapp.util.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MultiPhotoSelectorTest {
    private MultiPhotoSelectorActivity selector;

    @Before
    public void setUp() throws Exception {
        TestImageStore.withPhotos(RuntimeEnvironment.getApplication(), 3, 40, 30);
        // A template with two image cells.
        List<ImageItem> cells = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Each cell is a 10 x 10 square given by its four corners; no test checks this shape,
            // only the number of cells.
            cells.add(new ImageItem(null, new ImagePoints(new Point(0, 0), new Point(10, 0), new Point(10, 10), new Point(0, 10))));
        }
        Constant.templateModel = new TemplateModel("t_demo", "t", cells, new ArrayList<TextItem>(), new ArrayList<StickerItem>());
    }

    /**
     * Taps the photos at these places of the list, then Next, and returns what was started.
     */
    private Intent pick(Class<? extends MultiPhotoSelectorActivity> type, int... places) {
        // The selector is kept in a field so that a test can check its state, such as picked or
        // the static fa, after pick returns.
        this.selector = Robolectric.buildActivity(type).setup().get();
        RecyclerView photos = this.selector.findViewById(R.id.selectorPhotos);
        for (int place : places) {
            // Idling the main looper before each tap lets queued main-thread work run first, so
            // the view holder at that position is in place to be clicked.
            shadowOf(Looper.getMainLooper()).idle();
            photos.findViewHolderForAdapterPosition(place).itemView.performClick();
        }
        this.selector.findViewById(R.id.selectorNext).performClick();
        // This is null when Next started nothing, and the unpick case relies on that.
        return shadowOf(this.selector).getNextStartedActivity();
    }

    private void assertStarted(Class<? extends Activity> editor, Intent intent, int... photos) {
        assertEquals(editor.getName(), intent.getComponent().getClassName());
        List<String> uris = new ArrayList<>();
        for (int photo : photos) {
            // TestImageStore.uri(n) is the Uri of the n-th listed photo, with id n + 1, so the
            // expected Uris follow the order of the taps.
            uris.add(TestImageStore.uri(photo).toString());
        }
        assertEquals(uris, intent.getStringArrayListExtra("uris"));
    }

    @Test
    public void updateTemplateSelectorOpensThe3dEditorWhichFinishesIt() {
        assertStarted(N_3dframeeditor.class, pick(CollagePhotoSelector_new.class, 0, 2), 0, 2);
        // On the 3d-editor path the selector is expected to be stored in
        // N_FreeMultiPhotoSelectorActivity.fa, which is the handle the editor uses to finish it.
        assertSame(this.selector, N_FreeMultiPhotoSelectorActivity.fa);
    }

    @Test
    public void nextWaitsForOnePhotoPerCellAndASecondTapUnpicks() {
        // One photo picked, a second tap on it unpicks it: nothing starts.
        assertNull(pick(N_LencePhotoSelecterActivity.class, 1, 1, 0));
        // A third photo for a two-cell template is not taken.
        assertStarted(N_LenceEditor.class, pick(N_LencePhotoSelecterActivity.class, 0, 1, 2), 0, 1);
        // Tapping positions 0, 1 and 2 leaves picked holding only the first two Uris, so a tap
        // past the cell count is ignored and does not replace an earlier pick.
        assertEquals(Arrays.asList(TestImageStore.uri(0).toString(), TestImageStore.uri(1).toString()), this.selector.picked);
    }
}
