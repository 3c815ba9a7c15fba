/*
 * Checks how ManageUtil stores the 3D template index and how the DBFlow tables behind it behave
 * under the queries and updates the screens make. The first test serves the fixed INDEX from a
 * local HTTP server and stores it twice through New3DFrameJsonData, waiting on each call via load.
 * It then queries the parents, the grouped categories and one template's images. The second test
 * works on DownloadedNew3DModel rows directly, mixing a synchronous update with an asynchronous
 * delete that it polls for.
 */
package sollebex.nikunj.nikssmanager2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import sollebex.nikunj.nikssmanager2.db.NikssManagerDatabaseTest;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.newmodel.D3.D3ImagesItem;
import sollebex.nikunj.nikssmanager2.newmodel.D3.DownloadedNew3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.DownloadedNew3DModel_Table;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel_Table;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;


@RunWith(RobolectricTestRunner.class)
public class New3DTemplateStoreTest {

    /**
     * Two templates in two categories: Heart with two images and Star with one, so a correct store
     * gives 2 parent rows and 3 image rows.
     */
    private static final String INDEX = "[{\"Name\":\"Heart\",\"categoryName\":\"Love\",\"demourl\":\"http://h/d.png\",\"lock\":1,"
            + "\"images\":[{\"imageurl\":\"http://h/1.png\",\"name\":\"1.png\"},{\"imageurl\":\"http://h/2.png\",\"name\":\"2.png\"}]},"
            + "{\"Name\":\"Star\",\"categoryName\":\"Party\",\"demourl\":\"http://s/d.png\",\"lock\":0,"
            + "\"images\":[{\"imageurl\":\"http://s/1.png\",\"name\":\"1.png\"}]}]";

    @Test
    public void storingTheIndexTwiceKeepsOneCopyAndTemplatesComeBackWithTheirImages() throws Exception {
        Application app = NikssManagerDatabaseTest.initAsTheAppDoes();
        // Port 0 lets the system pick a free port. The handler answers every path with INDEX and
        // status 200, sending the body length up front.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = INDEX.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/new3d/index_new3d.json");
            ManageUtil manageUtil = new ManageUtil(app);
            assertEquals("complete", load(manageUtil, url));
            // A second store of the same index must not add rows; the counts checked after the
            // server stops show it replaced the first copy.
            assertEquals("complete", load(manageUtil, url));
        } finally {
            // Placed in finally so the port is released even when a load assertion fails.
            server.stop(0);
        }

        assertEquals(2, SQLite.select().from(New3DModel.class).count());
        assertEquals(3, SQLite.select().from(D3ImagesItem.class).count());

        // D3TemplateMActivity's tabs: each row loads its images while the cursor is open.
        List<New3DModel> tabs = SQLite.select().from(New3DModel.class)
                .groupBy(New3DModel_Table.categoryName).orderBy(New3DModel_Table.categoryName, true).queryList();
        // groupBy returns one row per category, and orderBy with true sorts ascending, so "Love"
        // comes before "Party".
        assertEquals("Love", tabs.get(0).getCategoryName());
        assertEquals("Party", tabs.get(1).getCategoryName());
        List<String> images = new ArrayList<>();
        // The test expects Heart's images in the same order as they appear in INDEX.
        for (D3ImagesItem item : tabs.get(0).getImages()) {
            images.add(item.getImageurl());
        }
        assertEquals(Arrays.asList("http://h/1.png", "http://h/2.png"), images);

        // Update3DTemplateAdapter's download counter.
        New3DModel heart = SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq("Heart")).querySingle();
        // Saving the parent after changing totalImage must update it in place and leave the image
        // table at 3 rows.
        heart.setTotalImage(3);
        heart.save();
        assertEquals(3, SQLite.select().from(New3DModel.class).where(New3DModel_Table.name.eq("Heart")).querySingle().getTotalImage());
        assertEquals(3, SQLite.select().from(D3ImagesItem.class).count());
    }

    @Test
    public void unlockRowsAreKeptPerTemplateAndAStaleOneIsDeletedInTheBackground() throws Exception {
        NikssManagerDatabaseTest.initAsTheAppDoes();
        // Update3DTemplateAdapter saves a row without paths when a template is unlocked.
        new DownloadedNew3DModel("http://h/d.png", "", "", "Heart", 0).save();
        // One row per template, told apart by name, as the where clauses below show.
        new DownloadedNew3DModel("http://s/d.png", "", "", "Star", 0).save();
        assertEquals(2, SQLite.select().from(DownloadedNew3DModel.class).count());

        // This runs synchronously, so Star's lock is 1 before the asynchronous delete is queued.
        SQLite.update(DownloadedNew3DModel.class).set(DownloadedNew3DModel_Table.lock.eq(1))
                .where(DownloadedNew3DModel_Table.name.eq("Star")).execute();
        SQLite.delete(DownloadedNew3DModel.class).where(DownloadedNew3DModel_Table.name.is("Heart")).async().execute();
        // async() runs the delete off the test thread, so this polls every 10 ms, up to 500 times
        // (about 5 s), until only one row remains. If that never happens, the assertions below
        // fail.
        for (int i = 0; i < 500 && SQLite.select().from(DownloadedNew3DModel.class).count() > 1; i++) {
            Thread.sleep(10);
        }

        assertNull(SQLite.select().from(DownloadedNew3DModel.class).where(DownloadedNew3DModel_Table.name.eq("Heart")).querySingle());
        assertEquals(1, SQLite.select().from(DownloadedNew3DModel.class).where(DownloadedNew3DModel_Table.name.eq("Star")).querySingle().getLock());
    }

    /** Runs ManageUtil's store of a fetched index and waits for its listener. */
    private static String load(ManageUtil manageUtil, URL url) throws InterruptedException {
        // Carries the answer from whichever thread calls the listener back to the waiting test
        // thread.
        AtomicReference<String> result = new AtomicReference<>();
        manageUtil.New3DFrameJsonData(url, new NikssListner() {
            @Override
            public void onComplete() {
                result.set("complete");
            }

            @Override
            public void onComplete(PlayUpdate updateData) {
                result.set("update");
            }

            @Override
            public void onFailed() {
                result.set("failed");
            }
        });
        // Each round idles the main looper so callbacks posted to it run, then sleeps 10 ms. After
        // 1000 rounds, about 10 s, null is returned if nothing answered.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }
}
