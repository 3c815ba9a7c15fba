/*
 * Robolectric tests for the lens manager screen, with each test running its own content server.
 * The server is stopped in a finally block, so it shuts down even when an assertion fails. The
 * first test taps a served lens, waits for it to show in the offline tab, taps it again and checks
 * that the returned file is a byte-for-byte copy of the served lens1.png. The second test rebuilds
 * the activity after the first load, downloads from the rebuilt tabs, deletes the file, and checks
 * that the offline tab then shows its no-data view.
 */
package sollebex.nikunj.nikssmanager2.ui.lense;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.nio.file.Files;

import contentserver.ContentServer;
import sollebex.nikunj.nikssmanager2.ContentStandIn;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.ui.StoreScreens;

/** The lens manager against the content stand-in (whose TLS server side needs Conscrypt off). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LenseManagerActivityTest {

    @Test
    public void aTappedLensIsDownloadedAndATapOnItThenReturnsItsFile() throws Exception {
        // This server serves the shared content directory, so lens1.png is a real file.
        ContentServer server = ContentStandIn.start(new File(ContentServer.CONTENT));
        try {
            StoreScreens.prepare();
            LenseManagerActivity activity = Robolectric.buildActivity(LenseManagerActivity.class).setup().get();
            RecyclerView online = StoreScreens.tab(activity, LenseOnlineFragment.class).findViewById(R.id.recycler_sticker_manager);
            RecyclerView offline = StoreScreens.tab(activity, LenseOfflineFragment.class).findViewById(R.id.recycler_sticker_manager);
            // The served content has two lenses.
            StoreScreens.runUntil("served lenses", () -> StoreScreens.count(online) == 2);

            // The first tap on a lens that is not yet stored starts its download.
            StoreScreens.row(online, 0).findViewById(R.id.lay_card).performClick();
            StoreScreens.runUntil("downloaded lens", () -> StoreScreens.count(offline) == 1);
            // A second tap on the same online row, now stored, returns the file instead of
            // downloading it again.
            StoreScreens.row(online, 0).findViewById(R.id.lay_card).performClick();

            assertTrue(activity.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            File lens = new File(shadowOf(activity).getResultIntent().getStringExtra("data"));
            // The lens is stored in the external cache directory under lense/.
            assertEquals(new File(activity.getExternalCacheDir(), "lense/lens1.png"), lens);
            // Compared against the served original under aani-collage/lense.
            assertArrayEquals(Files.readAllBytes(new File(ContentServer.CONTENT, "aani-collage/lense/lens1.png").toPath()), Files.readAllBytes(lens.toPath()));
        } finally {
            server.stop();
        }
    }

    @Test
    public void afterARotationADownloadedLensShowsOfflineUntilItsFileIsGone() throws Exception {
        ContentServer server = ContentStandIn.start(new File(ContentServer.CONTENT));
        try {
            StoreScreens.prepare();
            ActivityController<LenseManagerActivity> screen = Robolectric.buildActivity(LenseManagerActivity.class).setup();
            RecyclerView first = StoreScreens.tab(screen.get(), LenseOnlineFragment.class).findViewById(R.id.recycler_sticker_manager);
            // Waits for the first load so that the rebuild happens after the tabs have been
            // filled.
            StoreScreens.runUntil("served lenses", () -> StoreScreens.count(first) == 2);
            // The rebuilt activity has new tab fragments, so they are looked up again on it.
            LenseManagerActivity activity = screen.recreate().get();
            RecyclerView online = StoreScreens.tab(activity, LenseOnlineFragment.class).findViewById(R.id.recycler_sticker_manager);
            RecyclerView offline = StoreScreens.tab(activity, LenseOfflineFragment.class).findViewById(R.id.recycler_sticker_manager);
            StoreScreens.runUntil("served lenses", () -> StoreScreens.count(online) == 2);

            StoreScreens.row(online, 0).findViewById(R.id.lay_card).performClick();
            StoreScreens.runUntil("downloaded lens", () -> StoreScreens.count(offline) == 1);
            // delete returns false if the file is missing, so this also confirms the download
            // wrote it.
            assertTrue(new File(activity.getExternalCacheDir(), "lense/lens1.png").delete());
            // The refresh checks files on disk again; with the only lens file gone, the offline
            // tab falls back to its no-data view.
            activity.refreshOfflineTab();
            assertEquals(View.VISIBLE, StoreScreens.tab(activity, LenseOfflineFragment.class).findViewById(R.id.nodata).getVisibility());
        } finally {
            server.stop();
        }
    }
}
