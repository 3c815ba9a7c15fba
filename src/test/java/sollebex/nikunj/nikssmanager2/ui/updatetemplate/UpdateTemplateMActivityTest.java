/*
 * Robolectric tests for the update-template store. They build the served copy once per class,
 * share one server, and point the app at it before each test. The copy is made after the server
 * starts, because the rewritten JSON needs the port the server took. The first test downloads
 * "spring" and uses it. The second test shows that unlocking "winter" without a rewarded ad
 * downloads it but leaves it locked in both tables. The third test sets the purchased flag first
 * and finds "winter" unlocked for good. listOf waits for the "All" tab to fill, and downloaded
 * polls the disk and the pending image count.
 */
package sollebex.nikunj.nikssmanager2.ui.updatetemplate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import contentserver.ContentServer;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.ContentStandIn;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.DownloadedTemplateDTO;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.DownloadedTemplateDTO_Table;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO_Table;
import sollebex.nikunj.nikssmanager2.ui.StoreScreens;

/**
 * The update-template store (MainActivity's request 10) against the content stand-in. The served
 * index names its images by full URL on the stand-in's usual port, so the stand-in here serves a
 * copy of the update templates with those URLs moved to its free port. (Its TLS server side needs
 * Conscrypt off.)
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UpdateTemplateMActivityTest {

    /**
     * Started once for the class over the temporary copy and stopped after its last test.
     */
    private static ContentServer server;
    /**
     * Kept so tests can compare downloads with the rewritten copy and not with the original.
     */
    private static File content;

    @BeforeClass
    public static void startServer() throws IOException {
        content = Files.createTempDirectory("content").toFile();
        server = ContentStandIn.start(content);
        Path from = new File(ContentServer.CONTENT, "aani-collage/updatetemplate").toPath();
        Path to = new File(content, "aani-collage/updatetemplate").toPath();
        // try-with-resources closes the stream from Files.walk, which holds open directory
        // handles.
        try (Stream<Path> files = Files.walk(from)) {
            // A method reference cast to Iterable turns the stream into a for-each loop, whose
            // body may throw IOException, which a forEach lambda could not.
            for (Path file : (Iterable<Path>) files::iterator) {
                // The first path walked is from itself, which relativizes to an empty path, so
                // target is to. Files.walk visits each directory before its contents, so
                // directories exist before files are written into them.
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else if (file.toString().endsWith(".json")) {
                    String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
                    Files.write(target, text.replace("127.0.0.1:8443", "127.0.0.1:" + server.getPort()).getBytes(StandardCharsets.UTF_8));
                } else {
                    // Images and other files are copied byte for byte.
                    Files.copy(file, target);
                }
            }
        }
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws IOException {
        // This runs before every test so each one starts with the app pointed at the same server.
        ContentStandIn.pointAt(server.getPort());
        StoreScreens.prepare();
    }

    @Test
    public void aTappedTemplateIsDownloadedAndATapOnItThenReturnsItsFolder() throws Exception {
        UpdateTemplateMActivity activity = Robolectric.buildActivity(UpdateTemplateMActivity.class).setup().get();
        RecyclerView all = listOf(activity);
        // Positions follow queryList's order, and spring is row 0 in both the table and the list.
        assertEquals("spring", templateAt(0).getName());

        StoreScreens.row(all, 0).findViewById(R.id.lay_card).performClick();
        // Where the app stores a downloaded template: template/<name> under the external cache
        // directory.
        File folder = new File(activity.getExternalCacheDir(), "template/spring");
        StoreScreens.runUntil("downloaded template", () -> downloaded(folder, "spring"));
        // Once the download is complete, the row's label reads "USE".
        assertEquals("USE", ((TextView) StoreScreens.row(all, 0).findViewById(R.id.txtFree)).getText().toString());
        StoreScreens.row(all, 0).findViewById(R.id.lay_card).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("data");
        // The returned path ends in "/", which is why the file paths below are built by plain
        // string concatenation.
        assertEquals(folder.getPath() + "/", path);
        File served = new File(content, "aani-collage/updatetemplate");
        // The downloaded index.json must match spring.json from the rewritten copy, with the ports
        // already changed.
        assertArrayEquals(Files.readAllBytes(new File(served, "spring.json").toPath()), Files.readAllBytes(new File(path + "index.json").toPath()));
        assertArrayEquals(Files.readAllBytes(new File(served, "spring/spring_frame1.png").toPath()), Files.readAllBytes(new File(path + "spring_frame1.png").toPath()));
        // For these two images only their presence is checked, not their contents.
        assertTrue(new File(path + "spring_bg.png").exists() && new File(path + "demo.png").exists());
    }

    @Test
    public void aLockedTemplateAsksToUnlockAndWithNoRewardedAdStaysLocked() throws Exception {
        UpdateTemplateMActivity activity = Robolectric.buildActivity(UpdateTemplateMActivity.class).setup().get();
        RecyclerView all = listOf(activity);
        assertEquals("winter", templateAt(1).getName());
        // winter is row 1 and is stored as locked (lock 1).
        assertEquals(1, templateAt(1).getLock());

        StoreScreens.row(all, 1).findViewById(R.id.lay_card).performClick();
        // A locked template opens an unlock dialog instead of downloading straight away.
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock.isShowing());
        // The dialog's unlock button is tapped, and with no rewarded ad the template still
        // downloads, as the wait below expects.
        unlock.findViewById(R.id.btnUnlock).performClick();
        File folder = new File(activity.getExternalCacheDir(), "template/winter");
        StoreScreens.runUntil("downloaded template", () -> downloaded(folder, "winter"));

        // The lock stays at 1 in both the template table and the downloaded-template table.
        assertEquals(1, templateAt(1).getLock());
        assertEquals(1, SQLite.select().from(DownloadedTemplateDTO.class).where(DownloadedTemplateDTO_Table.name.eq("winter")).querySingle().getLock());
        StoreScreens.row(all, 1).findViewById(R.id.lay_card).performClick();
        assertFalse(activity.isFinishing());
        // A second tap opens a new unlock dialog and does not finish the activity.
        assertNotSame(unlock, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPayingUserUnlocksALockedTemplateForGood() throws Exception {
        UpdateTemplateMActivity activity = Robolectric.buildActivity(UpdateTemplateMActivity.class).setup().get();
        // The purchased flag is set before the list loads, so it is in place when winter is
        // unlocked.
        new TinyDB(activity).putBoolean("purchased", true);
        RecyclerView all = listOf(activity);

        StoreScreens.row(all, 1).findViewById(R.id.lay_card).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUnlock).performClick();
        File folder = new File(activity.getExternalCacheDir(), "template/winter");
        StoreScreens.runUntil("downloaded template", () -> downloaded(folder, "winter"));

        // For a paying user the unlock clears the stored lock to 0.
        assertEquals(0, templateAt(1).getLock());
        StoreScreens.row(all, 1).findViewById(R.id.lay_card).performClick();
        assertTrue(activity.isFinishing());
        // Once unlocked, a tap returns winter's folder in the same "/"-terminated form as
        // spring's.
        assertEquals(folder.getPath() + "/", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    /** The "All" tab's list once the served templates are in it. */
    private static RecyclerView listOf(UpdateTemplateMActivity activity) throws InterruptedException {
        // The tabs appear asynchronously, so this waits until a fragment exists and the first one
        // has a view.
        StoreScreens.runUntil("template tabs", () -> activity.getSupportFragmentManager().getFragments().size() > 0
                && activity.getSupportFragmentManager().getFragments().get(0).getView() != null);
        // The first UpdateTemplateCategoryFragment found in the manager's list is taken to be the
        // "All" tab.
        RecyclerView all = StoreScreens.tab(activity, UpdateTemplateCategoryFragment.class).findViewById(R.id.recycler_sticker_manager);
        // Three templates are served, and spring and winter are rows 0 and 1.
        StoreScreens.runUntil("served templates", () -> StoreScreens.count(all) == 3);
        return all;
    }

    /**
     * index.json is enqueued last (after its URL is signed), so once it is on disk and the pending
     * count is back to 0, every file of the template has been reported complete.
     */
    private static boolean downloaded(File folder, String name) {
        // The template's row must exist before the second check can read it.
        return new File(folder, "index.json").exists()
                && SQLite.select().from(TemplateDTO.class).where(TemplateDTO_Table.name.eq(name)).querySingle().getTotalImage() == 0;
    }

    private static TemplateDTO templateAt(int position) {
        // The query has no ORDER BY, so positions are the table's default row order, which the
        // tests rely on matching the list rows.
        return SQLite.select().from(TemplateDTO.class).queryList().get(position);
    }
}
