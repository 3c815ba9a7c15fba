/*
 * Callback shape taking a billing response code and purchase-history records.
 */
package sollebex.nikunj.nikssmanager2.billing;

import com.android.billingclient.api.PurchaseHistoryRecord;

import java.util.List;

public interface InAppHistoryFetcher {

    void onGetHistory(int response, List<PurchaseHistoryRecord> records);
}
