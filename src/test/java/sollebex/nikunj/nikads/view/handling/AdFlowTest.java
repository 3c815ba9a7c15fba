/*
 * Checks that interstitial and rewarded ads with no ad available still let the flow go on, and how
 * a purchased flag stored in TinyDB changes that. action records both close and failure as the
 * same "action" entry, so only whether the next step ran is checked. unlock records each reward
 * callback along with the earned flag. Each test idles the main looper after construction, so work
 * the constructor posted runs before show is called.
 */
package sollebex.nikunj.nikads.view.handling;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.i.RewardListner;
import sollebex.nikunj.nikads.view.util.TinyDB;

@RunWith(RobolectricTestRunner.class)
public class AdFlowTest {

    private static InterstialListner action(final List<String> calls) {
        return new InterstialListner() {
            public void onAdCloseClick() {
                calls.add("action");
            }

            public void onAdFailedClick() {
                calls.add("action");
            }

            public void onAdInstallClick() {
                calls.add("install");
            }
        };
    }

    private static RewardListner unlock(final List<String> calls) {
        return new RewardListner() {
            public void onAdopened() {
                calls.add("opened");
            }

            public void onAdClosed(boolean rewardEarned) {
                calls.add("closed " + rewardEarned);
            }

            public void onAdFailed() {
                calls.add("failed");
            }
        };
    }

    @Test
    public void interstitialWithNoAdStillRunsTheAction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        Base_am_interstial_new interstitial = new Base_am_interstial_new(activity);
        ShadowLooper.idleMainLooper();
        // There is no ad to show, yet the listener is still called, giving the first action.
        interstitial.ShowInterstial(action(calls));
        // A paying user is never shown an ad; the action runs all the same.
        new TinyDB(activity).putBoolean("purchased", true);
        // A new instance is made after the flag is stored, and the second entry shows the action
        // ran for it too.
        new Base_am_interstial_new(activity).ShowInterstial(action(calls));
        assertEquals("[action, action]", calls.toString());
    }

    @Test
    public void rewardWithNoAdReportsTheFailureButAPayingUserIsRewarded() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        Base_am_reward reward = new Base_am_reward(activity);
        ShadowLooper.idleMainLooper();
        // With no ad, only onAdFailed is called, with neither opened nor closed.
        reward.show(unlock(calls));
        new TinyDB(activity).putBoolean("purchased", true);
        // With purchased set, the listener gets onAdClosed(true) and no onAdopened, as the
        // expected list shows.
        new Base_am_reward(activity).show(unlock(calls));
        assertEquals("[failed, closed true]", calls.toString());
    }
}
