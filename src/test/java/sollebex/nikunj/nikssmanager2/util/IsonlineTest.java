/*
 * Checks under Robolectric that Isonline reports to its listener on the main looper: true with the
 * default active network, then false once the shadow ConnectivityManager's active network is
 * cleared.
 */
package sollebex.nikunj.nikssmanager2.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IsonlineTest {

    @Test
    public void theAnswerArrivesOnTheUiThread() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> answers = new ArrayList<>();
        // Each answer is recorded as "<available> <on main looper>", so the single assertion at
        // the end checks both the value and the thread.
        Isonline.NetworkAvailable listener = available ->
                answers.add(available + " " + (Looper.myLooper() == Looper.getMainLooper()));

        new Isonline(app, listener).execute();
        await(answers, 1);
        // Clearing the active network info is what makes the second check report false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new Isonline(app, listener).execute();
        await(answers, 2);

        assertEquals("[true true, false true]", answers.toString());
    }

    private static void await(List<String> answers, int size) throws InterruptedException {
        // Polls for up to 500 rounds of 10 ms (about five seconds), idling the main looper each
        // round so that answers posted to it run. On timeout it returns quietly and the assertion
        // then fails.
        for (int i = 0; i < 500 && answers.size() < size; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
