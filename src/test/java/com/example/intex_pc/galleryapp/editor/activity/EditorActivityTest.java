/*
 * Drives the photo editor through its tools the way a user would. Each test starts from
 * openEditor, which seeds TestImageStore with one 60 by 40 photo, taps it in the single-photo
 * selector, and builds EditorActivity from the intent the selector started. Tools are reached by
 * clicking their views, list rows through tap once the main looper is idle, and delayed work runs
 * through idleFor. Results are read from the static EditorActivity.sourceBitmap, the sticker view
 * and the fit view's background, and in the last test from the share and save screens that follow
 * a save.
 */
package com.example.intex_pc.galleryapp.editor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.other.FreeSinglePhotoSelectorActivity;
import com.example.intex_pc.galleryapp.other.SaveActivity;
import com.example.intex_pc.galleryapp.other.ShareActivity;
import com.example.intex_pc.galleryapp.other.TemplateView;
import com.example.intex_pc.galleryapp.other.TestImageStore;
import com.example.intex_pc.galleryapp.stickerviewlib.DrawableSticker;
import com.example.intex_pc.galleryapp.stickerviewlib.StickerView;
import com.example.intex_pc.galleryapp.stickerviewlib.TextSticker;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.time.Duration;

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    /** As a user would: a photo made by the test is picked in the single-photo selector, which opens the editor. */
    public static ActivityController<EditorActivity> openEditor() throws Exception {
        // Picasso takes its context from its provider, which Robolectric does not start.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The 60 and 40 here are the source size that selectedPhotoOpensInTheEditor checks.
        TestImageStore.withPhotos(RuntimeEnvironment.getApplication(), 1, 60, 40);
        FreeSinglePhotoSelectorActivity selector = Robolectric.buildActivity(FreeSinglePhotoSelectorActivity.class).setup().get();
        ((RecyclerView) selector.findViewById(R.id.recyclerPhotos)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The editor is built from the exact intent the selector started, so the extras the
        // selector set reach it as they would on a device.
        ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class, shadowOf(selector).getNextStartedActivity()).setup();
        // Idling after setup runs work the editor posted while it was created, before any test
        // looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** Taps a row, or the view with this id in it, once the list is laid out. */
    private static void tap(View root, int listId, int position, int viewId) {
        // Idling first lets the RecyclerView lay out; until then findViewHolderForAdapterPosition
        // returns null for rows not yet bound.
        shadowOf(Looper.getMainLooper()).idle();
        // A viewId of 0 taps the whole row; any other id clicks that child of the row, and a child
        // that is missing throws NullPointerException.
        View row = ((RecyclerView) root.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    /**
     * Moves the main looper's clock on by the given time and runs every task that falls due in it.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void selectedPhotoOpensInTheEditor() throws Exception {
        EditorActivity editor = openEditor().get();

        // The source keeps the photo's full 60 by 40 size, so it is not scaled on the way in.
        assertEquals(60, EditorActivity.sourceBitmap.getWidth());
        assertEquals(40, EditorActivity.sourceBitmap.getHeight());
        ImageView image = (ImageView) editor.findViewById(R.id.image_view);
        // The same object, not a copy: the image view shows the source bitmap itself.
        assertSame(EditorActivity.sourceBitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void stickerToolPlacesTheTappedSticker() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "heart.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Saved before the editor opens, so the sticker tool finds one category holding this
        // sticker.
        new BaseStickerModel("heart.png", "love", 1, png.getAbsolutePath()).save();
        EditorActivity editor = openEditor().get();

        editor.findViewById(R.id.sticker_tool).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.layout_sticker).getVisibility());
        // The strip holds one entry per category, and here the only category is love.
        assertEquals(1, ((RecyclerView) editor.findViewById(R.id.recyclerViewMainSticker)).getAdapter().getItemCount());
        // Tapping the first grid sticker adds it to the sticker view, where it becomes the current
        // sticker.
        tap(editor.getWindow().getDecorView(), R.id.recyclerGridSticker, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((StickerView) editor.findViewById(R.id.sticker_view)).getCurrentSticker() instanceof DrawableSticker);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void aCategoryTapAfterTheStickerStoreShowsThatCategory() throws Exception {
        // Two stickers in love and one in stars give a strip of two categories, with grids of two
        // and one.
        String[][] stickers = {{"heart.png", "love"}, {"rose.png", "love"}, {"star.png", "stars"}};
        for (String[] sticker : stickers) {
            File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), sticker[0]);
            try (FileOutputStream out = new FileOutputStream(png)) {
                Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            new BaseStickerModel(sticker[0], sticker[1], 1, png.getAbsolutePath()).save();
        }
        EditorActivity editor = openEditor().get();

        editor.findViewById(R.id.sticker_tool).performClick();
        // Clicking ly_back starts an activity for a result, which the next lines answer.
        editor.findViewById(R.id.ly_back).performClick();
        Intent store = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The reply names the category stars in its data extra, so the grid switches to that
        // category's single sticker.
        shadowOf(editor).receiveResult(store, Activity.RESULT_OK, new Intent().putExtra("data", "stars"));
        RecyclerView grid = (RecyclerView) editor.findViewById(R.id.recyclerGridSticker);
        assertEquals(1, grid.getAdapter().getItemCount());
        // The strip lists the categories by name: "love" first.
        tap(editor.getWindow().getDecorView(), R.id.recyclerViewMainSticker, 0, R.id.linear_image);
        // Tapping love after the store's reply brings back its two stickers, so the strip still
        // works once a result has come in.
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void textToolPlacesTheTypedText() throws Exception {
        EditorActivity editor = openEditor().get();

        editor.findViewById(R.id.text_tool).performClick();
        ((EditText) editor.findViewById(R.id.edt_text)).setText("Hello");
        editor.findViewById(R.id.txtDone).performClick();
        // The looper is moved on 200 ms before the sticker is read, so delayed work started by
        // Done has run by then.
        idleFor(200);

        TextSticker text = (TextSticker) ((StickerView) editor.findViewById(R.id.sticker_view)).getCurrentSticker();
        assertEquals("Hello", text.getText());
        // Placing text also shows the text function bar.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.bottomtextfunction).getVisibility());
    }

    @Test
    public void fitRatioAndBackgroundsChangeTheFitView() throws Exception {
        EditorActivity editor = openEditor().get();
        TemplateView fit = (TemplateView) editor.findViewById(R.id.templateView);

        editor.findViewById(R.id.fit_tool).performClick();
        // The fit tool swaps the plain image view for the fit view, whose first background is a
        // bitmap.
        assertEquals(View.VISIBLE, fit.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.image_view).getVisibility());
        assertTrue(fit.getBackground() instanceof BitmapDrawable);

        editor.findViewById(R.id.button169).performClick();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) fit.getLayoutParams();
        // For 16:9 the height is the width times 9/16 = 0.5625, rounded to nearest; a width of 480
        // gives a height of 270.
        assertEquals((int) (params.width * 0.5625f + 0.5f), params.height);

        editor.findViewById(R.id.frameBackground).performClick();
        View root = editor.getWindow().getDecorView();
        // Row 1 of the background list sets plain white.
        tap(root, R.id.recyclerBg, 1, R.id.imageIcon);
        assertEquals(Color.WHITE, ((ColorDrawable) fit.getBackground()).getColor());

        // Row 2 opens the color palette, and its row 3 sets a color other than white.
        tap(root, R.id.recyclerBg, 2, R.id.imageIcon);
        tap(root, R.id.colorRecyclerView, 3, 0);
        assertTrue(((ColorDrawable) fit.getBackground()).getColor() != Color.WHITE);
        editor.findViewById(R.id.ivDoneColorMenu).performClick();

        // Row 3 opens the gradient list, and a chosen gradient arrives as a bitmap background.
        tap(root, R.id.recyclerBg, 3, R.id.imageIcon);
        tap(root, R.id.GredientrRecyclerView, 0, R.id.imageIcon);
        Drawable gradient = fit.getBackground();
        assertTrue(gradient instanceof BitmapDrawable);
        editor.findViewById(R.id.ivDoneGredientMenu).performClick();

        tap(root, R.id.recyclerBgCustom, 0, 0);
        tap(root, R.id.customBgRecyclerView, 0, 0);
        // The first custom background replaces the gradient with a tiled bitmap; getTileModeX
        // returns null unless a tile mode was set.
        assertNotSame(gradient, fit.getBackground());
        assertNotNull(((BitmapDrawable) fit.getBackground()).getTileModeX());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveWritesAPngThatShareShowsAndShares() throws Exception {
        // As on a device, the public Pictures folder lies on the shared storage that the share
        // provider serves.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        // Registers the app's FileProvider under its authority, so the content URI in the share
        // intent can be queried below.
        Robolectric.buildContentProvider(FileProvider.class).create(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveContentProvider("com.example.intex_pc.galleryapp.provider", PackageManager.GET_META_DATA));
        EditorActivity editor = openEditor().get();

        // Saving finishes asynchronously, so the loop runs at most 300 rounds, each sleeping 10 ms
        // for worker threads and advancing the looper 100 ms, until the share screen has been
        // started.
        editor.findViewById(R.id.iv_saved).performClick();
        Intent share = null;
        for (int i = 0; i < 300 && share == null; i++) {
            Thread.sleep(10);
            idleFor(100);
            share = shadowOf(editor).getNextStartedActivity();
        }
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The saved file's path reaches the share screen as the imagePath extra.
        File saved = new File(share.getStringExtra("imagePath"));
        assertTrue(saved.getName().endsWith(".png"));
        View content = editor.findViewById(R.id.content_view);
        BitmapFactory.Options format = new BitmapFactory.Options();
        try (InputStream in = new FileInputStream(saved)) {
            Bitmap png = BitmapFactory.decodeStream(in, null, format);
            // outMimeType confirms that the bytes really are PNG, beyond the .png name; the size
            // matching the content view shows the whole content area was drawn at 1:1.
            assertEquals("image/png", format.outMimeType);
            assertEquals(content.getWidth(), png.getWidth());
            assertEquals(content.getHeight(), png.getHeight());
        }

        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        assertTrue(((TextView) shareActivity.findViewById(R.id.savePath)).getText().toString().contains(saved.getPath()));
        ImageView big = (ImageView) shareActivity.findViewById(R.id.imageBigView);
        // The big preview loads asynchronously, so the same polling waits for its drawable.
        for (int i = 0; i < 300 && big.getDrawable() == null; i++) {
            Thread.sleep(10);
            idleFor(100);
        }
        assertNotNull(big.getDrawable());

        shareActivity.findViewById(R.id.btn_share).performClick();
        Intent send = shadowOf(shareActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI served by the app's provider, not a raw file path.
        assertEquals("com.example.intex_pc.galleryapp.provider", stream.getAuthority());
        try (Cursor file = shareActivity.getContentResolver().query(stream, null, null, null, null)) {
            file.moveToFirst();
            // The provider's display name and size must match the saved file, which shows that the
            // URI points at it.
            assertEquals(saved.getName(), file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(saved.length(), file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }

        shareActivity.findViewById(R.id.btn_save).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The high option in the dialog starts the save screen with the same path.
        dialog.findViewById(R.id.btn_high).performClick();
        Intent save = shadowOf(shareActivity).getNextStartedActivity();
        assertEquals(saved.getPath(), save.getStringExtra("path"));
        SaveActivity saveActivity = Robolectric.buildActivity(SaveActivity.class, save).setup().get();
        // The save screen loads the image at that path into its preview.
        assertNotNull(((ImageView) saveActivity.findViewById(R.id.ivSavedImage)).getDrawable());
    }
}
