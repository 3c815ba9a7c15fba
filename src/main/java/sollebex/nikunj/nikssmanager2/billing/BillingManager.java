/*
 * Wraps the Play Billing client for subscription purchases. It keeps a cached map from SKU to its
 * details, which feeds price labels and the purchase flow, and it records the subscription state
 * in shared preferences. Each billing request is packed into a Runnable and goes through
 * startServiceConnectionIfNeeded, which runs it at once or after a successful connect. A fresh
 * connection also triggers a SKU details query. Purchases and history restores end in
 * handleSubscribed or handleUnsubscribed, which move the stored status between subscribed, account
 * hold and recovered.
 */
package sollebex.nikunj.nikssmanager2.billing;

import android.app.Activity;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikads.view.util.Util;
import sollebex.nikunj.nikssmanager2.NikApp;

public class BillingManager {

    /**
     * Stored under "subscription-status". A missing value reads as unsubscribed.
     * handleUnsubscribed moves subscribed or recovered to account hold, and handleSubscribed moves
     * account hold to recovered.
     */
    private static final int STATUS_UNSUBSCRIBED = 0;
    private static final int STATUS_SUBSCRIBED = 1;
    private static final int STATUS_SUBSCRIPTION_RECOVERED = 2;
    private static final int STATUS_ACCOUNT_HOLD = 7;

    private static final String[] HEX_CHARACTER_TABLE = {
            "0", "1", "2", "3", "4", "5", "6", "7",
            "8", "9", "A", "B", "C", "D", "E", "F"
    };

    private static final String TAG = "InAppManager";

    /**
     * A single slot. Each setPrice call that finds no cached price overwrites any earlier
     * listener, and the shared pendingPriceViews list keeps all waiting views from being lost.
     */
    OnPriceAvailable priceAvailableListener = null;
    /**
     * Maps SKU id to details. It stays null until the first OK details response, and it is set
     * with postValue, so getValue() may lag behind a response.
     */
    public MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails = new MutableLiveData<>();
    private final Activity mActivity;
    List<TextView> pendingPriceViews = new ArrayList<>();
    /**
     * Indexed by character code. The static block maps '0'-'9', 'A'-'F' and 'a'-'f' to 0-15, and
     * every other slot stays 0.
     */
    private static final int[] HEX_VALUE_TABLE = new int[256];

    static {
        Arrays.fill(HEX_VALUE_TABLE, 0);
        int length = HEX_CHARACTER_TABLE.length;
        for (int i = 0; i < length; i++) {
            byte bValue = (byte) i;
            String hexChar = HEX_CHARACTER_TABLE[i];
            HEX_VALUE_TABLE[hexChar.charAt(0)] = bValue;
            HEX_VALUE_TABLE[hexChar.toLowerCase().charAt(0)] = bValue;
        }
    }

    private BillingClient mBillingClient;
    TinyDB tinyDb;
    interface OnPriceAvailable {
        void priceAvailable();
    }

    public BillingManager(Activity activity, PurchasesUpdatedListener listener) {
        tinyDb=new TinyDB(activity);
        this.mActivity = activity;
        mBillingClient = BillingClient.newBuilder(activity)
                .enablePendingPurchases()
                .setListener(listener)
                .build();
        startServiceConnectionIfNeeded(null);
    }

    /**
     * Strips dashes from NikApp.AAID, hex-decodes the rest and Base64-encodes it without padding
     * or line breaks. For example, "ab-12" becomes bytes 0xAB 0x12, which encode to "A:qxI". It
     * returns null when the id is empty.
     */
    private String generateObfuscatedAccountId() {
        final String accountId = NikApp.AAID;
        if (!TextUtils.isEmpty(accountId)) {
            String id = accountId.replace("-", "");
            return "A:" + Base64.encodeToString(hexString2bytes(id), Base64.NO_PADDING | Base64.NO_WRAP);
        }
        return null;
    }

    private String generateObfuscatedProfileId() {
        // The default "NULL" is used when no "adChannel" preference exists, so this method never
        // returns null.
        final String a = PreferenceManager.getDefaultSharedPreferences(mActivity).getString("adChannel", "NULL");
        return "C:" + Base64.encodeToString(a.getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
    }

    private int getLocalSubscriptionStatus() {
        return PreferenceManager.getDefaultSharedPreferences(mActivity).getInt("subscription-status", STATUS_UNSUBSCRIBED);
    }

    /**
     * Decodes two hex characters per byte as high nibble << 4 | low nibble. An odd-length input
     * gets a trailing '0', so "a1f" becomes "a1f0", which decodes to 0xA1 (10<<4|1 = 161, stored
     * as -95) and then 0xF0. Null or empty input yields an empty array, and non-hex characters
     * decode as 0.
     */
    public static byte[] hexString2bytes(String input) {
        int len = (input == null) ? 0 : input.length();
        if (0 == len) {
            return new byte[0];
        }
        if (len % 2 != 0) {
            input = input + '0';
            len++;
        }

        byte[] bArray = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            char high = input.charAt(i);
            char low = input.charAt(i + 1);

            int highInt = HEX_VALUE_TABLE[high];
            int lowInt = HEX_VALUE_TABLE[low];
            int n = highInt << 4 | lowInt ;

            bArray[i / 2] = (byte) n;
        }

        return bArray;
    }

    private void setLocalSubscriptionStatus(int status) {
        PreferenceManager.getDefaultSharedPreferences(mActivity).edit()
                .putInt("subscription-status", status)
                .apply();
    }

    /**
     * When the client is already ready, the request runs synchronously. Otherwise it runs only
     * after an OK setup result, and it is followed by a SKU details refresh. On a setup error the
     * request is dropped after logging. A disconnect only logs, and the next call reconnects
     * because isReady() is then false.
     */
    private void startServiceConnectionIfNeeded(final Runnable executeOnSuccess) {
        if (mBillingClient.isReady()) {
            if (executeOnSuccess != null) {
                executeOnSuccess.run();
            }
            return;
        }

        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingResponseCode.OK) {
                    Log.i(TAG, "onBillingSetupFinished() response: " + billingResult.getResponseCode());
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                    querySkuDetails();
                } else {
                    Log.w(TAG, "onBillingSetupFinished() error code: " + billingResult.getResponseCode());
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                Log.w(TAG, "onBillingServiceDisconnected()");
            }
        });
    }

    /**
     * Only the first purchase in the list is examined, and only when the result is OK and that
     * purchase is in the PURCHASED state, so pending purchases change nothing. The local status is
     * updated before the acknowledgement is sent, and the acknowledgement's result is ignored.
     */
    public void acknowledgement(final BillingResult billingResult, final List<Purchase> purchases) {
        if (billingResult == null || billingResult.getResponseCode() != BillingResponseCode.OK
                || purchases == null || purchases.isEmpty()) {
            return;
        }
        Purchase purchase = purchases.get(0);
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        handleSubscribed();
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult acknowledgeResult) {
            }
        });
    }

    public void acknowledgement(PurchaseHistoryRecord record) {
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(record.getPurchaseToken())
                .build();
        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult acknowledgeResult) {
            }
        });
    }

    /**
     * The outcome depends only on whether any history record came back. If any did, the user
     * counts as subscribed and every record is acknowledged. If the list is null or empty, the
     * stored status is downgraded. The response code and dismissListener are not consulted.
     */
    public void checkRestore(DialogInterface.OnDismissListener dismissListener) {
        setonhistoryfetcher(new HistoryFetcher() {
            @Override
            public void onGetHistory(int response, final List<PurchaseHistoryRecord> records) {
                if (records != null && records.size() > 0) {
                    handleSubscribed();
                    for (PurchaseHistoryRecord record: records) {
                        acknowledgement(record);
                    }
                } else {
                    handleUnsubscribed();
                }
            }
        });

    }

    public void destroy() {
        // The connection is ended and the field cleared only when the client is ready. Otherwise
        // the field keeps its client.
        if (mBillingClient != null && mBillingClient.isReady()) {
            mBillingClient.endConnection();
            mBillingClient = null;
        }
    }

    public void gethistory(final HistoryFetcher fetcher) {
        // Queries subscription-type history and forwards the raw response code and record list
        // unchanged. The list may be null, so the fetcher must handle null.
        mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS, new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(@NonNull BillingResult responseCode, List<PurchaseHistoryRecord> gethistoryRecords) {
                fetcher.onGetHistory(responseCode.getResponseCode(), gethistoryRecords);
            }
        });
    }

    public void handleSubscribed() {
        // Coming back from account hold sets the status to recovered and leaves the "purchased"
        // flag untouched. Any other prior state sets "purchased" to true and the status to
        // subscribed.
        if (getLocalSubscriptionStatus() == STATUS_ACCOUNT_HOLD) {
            setLocalSubscriptionStatus(STATUS_SUBSCRIPTION_RECOVERED);
        } else {
            tinyDb.putBoolean("purchased",true);
            setLocalSubscriptionStatus(STATUS_SUBSCRIBED);
        }
        Util.MojKaro();
    }

    public void handleUnsubscribed() {
        final int currentStatus = getLocalSubscriptionStatus();
        // Only a subscribed or recovered user moves to account hold. An unsubscribed or
        // already-held status is left unchanged, and Util.MojNoKaro is not called.
        if (currentStatus == STATUS_SUBSCRIBED || currentStatus == STATUS_SUBSCRIPTION_RECOVERED) {
            setLocalSubscriptionStatus(STATUS_ACCOUNT_HOLD);
            tinyDb.putBoolean("purchased",false);
            Util.MojNoKaro();
        }
    }

    public boolean isAccountHold() {
        return getLocalSubscriptionStatus() == STATUS_ACCOUNT_HOLD;
    }

    public boolean isRecovered() {
        return getLocalSubscriptionStatus() == STATUS_SUBSCRIPTION_RECOVERED;
    }

    /**
     * All three ids are queried as subscription SKUs in one request. The result replaces the whole
     * cached map.
     */
    public void querySkuDetails() {
        Log.d(TAG, "querySkuDetails");
        final List<String> skuList = new ArrayList<>();
        skuList.add("android.test.purchased");
        skuList.add("buy_monthly_package");
        skuList.add("buy_yearly_package");
        Log.i(TAG, "querySkuDetailsAsync");
        querySkuDetailsAsync(BillingClient.SkuType.SUBS, skuList);
    }

    public void querySkuDetailsAsync(@BillingClient.SkuType final String itemType, final List<String> skuList) {
        // Runs once the billing client is connected
        Runnable queryRequest = new Runnable() {

            @Override
            public void run() {
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(skuList)
                        .setType(itemType)
                        .build();
                mBillingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(@NonNull BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                        String debugMessage = billingResult.getDebugMessage();
                        // Only an OK response updates skusWithSkuDetails. Every error code only
                        // logs, so the previous map stays in place.
                        switch (billingResult.getResponseCode()) {
                            case BillingResponseCode.OK:
                                Log.i(TAG, "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + debugMessage);
                                if (skuDetailsList == null) {
                                    Log.w(TAG, "onSkuDetailsResponse: null SkuDetails list");
                                    skusWithSkuDetails.postValue(Collections.emptyMap());
                                } else {
                                    Map<String, SkuDetails> newSkusDetailList = new HashMap<>();
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        newSkusDetailList.put(skuDetails.getSku(), skuDetails);
                                    }
                                    // postValue delivers the map to the main thread later, so the
                                    // priceAvailable callback below can still read the earlier map
                                    // through getValue(). In that case setPrice's listener simply
                                    // issues another query.
                                    skusWithSkuDetails.postValue(newSkusDetailList);
                                    Log.i(TAG, "onSkuDetailsResponse: count " + newSkusDetailList.size());
                                    // An empty result posts an empty map but never wakes the price
                                    // listener, so views waiting for a price stay pending.
                                    if(newSkusDetailList.size()>0){
                                        if (priceAvailableListener != null) {
                                            priceAvailableListener.priceAvailable();
                                        }
                                    }
                                }
                                break;
                            case BillingResponseCode.SERVICE_DISCONNECTED:
                            case BillingResponseCode.SERVICE_UNAVAILABLE:
                            case BillingResponseCode.BILLING_UNAVAILABLE:
                            case BillingResponseCode.ITEM_UNAVAILABLE:
                            case BillingResponseCode.DEVELOPER_ERROR:
                            case BillingResponseCode.ERROR:
                                Log.i(TAG, "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + debugMessage);
                                break;
                            case BillingResponseCode.USER_CANCELED:
                                Log.i(TAG, "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + debugMessage);
                                break;
                            case BillingResponseCode.FEATURE_NOT_SUPPORTED:
                            case BillingResponseCode.ITEM_ALREADY_OWNED:
                            case BillingResponseCode.ITEM_NOT_OWNED:
                            default:
                                Log.i(TAG, "onSkuDetailsResponse: " + billingResult.getResponseCode() + " " + debugMessage);
                        }
                    }
                });
            }
        };

        startServiceConnectionIfNeeded(queryRequest);
    }

    /**
     * The view's current text serves as the format string, so a label "Buy for %s" with price
     * "$4.99" becomes "Buy for $4.99". The view is tagged with its SKU so that a later flush can
     * look up its own price. It is added to the pending list even on the immediate path, and a
     * later flush then reformats text that has no %s left, which String.format returns unchanged.
     */
    public void setPrice(String sku, TextView textView) {
        pendingPriceViews.add(textView);
        textView.setTag(sku);

        // A one-element array lets the anonymous listener assign the looked-up details.
        final SkuDetails [] holder = {null};
        if (skusWithSkuDetails.getValue() != null)
            holder[0] = skusWithSkuDetails.getValue().get(sku);

        if (holder[0] == null) {
            priceAvailableListener = new OnPriceAvailable() {
                @Override
                public void priceAvailable() {
                    if (skusWithSkuDetails.getValue() != null)
                        holder[0]=skusWithSkuDetails.getValue().get(sku);

                    // If this SKU is still missing (including when the posted map has not landed
                    // yet), the listener stays installed and queries again. Otherwise it formats
                    // every pending view and then resets both the list and the listener.
                    if (holder[0] == null) {
                        querySkuDetails();
                    } else {
                        for (TextView textView: pendingPriceViews) {
                            // each view takes the price of the sku it was added with
                            SkuDetails details = skusWithSkuDetails.getValue().get((String) textView.getTag());
                            textView.setText(String.format(textView.getText().toString(), details.getPrice()));
                        }
                        pendingPriceViews = new ArrayList<>();
                        priceAvailableListener = null;
                    }
                }
            };

            querySkuDetails();
        } else {
            textView.setText(String.format(textView.getText().toString(), holder[0].getPrice()));
        }
    }

    public void setonhistoryfetcher(HistoryFetcher pro) {
        gethistory(pro);
    }

    public void startPurchaseFlow(final String sku) {
        Runnable purchaseFlowRequest = new Runnable() {
            @Override
            public void run() {
                BillingFlowParams billingFlowParams;
                // The details must already be cached. A purchase cannot start until a details
                // query has completed for this SKU.
                SkuDetails skuDetails = skusWithSkuDetails.getValue() != null ? skusWithSkuDetails.getValue().get(sku) : null;
                if (skuDetails != null) {
                    billingFlowParams = BillingFlowParams.newBuilder()
                            .setSkuDetails(skusWithSkuDetails.getValue().get(sku))
                            .setObfuscatedAccountId(generateObfuscatedAccountId())
                            .setObfuscatedProfileId(generateObfuscatedAccountId() != null ? generateObfuscatedProfileId() : null)
                            .build();

                    mBillingClient.launchBillingFlow(mActivity, billingFlowParams);
                } else {
                    Log.e("Billing", "Could not find SkuDetails to make purchase.");
                    // Requests details again so that a retry by the user can find them.
                    querySkuDetails();
                    Toast.makeText(mActivity, "Something went wrong with Billing, Please Try Again.", Toast.LENGTH_SHORT).show();
                }
            }
        };

        startServiceConnectionIfNeeded(purchaseFlowRequest);
    }
}
