/*
 * Robolectric tests for the sticker, frame and background managers, and for the
 * downloaded-template and lens-template lists. A single content server, serving the shared content
 * directory, is used by the whole class, and each test points the app at its port again.
 * downloadFirstPackAndChooseIt takes one manager through the whole flow: it waits for the two
 * served packs, downloads the first, checks the unzipped files and database rows, picks the pack
 * in the offline tab and checks the result. It returns the online list, which
 * rowsShowTheirOwnPackWhenBoundAgain then binds again. The template and lens tests put their
 * adapters on a plain RecyclerView and seed their rows directly.
 */
package sollebex.nikunj.nikssmanager2.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import contentserver.ContentServer;
import sollebex.nikunj.nikads.view.NativeAdAdapter;
import sollebex.nikunj.nikssmanager2.ContentStandIn;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.adapter.lensfrane.LensTemplateManagerAdapter;
import sollebex.nikunj.nikssmanager2.adapter.sticker.StickerManagerAdapter;
import sollebex.nikunj.nikssmanager2.adapter.template.TemplateManagerAdapter;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseLensTemplateModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseTemplateModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedTemplateModel;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel;
import sollebex.nikunj.nikssmanager2.ui.bg.BackgroundManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.bg.OfflineBGFragment;
import sollebex.nikunj.nikssmanager2.ui.bg.OnlineBGFragment;
import sollebex.nikunj.nikssmanager2.ui.frame.FrameManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.frame.OfflineFrameFragment;
import sollebex.nikunj.nikssmanager2.ui.frame.OnlineFrameFragment;
import sollebex.nikunj.nikssmanager2.ui.sticker.OfflineStickerFragment;
import sollebex.nikunj.nikssmanager2.ui.sticker.OnlineStickerFragment;
import sollebex.nikunj.nikssmanager2.ui.sticker.StickerManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.template.TemplateOfflineFragment;

/**
 * The sticker, frame and background managers, as a new user meets them: the online tab lists the
 * packs the content server has, downloading one unzips it into its rows and the offline tab, and
 * choosing it there hands its name back. (The stand-in's TLS server side needs Conscrypt off.)
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PackManagersTest {

    /**
     * Shared by every test in the class; started in startServer and stopped in stopServer.
     */
    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The server serves the shared content directory, so the packs listed online have real
        // zips behind them.
        server = ContentStandIn.start(new File(ContentServer.CONTENT));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws IOException {
        // The app is pointed at the server and the screens are prepared before each test, so no
        // test depends on another's setup.
        ContentStandIn.pointAt(server.getPort());
        StoreScreens.prepare();
    }

    @Test
    public void stickerManagerDownloadsAPackAndReturnsItsName() throws Exception {
        // The sticker content is served as packs "Emoji" then "Hearts", and Emoji unzips to
        // emoji1.png and emoji2.png. The file names are given in sorted order because the listing
        // they are compared with is sorted.
        rowsShowTheirOwnPackWhenBoundAgain(downloadFirstPackAndChooseIt(StickerManagerActivity.class, OnlineStickerFragment.class, OfflineStickerFragment.class,
                BaseStickerModel.class, "sticker", "Emoji", "Hearts", "emoji1.png", "emoji2.png"));
    }

    @Test
    public void frameManagerDownloadsAPackAndReturnsItsName() throws Exception {
        rowsShowTheirOwnPackWhenBoundAgain(downloadFirstPackAndChooseIt(FrameManagerActivity.class, OnlineFrameFragment.class, OfflineFrameFragment.class,
                BaseFrameModel.class, "frame", "Gold", "Wood", "gold1.png", "gold2.png"));
    }

    @Test
    public void aStickerPackListedAfterAnAdSlotShowsDoneWhenDownloaded() throws Exception {
        // setup() runs the activity through to resumed, so both tabs have views.
        StickerManagerActivity activity = Robolectric.buildActivity(StickerManagerActivity.class).setup().get();
        RecyclerView online = StoreScreens.tab(activity, OnlineStickerFragment.class).findViewById(R.id.recycler_sticker_manager);
        RecyclerView offline = StoreScreens.tab(activity, OfflineStickerFragment.class).findViewById(R.id.recycler_sticker_manager);
        // Waiting for the served list first means the tab has already set its own adapter before
        // the test replaces it.
        StoreScreens.runUntil("served packs", () -> StoreScreens.count(online) == 2);
        List<List<ThumbStickerModel>> packs = new ArrayList<>();
        for (String pack : new String[]{"A", "B", "C", "Emoji"}) {
            // Only Emoji is among the served packs. A, B and C fill the rows before it so that the
            // ad slot falls ahead of it.
            packs.add(Collections.singletonList(new ThumbStickerModel(pack, pack, "sticker/" + pack, 0)));
        }
        // Row 3 is the ad slot, so the fourth pack sits in row 4.
        online.setAdapter(NativeAdAdapter.Builder.with(new StickerManagerAdapter(activity, packs)).build());

        // This clicks row 4, so the adapter has to map that row past the ad slot to pack index 3
        // (Emoji).
        StoreScreens.row(online, 4).findViewById(R.id.iv_sticker_download).performClick();
        // Only Emoji was downloaded, so the offline tab should list exactly one pack.
        StoreScreens.runUntil("downloaded pack", () -> StoreScreens.count(offline) == 1);
        // Both icons are checked on row 4: done shown and download hidden, which confirms the
        // state landed on the pack's row and not the one before it.
        assertEquals(View.VISIBLE, StoreScreens.row(online, 4).findViewById(R.id.iv_sticker_done).getVisibility());
        assertEquals(View.GONE, StoreScreens.row(online, 4).findViewById(R.id.iv_download).getVisibility());
    }

    @Test
    public void backgroundManagerDownloadsAPackAndReturnsItsName() throws Exception {
        // Background packs unzip under the "BG" folder, and the served pair is Nature then Pastel.
        rowsShowTheirOwnPackWhenBoundAgain(downloadFirstPackAndChooseIt(BackgroundManagerActivity.class, OnlineBGFragment.class, OfflineBGFragment.class,
                BaseBGModel.class, "BG", "Nature", "Pastel", "nature1.png", "nature2.png"));
    }

    @Test
    public void theDownloadedTemplatesTabOffersATemplateForUse() throws Exception {
        // A bare FragmentActivity hosts the offline template tab on its own, with no manager
        // screen around it.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File demo = new File(activity.getCacheDir(), "card.png");
        File zip = new File(activity.getCacheDir(), "card.zip");
        // createNewFile returns false if the file already exists, so this also asserts that both
        // files are newly made.
        assertTrue(demo.createNewFile() && zip.createNewFile());
        // A template whose demo and zip names match the download record saved next.
        BaseTemplateModel template = new BaseTemplateModel();
        template.setDemoUrl("card.png");
        template.setZipUrl("card.zip");
        template.save();
        // The download record repeats the template's demo and zip names and carries the two local
        // paths created above.
        new DownloadedTemplateModel("card.png", "card.zip", demo.getPath(), zip.getPath(), "Card", 0).save();
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TemplateOfflineFragment()).commitNow();
        RecyclerView offline = StoreScreens.tab(activity, TemplateOfflineFragment.class).findViewById(R.id.recycler_sticker_manager);

        View row = StoreScreens.row(offline, 0);
        // A downloaded template's label reads "USE".
        assertEquals("USE", ((TextView) row.findViewById(R.id.txtFree)).getText().toString());
        row.findViewById(R.id.lay_card).performClick();
        // The result intent is polled for because it arrives only after queued main-looper work.
        StoreScreens.runUntil("chosen template", () -> shadowOf(activity).getResultIntent() != null);
        // The "data" extra carries the local zip path, not the pack name.
        assertEquals(zip.getPath(), shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    @Test
    public void aTemplatesPreviewLinkStoredAWeekAgoIsSignedAgainWhenShown() {
        // A plain Activity is enough, because the adapter is put on a bare RecyclerView with no
        // fragment.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A previously signed link for card.png that the adapter has to replace when it binds the
        // row.
        String stored = "https://127.0.0.1/aani-collage/template/card.png?Expires=1";
        BaseTemplateModel template = new BaseTemplateModel();
        template.setDemoUrl("card.png");
        template.setZipUrl("card.zip");
        template.setDemoUrl_url(stored);
        RecyclerView online = new RecyclerView(activity);
        online.setLayoutManager(new LinearLayoutManager(activity));
        // This uses the online constructor, which takes the context first and then the list of
        // templates.
        online.setAdapter(new TemplateManagerAdapter(activity, new ArrayList<>(Collections.singletonList(template))));

        // row() lays the list out, which binds row 0; binding is what replaces the stored link.
        StoreScreens.row(online, 0);
        assertNotEquals(stored, template.getDemoUrl_url());
        // The new link must still point at the same file under the template folder.
        assertTrue(template.getDemoUrl_url().contains("/template/card.png"));

        BaseLensTemplateModel lens = new BaseLensTemplateModel();
        lens.setDemoUrl("lens.png");
        lens.setZipUrl("lens.zip");
        lens.setDemoUrl_url(stored);
        // The same list is reused with the lens adapter, whose demo links live under /lenseFrame/.
        online.setAdapter(new LensTemplateManagerAdapter(activity, new ArrayList<>(Collections.singletonList(lens))));
        StoreScreens.row(online, 0);
        assertNotEquals(stored, lens.getDemoUrl_url());
        assertTrue(lens.getDemoUrl_url().contains("/lenseFrame/lens.png"));
    }

    @Test
    public void aLensTemplateListOfDownloadsOffersEachForUse() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File demo = new File(activity.getCacheDir(), "lens.png");
        File zip = new File(activity.getCacheDir(), "lens.zip");
        assertTrue(demo.createNewFile() && zip.createNewFile());
        // Saved before the adapter is built, so the row reflects a stored download.
        DownloadedLenseTemplateModel downloaded = new DownloadedLenseTemplateModel("lens.png", "lens.zip", demo.getPath(), zip.getPath(), "Lens", 0);
        downloaded.save();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // This constructor takes the list first, unlike the context-first form used for online
        // templates above.
        list.setAdapter(new LensTemplateManagerAdapter(Collections.singletonList(downloaded), activity));

        View row = StoreScreens.row(list, 0);
        assertEquals("USE", ((TextView) row.findViewById(R.id.txtFree)).getText().toString());
        row.findViewById(R.id.lay_card).performClick();
        // No polling is needed here, because the result is set as soon as the click is handled.
        assertEquals(zip.getPath(), shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    /**
     * Takes one manager through its flow. rows is the model class that gets one database row per
     * unzipped file, folder is the subfolder of external files the pack unzips into, and files
     * lists the expected file names in sorted order.
     */
    private static RecyclerView downloadFirstPackAndChooseIt(Class<? extends ManagerTabsActivity> screen, Class<? extends Fragment> onlineTab,
                                                     Class<? extends Fragment> offlineTab, Class<?> rows, String folder,
                                                     String pack, String otherPack, String... files) throws Exception {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        // Both tabs are found by fragment class inside the manager's pager.
        RecyclerView online = StoreScreens.tab((ManagerTabsActivity) activity, onlineTab).findViewById(R.id.recycler_sticker_manager);
        RecyclerView offline = StoreScreens.tab((ManagerTabsActivity) activity, offlineTab).findViewById(R.id.recycler_sticker_manager);
        // The content serves two packs for each manager, pack first and otherPack second, as the
        // two header checks below confirm.
        StoreScreens.runUntil("served packs", () -> StoreScreens.count(online) == 2);
        assertEquals(pack, ((TextView) StoreScreens.row(online, 0).findViewById(R.id.tv_sticker_header)).getText().toString());
        assertEquals(otherPack, ((TextView) StoreScreens.row(online, 1).findViewById(R.id.tv_sticker_header)).getText().toString());
        // A new user starts with no downloaded packs.
        assertEquals(0, StoreScreens.count(offline));

        StoreScreens.row(online, 0).findViewById(R.id.iv_sticker_download).performClick();
        // The offline tab listing one pack shows that the download and unzip have both finished.
        StoreScreens.runUntil("downloaded pack", () -> StoreScreens.count(offline) == 1);

        // Packs unzip under the app's external files directory, in folder/pack, for example
        // BG/Nature.
        File unzipped = new File(activity.getExternalFilesDir(null), folder + "/" + pack);
        String[] names = unzipped.list();
        // File.list gives no order, so the names are sorted before being compared with files.
        Arrays.sort(names);
        assertEquals(Arrays.asList(files), Arrays.asList(names));
        // Every row in the table is counted, so this holds only if the table started empty, with
        // one row for each unzipped file.
        assertEquals(files.length, SQLite.select().from(rows).count());
        // Row 0 of the online tab switches to its done icon once its pack is stored.
        assertEquals(View.VISIBLE, StoreScreens.row(online, 0).findViewById(R.id.iv_sticker_done).getVisibility());

        View chosen = StoreScreens.row(offline, 0);
        assertEquals(pack, ((TextView) chosen.findViewById(R.id.tv_sticker_header)).getText().toString());
        // Tapping the done icon on the offline row chooses the pack.
        chosen.findViewById(R.id.iv_sticker_done).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The chosen pack's name comes back in the "data" extra with RESULT_OK.
        assertEquals(pack, shadowOf(activity).getResultIntent().getStringExtra("data"));
        // The online list is returned so the caller can check how its rows bind again.
        return online;
    }

    /** The row that showed the downloaded pack, bound to the other pack and back, as on a scroll. */
    private static void rowsShowTheirOwnPackWhenBoundAgain(RecyclerView online) {
        // Row 0 holds the downloaded pack. Binding its holder to position 1, which is not
        // downloaded, is what recycling on a scroll does.
        RecyclerView.ViewHolder holder = online.findViewHolderForAdapterPosition(0);
        online.getAdapter().onBindViewHolder(holder, 1);
        // The download state must follow the position and not stay on the view, so the icons flip
        // back for the other pack.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.iv_sticker_download).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iv_sticker_done).getVisibility());
        // Binding back to position 0 must show done again.
        online.getAdapter().onBindViewHolder(holder, 0);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.iv_sticker_download).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.iv_sticker_done).getVisibility());
    }
}
