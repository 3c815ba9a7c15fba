/*
 * Checks the DBFlow database the app opens. initAsTheAppDoes repeats the app's sequence of
 * FlowManager.init calls, and ManageUtilTest and New3DTemplateStoreTest call it too, so all of
 * them run on the same set-up. The tests here save model rows directly and read them back with the
 * queries the screens use. They cover replacement of a repeated row, autoincrement ids across a
 * wipe, and images with the same name under different templates.
 */
package sollebex.nikunj.nikssmanager2.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.nikssmanagerGeneratedDatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.drip.DripItem;
import sollebex.nikunj.nikssmanager2.newmodel.drip.DripItem_Table;
import sollebex.nikunj.nikssmanager2.newmodel.portrait.DownloadPortraitDTO;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.ImagesDTO;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO;

@RunWith(RobolectricTestRunner.class)
public class NikssManagerDatabaseTest {

    /** The calls of ApplicationUtils.onCreate, then the one of MainActivity.onCreate. */
    public static Application initAsTheAppDoes() {
        Application app = RuntimeEnvironment.getApplication();
        // The order is plain init, then init with the generated database holder registered, then
        // plain init again. The first test asserts that NikssManager.db exists after this
        // sequence.
        FlowManager.init(app);
        FlowManager.init(new FlowConfig.Builder(app)
                .addDatabaseHolder(nikssmanagerGeneratedDatabaseHolder.class)
                .build());
        FlowManager.init(app);
        return app;
    }

    @Test
    public void firstRunRowsComeBackThroughTheScreensQueries() {
        Application app = initAsTheAppDoes();
        assertTrue(app.getDatabasePath("NikssManager.db").exists());

        // MainActivity.offlineDatasticker: one row per unpacked file; importing a file again
        // keeps one row for it.
        new BaseStickerModel("a.png", "Love", 1, "/files/sticker/Love/a.png").save();
        new BaseStickerModel("b.png", "Love", 1, "/files/sticker/Love/b.png").save();
        new BaseStickerModel("a.png", "Party", 1, "/files/sticker/Party/a.png").save();
        new BaseStickerModel("a.png", "Love", 1, "/files/sticker/Love/a.png").save();
        // offlineDripndPortraitandNeon: rows of an autoincrement table.
        new DownloadPortraitDTO("Portrait_frames_portrait_1.png", "/cache/1.png").save();
        new DownloadPortraitDTO("Portrait_frames_portrait_18.png", "/cache/18.png").save();

        // Four sticker saves give three rows because the last repeats the first, while both
        // portrait rows are kept as separate autoincrement rows.
        assertEquals(3, SQLite.select().from(BaseStickerModel.class).count());
        assertEquals(2, SQLite.select().from(DownloadPortraitDTO.class).queryList().size());

        // OfflineStickerFragment: the categories, then the files of each.
        List<BaseStickerModel> categories = SQLite.select(BaseStickerModel_Table.cat_name.distinct())
                .from(BaseStickerModel.class).queryList();
        // Selecting distinct cat_name yields one model per category, so Love and Party each appear
        // once.
        Set<String> names = new HashSet<>();
        for (BaseStickerModel category : categories) {
            names.add(category.getCat_name());
        }
        assertEquals(2, categories.size());
        assertEquals(new HashSet<>(Arrays.asList("Love", "Party")), names);

        Set<String> love = new HashSet<>();
        for (BaseStickerModel model : SQLite.select().from(BaseStickerModel.class)
                .where(BaseStickerModel_Table.cat_name.eq("Love")).queryList()) {
            love.add(model.getStore_path());
        }
        assertEquals(new HashSet<>(Arrays.asList("/files/sticker/Love/a.png", "/files/sticker/Love/b.png")), love);
    }

    @Test
    public void anAutoincrementRowIsUpdatedInPlaceAndInsertedAgainAfterTheTableIsWiped() {
        initAsTheAppDoes();
        DripItem item = new DripItem();
        item.setName("drip_1");
        item.setLock(1);
        item.save();
        // The first insert into the empty table gets id 1, which is written back into the model.
        assertEquals(1, item.getId());

        item.setLock(0);
        // With id 1 already present, save updates that row, so the count stays at 1.
        item.save();
        assertEquals(1, SQLite.select().from(DripItem.class).count());

        // ManageUtil.updateDripData wipes the table before storing the list again.
        SQLite.delete(DripItem.class).execute();
        assertEquals(0, SQLite.select().from(DripItem.class).count());
        // The model still carries id 1 but the table is empty, so save inserts it again; the
        // stored lock is the 0 set before the wipe.
        item.save();
        DripItem stored = SQLite.select().from(DripItem.class).where(DripItem_Table.name.eq("drip_1")).querySingle();
        assertEquals(0, stored.getLock());
        assertEquals(1, SQLite.select().from(DripItem.class).count());
    }

    @Test
    public void twoTemplatesKeepTheirOwnImageOfTheSameName() {
        initAsTheAppDoes();
        // ManageUtil.updateTemplateData stores each template's images with its name as parentId.
        for (String template : new String[]{"spring", "winter"}) {
            ImagesDTO image = new ImagesDTO();
            image.setName("1.png");
            image.setUrl("https://host/" + template + "/1.png");
            // Both images are named "1.png", so only parentId tells them apart.
            image.setParentId(template);
            image.save();
        }
        for (String template : new String[]{"spring", "winter"}) {
            // A new TemplateDTO with only its name set: getImagesItemList finds images by that
            // name, so each template gets exactly its own image.
            TemplateDTO stored = new TemplateDTO();
            stored.setName(template);
            List<ImagesDTO> images = stored.getImagesItemList();
            assertEquals(1, images.size());
            assertEquals("https://host/" + template + "/1.png", images.get(0).getUrl());
        }
    }
}
