/*
 * Robolectric tests that store three rows in each of the five template tables and then host each
 * store's category tab for "b" on its own in a bare FragmentActivity. A single content server is
 * shared by the whole class. Before every test, the app is pointed at that server's port, the
 * database is set up and the rows are saved, so the tabs read stored data as well as the server.
 * One test rebuilds the hosting activity and checks that the list is still filtered. The other
 * test takes the network away, checks the no-internet view, then brings the network back and taps
 * retry.
 */
package sollebex.nikunj.nikssmanager2.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.raizlabs.android.dbflow.structure.BaseModel;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import java.io.IOException;
import java.nio.file.Files;

import contentserver.ContentServer;

import sollebex.nikunj.nikssmanager2.ContentStandIn;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.db.NikssManagerDatabaseTest;
import sollebex.nikunj.nikssmanager2.model.BaseTemplateModel;
import sollebex.nikunj.nikssmanager2.newmodel.D3.New3DModel;
import sollebex.nikunj.nikssmanager2.newmodel.lense.NewLenseModel;
import sollebex.nikunj.nikssmanager2.newmodel.unique.NewUniqueModel;
import sollebex.nikunj.nikssmanager2.newmodel.updatetemplate.TemplateDTO;
import sollebex.nikunj.nikssmanager2.ui.d3frame.D3FrameFragment;
import sollebex.nikunj.nikssmanager2.ui.lenseframe.LenseFrameFragment;
import sollebex.nikunj.nikssmanager2.ui.template.TemplateCategoryFragment;
import sollebex.nikunj.nikssmanager2.ui.uniqueFrame.UniqueFrameFragment;
import sollebex.nikunj.nikssmanager2.ui.updatetemplate.UpdateTemplateCategoryFragment;

/**
 * The category tabs of the template stores (3D, lens, unique, template, update template), each
 * hosted as its store's pager hosts it, over stored templates: one of category "a", two of "b".
 * Their rows sign their links against the content stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CategoryTabsTest {

    /**
     * Started once for the class and stopped after its last test; every test reads its port.
     */
    private static ContentServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // The server is rooted at a new, empty temporary directory.
        server = ContentStandIn.start(Files.createTempDirectory("content").toFile());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void storeTemplates() throws IOException {
        // This runs for every test, so whatever the app reads as its content address matches this
        // class's server.
        ContentStandIn.pointAt(server.getPort());
        // Must come before the save() calls below, which write through the database it sets up.
        NikssManagerDatabaseTest.initAsTheAppDoes();
        StoreScreens.prepare();
        // Each pair is a name and a category. Only b1 and b2 are in "b", so a correct "b" tab
        // shows 2 rows, and a1 is there to show that the other category is filtered out.
        String[][] rows = {{"a1", "a"}, {"b1", "b"}, {"b2", "b"}};
        for (String[] row : rows) {
            New3DModel d3 = new New3DModel();
            d3.setName(row[0]);
            d3.setCategoryName(row[1]);
            NewLenseModel lens = new NewLenseModel();
            lens.setName(row[0]);
            lens.setCategoryName(row[1]);
            NewUniqueModel unique = new NewUniqueModel();
            unique.setName(row[0]);
            unique.setCategoryName(row[1]);
            BaseTemplateModel template = new BaseTemplateModel();
            template.setName(row[0]);
            template.setZipUrl(row[0]);
            template.setCategoryName(row[1]);
            TemplateDTO update = new TemplateDTO();
            update.setName(row[0]);
            update.setCategoryName(row[1]);
            // The same name and category go into all five tables, so each table ends with three
            // rows (15 saves in all).
            for (BaseModel model : new BaseModel[]{d3, lens, unique, template, update}) {
                model.save();
            }
        }
    }

    /**
     * Returns new instances on every call, so a fragment is never added to more than one activity.
     */
    private static Fragment[] tabsOfB() {
        return new Fragment[]{new D3FrameFragment("b"), new LenseFrameFragment("b"), new UniqueFrameFragment("b"),
                new TemplateCategoryFragment("b"), new UpdateTemplateCategoryFragment("b")};
    }

    private static ActivityController<FragmentActivity> host(Fragment tab) {
        // setup() runs the activity through create, start and resume, so the commit below attaches
        // the tab to a live activity.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // commitNow adds the tab at once under the tag "tab", which tab() looks up.
        // android.R.id.content is the activity's root content container.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "tab").commitNow();
        return controller;
    }

    private static View tab(ActivityController<FragmentActivity> controller) {
        // The tab is looked up by tag rather than through the original reference because
        // recreate() leaves the fragment manager holding a restored instance, not the one passed
        // to host().
        return controller.get().getSupportFragmentManager().findFragmentByTag("tab").getView();
    }

    @Test
    public void aTabTheSystemRecreatesStillShowsOnlyItsCategory() throws Exception {
        for (Fragment fragment : tabsOfB()) {
            // After recreate() the tab is rebuilt from saved state, so it has to recover category
            // "b" without the test's constructor call.
            ActivityController<FragmentActivity> controller = host(fragment).recreate();
            RecyclerView list = tab(controller).findViewById(R.id.recycler_sticker_manager);
            // The list fills asynchronously. runUntil fails after 30 s with this name in its
            // message.
            StoreScreens.runUntil("list of " + fragment.getClass().getSimpleName(), () -> list.getAdapter() != null);
            // The simple class name is the assertion message, so a failure names the tab; 2 is b1
            // plus b2.
            assertEquals(fragment.getClass().getSimpleName(), 2, StoreScreens.count(list));
        }
    }

    @Test
    public void offlineATabOffersRetryWhichLoadsItOnceOnline() throws Exception {
        // This is the application's ConnectivityManager, whose Robolectric shadow lets the test
        // set the active network.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        for (Fragment fragment : tabsOfB()) {
            String name = fragment.getClass().getSimpleName();
            // The current network is kept so it can be put back before the retry.
            android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
            // A null active network makes the tab see the device as offline.
            shadowOf(connectivity).setActiveNetworkInfo(null);
            View root = tab(host(fragment));
            View noInternet = root.findViewById(R.id.nointernet);
            StoreScreens.runUntil("no-internet view of " + name, () -> noInternet.getVisibility() == View.VISIBLE);
            // The progress layout must be hidden when the no-internet view is shown.
            assertEquals(name, View.GONE, root.findViewById(R.id.lay_progress).getVisibility());

            // The network is restored before the click, so the retry finds a connection.
            shadowOf(connectivity).setActiveNetworkInfo(network);
            root.findViewById(R.id.tryagian).performClick();
            RecyclerView list = root.findViewById(R.id.recycler_sticker_manager);
            // Polling for two rows shows that the retry loaded the "b" list.
            StoreScreens.runUntil("list of " + name, () -> StoreScreens.count(list) == 2);
            assertEquals(name, View.GONE, noInternet.getVisibility());
        }
    }
}
