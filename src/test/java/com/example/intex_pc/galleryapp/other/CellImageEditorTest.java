/*
 * Tests the three cell image editors, each a CellImageEditorActivity subclass. Each one reads its
 * cell from a static field of a frame editor class and leaves its output in its own static
 * finalimg. edit() builds an editor, clicks the given buttons in order and returns it. The tests
 * check rotate, mirror, reset to a stored first crop, and that cancel finishes with
 * RESULT_CANCELED and leaves finalimg unset. Because these fields are static, each test sets the
 * input it needs before opening an editor.
 */
package com.example.intex_pc.galleryapp.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.example.intex_pc.galleryapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CellImageEditorTest {

    /**
     * A 2x1 cell photo.
     */
    private static Bitmap cell() {
        // Two wide and one high, so a quarter turn shows up as swapped sides.
        return Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
    }

    /**
     * Opens the editor, taps the given buttons, and returns it.
     */
    private static Activity edit(Class<? extends CellImageEditorActivity> type, int... buttons) {
        // setup() runs the activity through to resume, so its buttons exist before any click.
        Activity editor = Robolectric.buildActivity(type).setup().get();
        for (int button : buttons) {
            editor.findViewById(button).performClick();
        }
        return editor;
    }

    private static void assertOk(Activity editor) {
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    @Test
    public void lensCellIsRotated() {
        // The lens cell editor takes its cell from this static field of N_LenceEditor.
        N_LenceEditor.editedBitmap = cell();
        assertOk(edit(N_LenceImageEditor.class, R.id.cellRotate, R.id.cellDone));
        // The 2x1 cell rotated a quarter turn becomes 1x2.
        assertEquals(1, N_LenceImageEditor.finalimg.getWidth());
        assertEquals(2, N_LenceImageEditor.finalimg.getHeight());
    }

    @Test
    public void uniqueCellIsMirrored() {
        Bitmap cell = cell();
        N_uniqframeeditor.editedBitmap = cell;
        assertOk(edit(N_uniqimageeditor.class, R.id.cellMirror, R.id.cellDone));
        // Robolectric's default bitmaps keep no pixels through a matrix, so only the new bitmap
        // is checked.
        assertNotSame(cell, N_uniqimageeditor.finalimg);
        // A mirror keeps the size, so the width stays 2.
        assertEquals(2, N_uniqimageeditor.finalimg.getWidth());
    }

    @Test
    public void threeDCellIsResetToItsFirstCrop() {
        Bitmap first = cell();
        // Two crops are stored and position 1 points at first, so after a rotate of the 5x5 edited
        // bitmap, reset must bring back that exact object.
        N_3dframeeditor.mSrcBitmapsCopy = Arrays.asList(cell(), first);
        N_3dframeeditor.mSrcBitmapsposition = 1;
        N_3dframeeditor.editedBitmap = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        assertOk(edit(N_3dimageeditor.class, R.id.cellRotate, R.id.cellReset, R.id.cellDone));
        assertSame(first, N_3dimageeditor.finalimg);
    }

    @Test
    public void cancelLeavesTheCellAlone() {
        // Cleared first because the static field may still hold a result from an earlier test.
        N_LenceImageEditor.finalimg = null;
        N_LenceEditor.editedBitmap = cell();
        Activity editor = edit(N_LenceImageEditor.class, R.id.cellRotate, R.id.cellCancel);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        // Cancel must not write finalimg, so it stays null.
        assertNull(N_LenceImageEditor.finalimg);
    }
}
