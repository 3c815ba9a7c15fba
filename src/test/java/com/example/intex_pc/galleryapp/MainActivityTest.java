/*
 * Robolectric tests that drive MainActivity and check where each control leads: the buttons and
 * banner slides start the expected screens with their request codes and "isWhich" extras, and
 * results returned from the managers and template stores open the matching photo selector. Other
 * tests cover the update check with no server and with a served update file, the first-run import
 * once storage is granted, the two storage-denied paths, launches from the share screen, and the
 * exit dialog. Each test first points content fetches at a stopped server through noServer; only
 * the update-dialog test starts a real one, over a temporary folder.
 */
package com.example.intex_pc.galleryapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.example.intex_pc.galleryapp.a_template.CollagePhotoSelector_new;
import com.example.intex_pc.galleryapp.creation.AllIMGGridActivity;
import com.example.intex_pc.galleryapp.other.CollagePhotoSelector;
import com.example.intex_pc.galleryapp.other.FreeSinglePhotoSelectorActivity;
import com.example.intex_pc.galleryapp.other.N_FreeMultiPhotoSelectorActivity;
import com.example.intex_pc.galleryapp.other.N_LencePhotoSelecterActivity;
import com.example.intex_pc.galleryapp.other.N_UniqMultiPhotoSelectorActivity;
import com.example.intex_pc.galleryapp.util.Constant;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.squareup.picasso.PicassoProvider;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import sollebex.nikunj.nikssmanager2.ContentStandIn;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import sollebex.nikunj.nikssmanager2.newmodel.drip.DownloadDripDTO;
import sollebex.nikunj.nikssmanager2.newmodel.drip.DripItem;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.DownloadSpiralDTO;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.SpiralCategory;
import sollebex.nikunj.nikssmanager2.newmodel.portrait.DownloadPortraitDTO;
import sollebex.nikunj.nikssmanager2.newmodel.portrait.PortraitDTO;
import sollebex.nikunj.nikssmanager2.ui.bg.BackgroundManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.d3frame.D3TemplateMActivity;
import sollebex.nikunj.nikssmanager2.ui.frame.FrameManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.lenseframe.LenseTemplateMActivity;
import sollebex.nikunj.nikssmanager2.ui.sticker.StickerManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.uniqueFrame.UniqueTemplateMActivity;
import sollebex.nikunj.nikssmanager2.ui.updatetemplate.UpdateTemplateMActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Runs before every test. The one test that needs served content starts its own server after
     * this has run.
     */
    @Before
    public void noServer() throws Exception {
        // The update checks and the managers' refreshes reach the content stand-in; none runs.
        ContentStandIn.pointAtStoppedServer();
    }

    /**
     * setup() drives the activity through onCreate, onStart and onResume. Idling the main looper
     * afterwards runs the work those steps posted, so dialogs and permission requests exist before
     * any assertion looks for them.
     */
    private static MainActivity start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * performClick runs the listener synchronously, and the idle flushes anything it posted. Each
     * call pops one entry off the shadow's started-activity queue. A plain startActivity shows up
     * there with request code -1, which the jobs table relies on.
     */
    private static IntentForResult click(Activity main, int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(main).getNextStartedActivityForResult();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachButtonReachesItsScreen() {
        MainActivity main = start();
        // id, screen, request code (-1: no result wanted), "isWhich" (-1: none)
        Object[][] jobs = {
                {R.id.collageTemplate, UpdateTemplateMActivity.class, 10, -1},
                {R.id.lens, LenseTemplateMActivity.class, 20, -1},
                {R.id.collage_rate, UniqueTemplateMActivity.class, 30, -1},
                {R.id.collage_promo_button, D3TemplateMActivity.class, 40, -1},
                {R.id.ivFrameManage, FrameManagerActivity.class, 41, -1},
                {R.id.ivStickerManage, StickerManagerActivity.class, 42, -1},
                {R.id.ivBackgroundManage, BackgroundManagerActivity.class, 43, -1},
                {R.id.collage, CollagePhotoSelector.class, -1, -1},
                {R.id.lay_myCreation, AllIMGGridActivity.class, -1, -1},
                {R.id.single, FreeSinglePhotoSelectorActivity.class, -1, 0},
                {R.id.portraitCollage, FreeSinglePhotoSelectorActivity.class, -1, 1},
                {R.id.collgeNeon, FreeSinglePhotoSelectorActivity.class, -1, 2},
                {R.id.dripCollage, FreeSinglePhotoSelectorActivity.class, -1, 3},
        };
        // Every row is clicked in turn, and the button's resource entry name is used as the
        // assertion message, so a failure names the button.
        for (Object[] job : jobs) {
            IntentForResult started = click(main, (Integer) job[0]);
            String what = main.getResources().getResourceEntryName((Integer) job[0]);
            assertEquals(what, ((Class<?>) job[1]).getName(), started.intent.getComponent().getClassName());
            // Both sides are compared as Integers. For example, row ivFrameManage expects request
            // code 41.
            assertEquals(what, job[2], started.requestCode);
            // The screen opens with that intent.
            Robolectric.buildActivity((Class<? extends Activity>) job[1], started.intent).setup();
            // Rows with -1 skip this check. The four FreeSinglePhotoSelectorActivity rows are told
            // apart only by isWhich, 0 through 3.
            if ((Integer) job[3] >= 0) {
                assertEquals(what, job[3], started.intent.getIntExtra("isWhich", -1));
            }
        }
        // This static flag is read after all the clicks; which click sets it is not checked here.
        assertTrue(Constant.isSingle);

        // The banner's slides: template store, neon, portrait, drip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewPager slider = main.findViewById(R.id.imageSlider);
        // A limit of 3 keeps the current page plus three more attached, so all four slides are
        // child views and the count below can reach 4.
        slider.setOffscreenPageLimit(3);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager's child order need not match page order, so each slide's position is found
        // from the drawable it shows. For example, a child showing s2 has index 2, and isWhich[2]
        // is 1.
        List<Integer> slides = Arrays.asList(R.drawable.banner_frame, R.drawable.s1, R.drawable.s2, R.drawable.s3);
        // Slot 0 (banner_frame) has no isWhich; it is checked by its class and request code 10
        // instead.
        int[] isWhich = {-1, 2, 1, 3};
        assertEquals(4, slider.getChildCount());
        for (int i = 0; i < slider.getChildCount(); i++) {
            ImageView slide = slider.getChildAt(i).findViewById(R.id.iv_auto_image_slider);
            int position = slides.indexOf(shadowOf(slide.getDrawable()).getCreatedFromResId());
            slide.performClick();
            // There is no idle between the click and this read, so the slide must start its screen
            // synchronously inside the click.
            IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            if (position == 0) {
                assertEquals(UpdateTemplateMActivity.class.getName(), started.intent.getComponent().getClassName());
                assertEquals(10, started.requestCode);
            } else {
                assertEquals(isWhich[position], started.intent.getIntExtra("isWhich", -1));
            }
        }

        // Pro: the subscription dialog.
        main.findViewById(R.id.lay_gift).performClick();
        Dialog pro = ShadowDialog.getLatestDialog();
        assertTrue(pro.isShowing());
        // The button is looked up in nikssmanager2's R, the module that provides the pro dialog's
        // layout.
        assertTrue(pro.findViewById(sollebex.nikunj.nikssmanager2.R.id.btnYear) != null);

        // Feedback: a chooser of mail apps.
        Intent chooser = click(main, R.id.lay_photoBlender).intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real mail intent in EXTRA_INTENT, and the assertions below inspect
        // that inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void withNoServerTheUpdateCheckFailsAndTheScreenGoesOn() throws Exception {
        MainActivity main = start();
        long end = System.currentTimeMillis() + 30_000;
        // The update check completes off the main thread. The loop polls for up to 30 s, sleeping
        // and idling so the failure callback posted to the main looper can run.
        while (main.isUpdate != -2 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // onFailed: -2 goes to the template store as its version; no update dialog.
        assertEquals(-2, click(main, R.id.collageTemplate).intent.getIntExtra("isVersion", 0));
        // This assertion proves the failure path opened no dialog of any kind.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * This test runs with Robolectric's Conscrypt mode turned off.
     */
    @Test
    @ConscryptMode(ConscryptMode.Mode.OFF)
    public void aServedPlayUpdateShowsTheInstallDialog() throws Exception {
        File folder = Files.createTempDirectory("content").toFile();
        // This is the path the update check requests under the served folder. The JSON marks an
        // update and gives the store link the install button must open.
        File index = new File(folder, "aani-collage/playupdate/index_playupdate.json");
        index.getParentFile().mkdirs();
        Files.write(index.toPath(), ("{\"appName\":\"Photo Editor 7\",\"isUpdate\":1,"
                + "\"playLink\":\"market://details?id=com.example.newapp\"}").getBytes(StandardCharsets.UTF_8));
        // The server is stopped in the finally block, so a failing assertion does not leave it
        // serving for later tests.
        ContentServer server = ContentStandIn.start(folder);
        // Registers Picasso's content provider, which supplies Picasso with its context, so any
        // Picasso call made while the dialog is built can run under Robolectric.
        Robolectric.setupContentProvider(PicassoProvider.class);
        try {
            MainActivity main = start();
            long end = System.currentTimeMillis() + 30_000;
            // The test waits for any dialog to appear. Once one does, the assertions below check
            // that it is the install dialog.
            while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Dialog install = ShadowDialog.getLatestDialog();
            assertNotNull("no install dialog", install);
            assertEquals("Photo Editor 7", ((TextView) install.findViewById(sollebex.nikunj.nikssmanager2.R.id.appName)).getText().toString());
            install.onBackPressed();
            // Back does not dismiss this dialog; the only way forward is the install button.
            assertTrue(install.isShowing());
            install.findViewById(sollebex.nikunj.nikssmanager2.R.id.btnInstall).performClick();
            Intent store = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=com.example.newapp", store.getDataString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aManagersChoiceOpensTheCollageSelectorOnIt() {
        MainActivity main = start();
        Object[][] managers = {
                {R.id.ivFrameManage, "frame"},
                {R.id.ivStickerManage, "sticker"},
                {R.id.ivBackgroundManage, "background"},
        };
        for (Object[] manager : managers) {
            // receiveResult matches the intent to the earlier request and calls onActivityResult
            // with that request's code (41, 42 or 43 here), and that code decides which type
            // string the selector receives.
            IntentForResult opened = click(main, (Integer) manager[0]);
            shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("data", "Gold"));
            Intent selector = shadowOf(main).getNextStartedActivity();
            assertEquals(CollagePhotoSelector.class.getName(), selector.getComponent().getClassName());
            assertTrue(selector.getBooleanExtra("isStore", false));
            assertEquals(manager[1], selector.getStringExtra("type"));
            assertEquals("Gold", selector.getStringExtra("name"));
        }
    }

    @Test
    public void aStoresTemplateFolderOpensItsPhotoSelector() throws Exception {
        MainActivity main = start();
        // The folder is created in the app's cache. The trailing separator added to dir below is
        // part of the value: templatesPath must equal it exactly.
        File folder = new File(RuntimeEnvironment.getApplication().getCacheDir(), "T1");
        folder.mkdirs();
        // The bundled test template's list has an image item count of 2, which the loop asserts
        // for every store.
        try (InputStream in = getClass().getResourceAsStream("/template/index.json")) {
            Files.copy(in, new File(folder, "index.json").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        String dir = folder.getPath() + File.separator;
        Object[][] stores = {
                {R.id.collageTemplate, CollagePhotoSelector_new.class},
                {R.id.lens, N_LencePhotoSelecterActivity.class},
                {R.id.collage_rate, N_UniqMultiPhotoSelectorActivity.class},
                {R.id.collage_promo_button, N_FreeMultiPhotoSelectorActivity.class},
        };
        for (Object[] store : stores) {
            // Clearing the static model first means the size check below can only pass on this
            // round's own parse.
            Constant.templateModel = null;
            IntentForResult opened = click(main, (Integer) store[0]);
            shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("data", dir));
            assertEquals(((Class<?>) store[1]).getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(dir, Constant.templatesPath);
            assertEquals(2, Constant.templateModel.getImageItem().size());
        }

        // An empty template list: no selector, and the screen stays.
        Files.write(new File(folder, "index.json").toPath(), "{\"templateModels\":[]}".getBytes());
        // Each store's result is replayed against a file whose template list is empty.
        for (Object[] store : stores) {
            IntentForResult opened = click(main, (Integer) store[0]);
            // Drops whatever is still queued from the click, so the null check below sees only
            // what the result itself starts.
            shadowOf(main).clearNextStartedActivities();
            shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("data", dir));
            assertNull(shadowOf(main).getNextStartedActivity());
        }

        // A template without photo places: a toast, no selector.
        Files.write(new File(folder, "index.json").toPath(), "{\"templateModels\":[{\"bgUrl\":\"x\"}]}".getBytes());
        // This template has a background but no image items, so the result must stop with the
        // toast instead of opening a selector.
        IntentForResult opened = click(main, R.id.collageTemplate);
        shadowOf(main).clearNextStartedActivities();
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, new Intent().putExtra("data", dir));
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("Something went wrong please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFirstRunFillsTheTablesOnceStorageIsAllowed() throws Exception {
        MainActivity main = start();
        // A new user is asked first; the import waits for the grant.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // No dialog before the grant: nothing from the first-run flow is shown while the
        // permission is pending.
        assertNull(ShadowDialog.getLatestDialog());
        // Robolectric does not answer permission requests itself. The test grants the permission
        // on the shadow application and then calls the callback with the same request code, 92.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(92, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The new-feature dialog: its unlock button opens neon.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUnlock).performClick();
        assertEquals(2, shadowOf(main).getNextStartedActivity().getIntExtra("isWhich", -1));

        // The import, then getAll (the asset catalogues, portraits last), on the serial executor.
        long end = System.currentTimeMillis() + 30_000;
        // Polls the portrait table because it is filled last, so rows there mean the earlier
        // tables are already done.
        while (SQLite.select().from(PortraitDTO.class).count() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Class<?>[] filled = {BaseStickerModel.class, BaseBGModel.class, BaseFrameModel.class,
                DownloadedLenseResponse.class, DownloadPortraitDTO.class, DownloadDripDTO.class,
                DownloadSpiralDTO.class};
        // These counts pair with filled by index. For example, BaseStickerModel expects 4 rows and
        // DownloadedLenseResponse expects 2.
        long[] rows = {4, 4, 4, 2, 2, 2, 2};
        for (int i = 0; i < filled.length; i++) {
            assertEquals(filled[i].getSimpleName(), rows[i], SQLite.select().from((Class) filled[i]).count());
        }
        // The catalogue tables are only required to be non-empty; their row counts depend on the
        // asset files.
        for (Class<?> catalogue : new Class<?>[]{SpiralCategory.class, DripItem.class, PortraitDTO.class}) {
            assertTrue(catalogue.getSimpleName(), SQLite.select().from((Class) catalogue).count() > 0);
        }
        // Only once.
        assertFalse(main.getSharedPreferences("MyPrefsFile", 0).getBoolean("my_first_time1", true));
    }

    @Test
    public void aDeniedStoragePermissionIsAskedForAgainOrLeftToTheSettings() {
        MainActivity main = start();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Denied once: "Allow Permission", whose yes asks again.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], true);
        // With the rationale flag true, a denial shows the "Allow Permission" dialog.
        main.onRequestPermissionsResult(92, storage, denied);
        // The request is kept so that a new request after tapping yes can be told apart by
        // identity.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());
        // The repeat request uses the same code, 92.
        assertEquals(92, shadowOf(main).getLastRequestedPermission().requestCode);

        // Denied for good: the app's settings page.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(storage[0], false);
        // With the rationale flag false, the same denial leads instead to a dialog whose yes opens
        // the app's settings page.
        main.onRequestPermissionsResult(92, storage, denied);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
    }

    @Test
    public void aLaunchFromTheShareScreenOpensTheStoreOfItsCategory() {
        Class<?>[] stores = {UpdateTemplateMActivity.class, UniqueTemplateMActivity.class,
                LenseTemplateMActivity.class, D3TemplateMActivity.class};
        // Codes pair with stores by category index. Category 1 is UniqueTemplateMActivity with
        // code 30, and category 2 is LenseTemplateMActivity with code 20, not the order used by
        // the buttons.
        int[] codes = {10, 30, 20, 40};
        for (int category = 0; category < 4; category++) {
            Intent launch = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("isShare", true).putExtra("isCategory", category);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            IntentForResult store;
            // The permission request is queued among the started intents and has no component, so
            // entries without one are skipped until the store's intent is reached.
            do { // the storage permission request is among them
                store = shadowOf(main).getNextStartedActivityForResult();
            } while (store.intent.getComponent() == null);
            assertEquals(stores[category].getName(), store.intent.getComponent().getClassName());
            assertEquals(codes[category], store.requestCode);
        }
    }

    @Test
    public void backAsksAndYesCloses() {
        MainActivity main = start();
        // Back alone does not finish the activity; it opens a confirmation dialog.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // The yes button comes from the nikads module's R, the module that provides this dialog's
        // layout.
        ShadowDialog.getLatestDialog().findViewById(sollebex.nikunj.nikads.R.id.card_yes).performClick();
        assertTrue(main.isFinishing());
    }
}
