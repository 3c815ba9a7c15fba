/*
 * Has Robolectric start NikApp as the application and checks, by identity, that its start-up hands
 * that same instance to FileDownloader.
 */
package sollebex.nikunj.nikssmanager2;

import static org.junit.Assert.assertSame;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = NikApp.class)
public class NikAppTest {

    @Test
    public void startingTheAppSetsUpFileDownloader() {
        assertSame(RuntimeEnvironment.getApplication(), FileDownloadHelper.getAppContext());
    }
}
