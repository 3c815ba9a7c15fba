/*
 * Checks that tapping a photo in the single-photo selector starts the editor with that photo's
 * content Uri and with the isWhich value the selector was started with. A provider declared in the
 * test is registered under the MediaStore authority and returns two image rows, ids 7 then 3. The
 * activity is then built with isWhich 2, the second grid item is tapped, and the next started
 * intent is inspected. The provider is registered before the activity is set up, so the grid's
 * rows come from it.
 */
package com.example.intex_pc.galleryapp.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FreeSinglePhotoSelectorActivityTest {

    /** The device's image store is the host's; here the test supplies its rows. */
    public static class Images extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The rows hold one column, _ID, in the order 7 then 3; the test expects the grid to
            // keep that order, so adapter position 1 is id 3.
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            rows.addRow(new Object[]{7L});
            rows.addRow(new Object[]{3L});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            // The test needs only query; getType, insert, delete and update return null or 0 and
            // change nothing.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void tappedPhotoOpensEditorWithItsUriAndIsWhich() {
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), FreeSinglePhotoSelectorActivity.class).putExtra("isWhich", 2);
        FreeSinglePhotoSelectorActivity activity = Robolectric.buildActivity(FreeSinglePhotoSelectorActivity.class, start).setup().get();
        RecyclerView photos = (RecyclerView) activity.findViewById(R.id.recyclerPhotos);

        // Position 1 is the second row, id 3, so the expected Uri ends in /3 and not /7.
        photos.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        // The expected value is the external images content Uri with the tapped row's id appended,
        // as a string.
        assertEquals("content://media/external/images/media/3", editor.getStringExtra("imagePath"));
        // 0 is the default when the extra is missing, so reading 2 shows the value given at start
        // was passed on.
        assertEquals(2, editor.getIntExtra("isWhich", 0));
    }
}
