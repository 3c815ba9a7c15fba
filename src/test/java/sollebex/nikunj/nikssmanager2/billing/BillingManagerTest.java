/*
 * Drives BillingManager.acknowledgement with an OK result and single purchases built from JSON. It
 * then reads the "purchased" flag through TinyDB and the subscription status from the default
 * shared preferences, and finishes with handleUnsubscribed. The flag is read through the same
 * activity the manager was built with.
 */
package sollebex.nikunj.nikssmanager2.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import sollebex.nikunj.nikads.view.util.TinyDB;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    /** Only here is "purchased" set to paid: through an acknowledged purchase, then revoked. */
    @Test
    public void aPurchasedSubscriptionMakesTheUserPaidUntilItIsOnHold() throws JSONException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The purchases listener does nothing; the test only observes the stored flags.
        BillingManager billingManager = new BillingManager(activity, (result, purchases) -> { });
        TinyDB tinyDB = new TinyDB(activity);

        Purchase pending = new Purchase("{\"purchaseState\":4,\"purchaseToken\":\"p\"}", "signature");
        // This purchase's state must not set "purchased".
        billingManager.acknowledgement(ok(), Collections.singletonList(pending));
        assertFalse(tinyDB.getBoolean("purchased"));

        Purchase purchased = new Purchase("{\"purchaseState\":1,\"purchaseToken\":\"t\"}", "signature");
        // A purchase in this state sets the flag and also stores subscription status 1.
        billingManager.acknowledgement(ok(), Collections.singletonList(purchased));
        assertTrue(tinyDB.getBoolean("purchased"));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("subscription-status", 0));

        // Clears the flag and puts the manager into account hold.
        billingManager.handleUnsubscribed();
        assertFalse(tinyDB.getBoolean("purchased"));
        assertTrue(billingManager.isAccountHold());
    }

    private static BillingResult ok() {
        // Only the response code is set, and every acknowledgement call here receives this result.
        return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
    }
}
