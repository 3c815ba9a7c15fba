/*
 * Runs ManageUtil's catalogue fetches against a ContentServer started once for the whole class. It
 * then checks that the local DBFlow tables hold what the served index files under
 * ContentServer.CONTENT say, reading those same files from disk as the expected values. Before
 * each test, setUp points ManageUtil at the server's port and initialises DBFlow the way the app
 * does. Fetches that take a listener report through an Outcome, whose await returns every callback
 * received so far. The listener-free update methods are compared with the JSON files in
 * src/main/assets, and the helpers served, assertParentsAndImages and assertCategories turn a JSON
 * file into expected rows or counts.
 */
package sollebex.nikunj.nikssmanager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import contentserver.ContentServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import sollebex.nikunj.nikssmanager2.db.NikssManagerDatabaseTest;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel;
import sollebex.nikunj.nikssmanager2.model.ThumbFrameModel;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.D3ImagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.D3.D3ImagesItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.drip.DripItem;
import sollebex.nikunj.nikssmanager2.newmodel.drip.background.DripBackground;
import sollebex.nikunj.nikssmanager2.newmodel.drip.background.ImageItem;
import sollebex.nikunj.nikssmanager2.newmodel.drip.background.ImageItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.lense.LenseImagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.lense.LenseImagesItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.neon.bg.NeonBackground;
import sollebex.nikunj.nikssmanager2.newmodel.neon.bg.NeonImage;
import sollebex.nikunj.nikssmanager2.newmodel.neon.bg.NeonImage_Table;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.CatimagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.CatimagesItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.SpiralCategory;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.SpiralImagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.SpiralImagesItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.portrait.PortraitDTO;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.UniqueImagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.unique.UniqueImagesItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.ImagesDTO;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.ImagesDTO_Table;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO;

/**
 * ManageUtil against the content stand-in (stubs/contentserver), signing in and fetching the
 * served indexes as a new user would; and the five asset catalogues. The stand-in runs in this
 * JVM, whose TLS server side cannot start while Robolectric's Conscrypt provider comes first.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ManageUtilTest {

    /**
     * Shared by every test in the class: startServer starts it once and stopServer stops it, so
     * setUp only needs its port.
     */
    private static ContentServer server;
    private Application app;
    private ManageUtil manageUtil;

    @BeforeClass
    public static void startServer() throws IOException {
        // The expected values below are read from this same content directory, so the assertions
        // follow whatever files are there.
        server = ContentStandIn.start(new File(ContentServer.CONTENT));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws IOException {
        // Runs before each test and before ManageUtil is created, passing on the port of the
        // already running server.
        ContentStandIn.pointAt(server.getPort());
        app = RuntimeEnvironment.getApplication();
        // DBFlow must be initialised before any of the SQLite queries the tests run.
        NikssManagerDatabaseTest.initAsTheAppDoes();
        manageUtil = new ManageUtil(app);
    }

    @Test
    public void thumbCataloguesFillTheThumbTablesWithTheServedEntries() throws Exception {
        Outcome sticker = new Outcome();
        // Each fetch must answer exactly once with onComplete(). await returns all calls so far,
        // so a second callback or an onFailed makes the singleton-list comparison fail.
        manageUtil.getStickerDirectorylist(sticker);
        assertEquals(Collections.singletonList("complete"), sticker.await());
        // Rows are flattened to "category|key|lock" strings in a set, so they compare with
        // served() regardless of row order.
        Set<String> rows = new HashSet<>();
        for (ThumbStickerModel m : SQLite.select().from(ThumbStickerModel.class).queryList()) {
            rows.add(m.getCat_name() + "|" + m.getKey() + "|" + m.getLock());
        }
        // The second argument names the JSON array of file names inside each category of that
        // index: "stickers" here, "frame" and "bg" below.
        assertEquals(served("sticker", "stickers"), rows);

        Outcome frame = new Outcome();
        manageUtil.getFrameDirectorylist(frame);
        assertEquals(Collections.singletonList("complete"), frame.await());
        // The set is reused for each table, and clearing it keeps one table's rows out of the next
        // comparison.
        rows.clear();
        for (ThumbFrameModel m : SQLite.select().from(ThumbFrameModel.class).queryList()) {
            rows.add(m.getCat_name() + "|" + m.getKey() + "|" + m.getLock());
        }
        assertEquals(served("frame", "frame"), rows);

        Outcome bg = new Outcome();
        manageUtil.getBackgroundDirectorylist(bg);
        assertEquals(Collections.singletonList("complete"), bg.await());
        rows.clear();
        for (ThumbBGModel m : SQLite.select().from(ThumbBGModel.class).queryList()) {
            rows.add(m.getCat_name() + "|" + m.getKey() + "|" + m.getLock());
        }
        assertEquals(served("bg", "bg"), rows);
    }

    @Test
    public void templateCataloguesFillTheirParentAndImageTables() throws Exception {
        Outcome d3 = new Outcome();
        manageUtil.getNew3DFrameTemplateDirectoryList(d3);
        assertEquals(Collections.singletonList("complete"), d3.await());
        // Compares counts, not contents: one New3DModel per served entry and, for each entry, as
        // many D3ImagesItem rows as its images array has, found by parentId equal to the entry's
        // Name.
        assertParentsAndImages("new3d/index_new3d.json", "Name", New3DModel.class, D3ImagesItem.class, D3ImagesItem_Table.parentId);

        Outcome lense = new Outcome();
        manageUtil.getNewLenseFrameTemplateDirectoryList(lense);
        assertEquals(Collections.singletonList("complete"), lense.await());
        assertParentsAndImages("newlense/index_newlense.json", "Name", NewLenseModel.class, LenseImagesItem.class, LenseImagesItem_Table.parentId);

        Outcome unique = new Outcome();
        manageUtil.getNewUniqueFrameTemplateDirectoryList(unique);
        assertEquals(Collections.singletonList("complete"), unique.await());
        assertParentsAndImages("newunique/index_newunique.json", "Name", NewUniqueModel.class, UniqueImagesItem.class, UniqueImagesItem_Table.parentId);

        Outcome update = new Outcome();
        manageUtil.getUpdateTemplateDirectoryList(update);
        assertEquals(Collections.singletonList("complete"), update.await());
        // This index keys its entries by lowercase "name", unlike the three above, which use
        // "Name".
        assertParentsAndImages("updatetemplate/templates.json", "name", TemplateDTO.class, ImagesDTO.class, ImagesDTO_Table.parentId);
    }

    @Test
    public void updateChecksDeliverTheServedObjects() throws Exception {
        Outcome updated = new Outcome();
        // getUpdated answers through onComplete(int), which stores the value in Outcome.isUpdate;
        // the field stays -1 if that overload is never called.
        manageUtil.getUpdated(updated);
        assertEquals(Collections.singletonList("complete"), updated.await());
        // The expected value is the isUpdateVersion field of the served object.
        assertEquals(index("updatedata/index_updatedata.json").getAsJsonObject().get("isUpdateVersion").getAsInt(), updated.isUpdate);

        Outcome play = new Outcome();
        // getPlayUpdate answers through onComplete(PlayUpdate), so play.playUpdate is set before
        // await returns.
        manageUtil.getPlayUpdate(play);
        assertEquals(Collections.singletonList("complete"), play.await());
        JsonObject served = index("playupdate/index_playupdate.json").getAsJsonObject();
        assertEquals(served.get("appName").getAsString(), play.playUpdate.getAppName());
        assertEquals(served.get("playLink").getAsString(), play.playUpdate.getPlayLink());
        assertEquals(served.get("isUpdate").getAsInt(), play.playUpdate.getIsUpdate());
    }

    @Test
    public void assetCataloguesFillTheirTablesWithChildrenLinkedToParents() throws Exception {
        // These five calls take no listener, and the counts below are read right after they
        // return, so the test relies on each having stored its data by then.
        manageUtil.updateNeonData();
        manageUtil.updateNeonBackgroundData();
        manageUtil.updateDripData();
        manageUtil.updateDripBackgroundData();
        manageUtil.updatePortraitData();

        // The relative path is resolved against the working directory, so the test has to run from
        // the module directory.
        JsonArray spiral = asset("neon/spiral.json");
        assertEquals(spiral.size(), SQLite.select().from(SpiralCategory.class).count());
        long catimages = 0;
        // There are three levels: spiral categories, then their catimages with parentid equal to
        // the category's CategoryName, then each catimage's images with parentid equal to its
        // name.
        for (JsonElement category : spiral) {
            String name = category.getAsJsonObject().get("CategoryName").getAsString();
            JsonArray items = category.getAsJsonObject().getAsJsonArray("catimages");
            catimages += items.size();
            assertEquals(items.size(), SQLite.select().from(CatimagesItem.class).where(CatimagesItem_Table.parentid.eq(name)).count());
            for (JsonElement item : items) {
                String itemName = item.getAsJsonObject().get("name").getAsString();
                assertEquals(item.getAsJsonObject().getAsJsonArray("images").size(),
                        SQLite.select().from(SpiralImagesItem.class).where(SpiralImagesItem_Table.parentid.eq(itemName)).count());
            }
        }
        // The total also catches catimage rows whose parentid matches no served category, which
        // the per-category counts would not see.
        assertEquals(catimages, SQLite.select().from(CatimagesItem.class).count());

        // The same two-level check is applied to the neon and drip background lists, keyed by
        // CategoryName.
        assertCategories("neon/spiral_bg.json", NeonBackground.class, NeonImage.class, NeonImage_Table.parentid);
        assertCategories("neon/drip_bg.json", DripBackground.class, ImageItem.class, ImageItem_Table.parentid);
        // The drip and portrait lists are flat, so only their row counts are compared.
        assertEquals(asset("neon/drip.json").size(), SQLite.select().from(DripItem.class).count());
        assertEquals(asset("neon/portrait.json").size(), SQLite.select().from(PortraitDTO.class).count());
    }

    /** "category|prefix/category/file|lock" for every file of the served index of that prefix. */
    private static Set<String> served(String prefix, String filesKey) throws IOException {
        // The background index is the only one not named index_<prefix>.json.
        String file = prefix.equals("bg") ? "bg/index_background.json" : prefix + "/index_" + prefix + ".json";
        Set<String> rows = new HashSet<>();
        for (JsonElement e : index(file).getAsJsonArray()) {
            JsonObject category = e.getAsJsonObject();
            String name = category.get("name").getAsString();
            for (JsonElement f : category.getAsJsonArray(filesKey)) {
                // For example, prefix "sticker", category "Love" with lock 1 and file "a.png" give
                // "Love|sticker/Love/a.png|1", matching how the tests flatten table rows.
                rows.add(name + "|" + prefix + "/" + name + "/" + f.getAsString() + "|" + category.get("lock").getAsInt());
            }
        }
        // Requires at least two rows, so an empty or one-entry index cannot make the set
        // comparison pass trivially.
        assertTrue(rows.size() > 1);
        return rows;
    }

    /**
     * Checks three things: the parent count equals the number of served entries; each entry's
     * images count equals the rows whose parentId is that entry's nameKey value; and the image
     * total equals the sum, so no image row lacks a served parent. indexKey doubles as the
     * assertion message, naming the catalogue that failed.
     */
    private static <P, I> void assertParentsAndImages(String indexKey, String nameKey, Class<P> parent, Class<I> image,
                                                      Property<String> parentId) throws IOException {
        JsonArray served = index(indexKey).getAsJsonArray();
        assertEquals(indexKey, served.size(), SQLite.select().from(parent).count());
        long images = 0;
        for (JsonElement e : served) {
            JsonObject p = e.getAsJsonObject();
            int count = p.getAsJsonArray("images").size();
            images += count;
            assertEquals(indexKey, count, SQLite.select().from(image).where(parentId.eq(p.get(nameKey).getAsString())).count());
        }
        assertEquals(indexKey, images, SQLite.select().from(image).count());
    }

    /**
     * Like assertParentsAndImages but keyed by CategoryName and read from the bundled assets. It
     * compares only per-category counts, with no image total.
     */
    private static <P, I> void assertCategories(String asset, Class<P> parent, Class<I> image, Property<String> parentId)
            throws IOException {
        JsonArray categories = asset(asset);
        assertEquals(asset, categories.size(), SQLite.select().from(parent).count());
        for (JsonElement e : categories) {
            JsonObject c = e.getAsJsonObject();
            assertEquals(asset, c.getAsJsonArray("images").size(),
                    SQLite.select().from(image).where(parentId.eq(c.get("CategoryName").getAsString())).count());
        }
    }

    private static JsonElement index(String key) throws IOException {
        // Served index files live under the aani-collage directory of the content root.
        return read(new File(ContentServer.CONTENT, "aani-collage/" + key));
    }

    private static JsonArray asset(String path) throws IOException {
        return read(new File("src/main/assets", path)).getAsJsonArray();
    }

    private static JsonElement read(File file) throws IOException {
        // The file's bytes are decoded as UTF-8 before parsing, and reading a missing file throws
        // IOException.
        return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
