package com.example.intex_pc.galleryapp.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.TemplateViewlENSE;
import com.example.intex_pc.galleryapp.a_template.model.TemplateFile;
import com.example.intex_pc.galleryapp.stickerviewlib.DrawableSticker;
import com.example.intex_pc.galleryapp.stickerviewlib.StickerView;
import com.example.intex_pc.galleryapp.stickerviewlib.TextSticker;
import com.example.intex_pc.galleryapp.util.Constant;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.ui.StoreScreens;

/**
 * The lens, unique and 3D frame editors as a new user meets them: a template from the store, the
 * photos picked in the selector shown in the template cells, a sticker and a text added, a cell
 * edited in the cell image editor, and the save that opens the share screen.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FrameEditorsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        forgetShareFolders();
        TestImageStore.withPhotos(app, 2, 40, 30);
        // One sticker category with one sticker, as the first-run import stores it.
        File sticker = new File(app.getCacheDir(), "heart.png");
        try (FileOutputStream out = new FileOutputStream(sticker)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new BaseStickerModel(sticker.getName(), "Love", 1, sticker.getAbsolutePath()).save();
    }

    /**
     * FileProvider keeps the folders of its first use in static state, which outlives Robolectric's
     * per-test folders; the share screen must see this test's folders, and the next test its own.
     */
    @After
    public void forgetShareFolders() throws Exception {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void lensEditorShowsThePhotosTakesAStickerAndATextAndSaves() throws Exception {
        run(FrameTemplateStore.lens(), N_LencePhotoSelecterActivity.class, () -> N_LenceEditor.mSrcBitmaps);
    }

    @Test
    public void uniqueEditorShowsThePhotosTakesAStickerAndATextAndSaves() throws Exception {
        run(FrameTemplateStore.unique(), N_UniqMultiPhotoSelectorActivity.class, () -> N_uniqframeeditor.mSrcBitmaps);
    }

    @Test
    public void threeDEditorShowsThePhotosTakesAStickerAndATextAndSaves() throws Exception {
        run(FrameTemplateStore.threeD(), N_FreeMultiPhotoSelectorActivity.class, () -> N_3dframeeditor.mSrcBitmaps);
    }

    private void run(String folder, Class<? extends MultiPhotoSelectorActivity> selectorType, Supplier<List<Bitmap>> photos) throws Exception {
        // MainActivity's handling of the store's result: the template of <folder>index.json.
        String json = new String(Files.readAllBytes(new File(folder + "index.json").toPath()), StandardCharsets.UTF_8);
        Constant.templatesPath = folder;
        Constant.templateModel = new Gson().fromJson(json, TemplateFile.class).getTemplateModels().get(0);

        MultiPhotoSelectorActivity selector = Robolectric.buildActivity(selectorType).setup().get();
        RecyclerView list = selector.findViewById(R.id.selectorPhotos);
        for (int i = 0; i < 2; i++) {
            idle();
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
        }
        selector.findViewById(R.id.selectorNext).performClick();
        Intent start = shadowOf(selector).getNextStartedActivity();
        Activity editor = Robolectric.buildActivity(Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class), start).setup().get();

        // The photos, cropped in the background, go into the template's cells once its
        // background is shown.
        TemplateViewlENSE cells = editor.findViewById(R.id.templateView);
        StoreScreens.runUntil("photos in the cells", () -> cells.getChildCount() == 2 && cell(cells, 1).getImageBitmap() != null);
        assertEquals(2, photos.get().size());
        assertSame(photos.get().get(0), cell(cells, 0).getImageBitmap());
        assertSame(photos.get().get(1), cell(cells, 1).getImageBitmap());

        // A sticker of the first category, then a text.
        StickerView stickers = editor.findViewById(R.id.img_facial);
        editor.findViewById(R.id.ly_sticker).performClick();
        RecyclerView grid = editor.findViewById(R.id.recyclerGridSticker);
        idle();
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertTrue(stickers.getCurrentSticker() instanceof DrawableSticker);
        editor.findViewById(R.id.ly_text).performClick();
        ((EditText) editor.findViewById(R.id.edt_text)).setText("Hello");
        editor.findViewById(R.id.txtDone).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Hello", ((TextSticker) stickers.getCurrentSticker()).getText());

        // The keyboard tool hides the opacity slider; the opacity tool shows it again.
        editor.findViewById(R.id.iv_keyboard).performClick();
        editor.findViewById(R.id.txtDone).performClick();
        editor.findViewById(R.id.iv_opacity).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seekbar_opacity).getVisibility());

        // The template button opens the template list and a second tap closes it.
        View templates = editor.findViewById(R.id.n_templetlist);
        editor.findViewById(R.id.ly_template).performClick();
        assertEquals(View.VISIBLE, templates.getVisibility());
        editor.findViewById(R.id.ly_template).performClick();
        assertEquals(View.GONE, templates.getVisibility());

        // A category added in the sticker manager is listed on return, and a tap on a row shows
        // that row's stickers.
        for (int i = 1; i <= 2; i++) {
            new BaseStickerModel("star" + i + ".png", "Party", 1, new File(app.getCacheDir(), "star" + i + ".png").getPath()).save();
        }
        editor.findViewById(R.id.ly_sticker).performClick();
        editor.findViewById(R.id.ly_back).performClick();
        Intent[] manager = new Intent[1];
        StoreScreens.runUntil("sticker manager", () -> (manager[0] = shadowOf(editor).getNextStartedActivity()) != null);
        shadowOf(editor).receiveResult(manager[0], Activity.RESULT_OK, new Intent().putExtra("data", "Party"));
        idle();
        RecyclerView categories = editor.findViewById(R.id.recyclerViewMainSticker);
        assertEquals(2, categories.getAdapter().getItemCount());
        categories.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_image).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());

        // A tap on the second cell opens the cell image editor; its rotated photo replaces that
        // cell's picture only.
        Bitmap first = photos.get().get(0);
        Bitmap before = cell(cells, 1).getImageBitmap();
        tap(cell(cells, 1));
        Intent edit = shadowOf(editor).getNextStartedActivity();
        Activity imageEditor = Robolectric.buildActivity(Class.forName(edit.getComponent().getClassName()).asSubclass(Activity.class), edit).setup().get();
        imageEditor.findViewById(R.id.cellRotate).performClick();
        imageEditor.findViewById(R.id.cellDone).performClick();
        shadowOf(editor).receiveResult(edit, shadowOf(imageEditor).getResultCode(), shadowOf(imageEditor).getResultIntent());
        Bitmap after = cell(cells, 1).getImageBitmap();
        assertEquals(before.getHeight(), after.getWidth());
        assertSame(after, photos.get().get(1));
        assertSame(first, photos.get().get(0));
        assertSame(first, cell(cells, 0).getImageBitmap());

        // While the picture folder cannot be made, save says so and stays in the editor.
        File pictures = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        assertTrue(pictures.createNewFile());
        editor.findViewById(R.id.top_share).performClick();
        StoreScreens.runUntil("save failure", () -> "Image could not be saved".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(pictures.delete());

        // Save writes the picture and opens the share screen with it.
        editor.findViewById(R.id.top_share).performClick();
        Intent[] share = new Intent[1];
        StoreScreens.runUntil("share screen", () -> (share[0] = shadowOf(editor).getNextStartedActivity()) != null);
        assertEquals(ShareActivity.class.getName(), share[0].getComponent().getClassName());
        File saved = new File(share[0].getStringExtra("imagePath"));
        assertTrue(saved.length() > 0);
        assertTrue(selector.isFinishing());
        Activity shareScreen = Robolectric.buildActivity(ShareActivity.class, share[0]).setup().get();
        assertEquals("Path : " + saved.getPath(), ((TextView) shareScreen.findViewById(R.id.savePath)).getText().toString());
        shareScreen.findViewById(R.id.btn_share).performClick();
        assertNotNull(shadowOf(shareScreen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
    }

    private static TemplateViewlENSE.ItemView cell(TemplateViewlENSE cells, int index) {
        return (TemplateViewlENSE.ItemView) cells.getChildAt(index);
    }

    private static void tap(View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
