/*
 * Checks ManageUtil's remote listing operations when the content server cannot answer, requiring
 * each to report exactly one failure. setUp brings the database up as the app does and builds
 * ManageUtil on the Robolectric application. ContentStandIn points the AWS SDK either at a port
 * where nothing listens or at a server started on an empty temporary folder. Each Outcome is
 * passed in as the listener: its await() result holds the answers received, and its calls list
 * shows how many arrived.
 */
package sollebex.nikunj.nikssmanager2;

import static org.junit.Assert.assertEquals;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import sollebex.nikunj.nikssmanager2.db.NikssManagerDatabaseTest;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel;

/** ManageUtil's failure paths: the stand-in stopped (offline, signing fails) and no body. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ManageUtilFailureTest {

    private ManageUtil manageUtil;

    @Before
    public void setUp() {
        NikssManagerDatabaseTest.initAsTheAppDoes();
        manageUtil = new ManageUtil(RuntimeEnvironment.getApplication());
    }

    @Test
    public void everyRemoteOperationFailsOnceWhenTheServerIsStopped() throws Exception {
        // pointAtStoppedServer takes a free port by opening and closing a socket, so connections
        // there are refused.
        ContentStandIn.pointAtStoppedServer();
        // There are eleven outcomes, one for each operation called below, indexed 0 to 10 in call
        // order.
        Outcome[] outcomes = new Outcome[11];
        for (int i = 0; i < outcomes.length; i++) {
            outcomes[i] = new Outcome();
        }
        manageUtil.getBackgroundDirectorylist(outcomes[0]);
        manageUtil.getFrameDirectorylist(outcomes[1]);
        manageUtil.getStickerDirectorylist(outcomes[2]);
        manageUtil.getLenseDirectoryList(outcomes[3]);
        manageUtil.getNew3DFrameTemplateDirectoryList(outcomes[4]);
        manageUtil.getNewLenseFrameTemplateDirectoryList(outcomes[5]);
        manageUtil.getNewUniqueFrameTemplateDirectoryList(outcomes[6]);
        manageUtil.getTemplateDirectoryList(outcomes[7]);
        manageUtil.getUpdateTemplateDirectoryList(outcomes[8]);
        manageUtil.getPlayUpdate(outcomes[9]);
        manageUtil.getUpdated(outcomes[10]);
        // Every await finishes before any calls are counted, so a late second answer to an early
        // operation still shows up in the count below.
        for (int i = 0; i < outcomes.length; i++) {
            assertEquals("operation " + i, Collections.singletonList("failed"), outcomes[i].await());
        }
        for (int i = 0; i < outcomes.length; i++) {
            assertEquals("operation " + i + " answered twice", 1, outcomes[i].calls.size());
        }
    }

    @Test
    public void anIndexWithNoBodyFailsAndKeepsTheStoredRows() throws Exception {
        // An empty folder gives the server nothing to serve, so the index request comes back with
        // no body.
        File empty = Files.createTempDirectory("content").toFile();
        ContentServer server = ContentStandIn.start(empty);
        try {
            // A row is stored before the call to show that a failed listing leaves existing rows
            // in place.
            new ThumbStickerModel("a.png", "Kept", "sticker/Kept/a.png", 0).save();
            Outcome sticker = new Outcome();
            manageUtil.getStickerDirectorylist(sticker);
            assertEquals(Collections.singletonList("failed"), sticker.await());
            // Exactly the one row saved above is still there.
            assertEquals(1, SQLite.select().from(ThumbStickerModel.class).count());

            Outcome updated = new Outcome();
            manageUtil.getUpdated(updated);
            assertEquals(Collections.singletonList("failed"), updated.await());
        } finally {
            // Stops the server even when an assertion fails, so the port is released.
            server.stop();
        }
    }
}
