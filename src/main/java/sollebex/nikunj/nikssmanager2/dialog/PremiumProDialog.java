/*
 * Shows the subscription offer with monthly and yearly buttons and keeps the stored "purchased"
 * flag in TinyDB in step with the billing service. A BillingManager is built with a listener for
 * purchase results, fills both price labels, and is asked for purchase history. Purchase results
 * and history both write the flag, and when it is true they hide the buy buttons and retitle the
 * dialog. Tapping an offer dismisses the dialog and starts the purchase flow for that product id,
 * so the result reaches the listener after the dialog is already closed.
 */
package sollebex.nikunj.nikssmanager2.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikads.view.util.Util;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.billing.BillingManager;
import sollebex.nikunj.nikssmanager2.billing.HistoryFetcher;

public class PremiumProDialog {
    AlertDialog dialog;
    DialogClicker buttonListener;

    private TinyDB tinyDB;
    private BillingManager mBillingManager;

    public PremiumProDialog createRateDialog(Context context) {

        ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_premiumyearly, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);

        dialog = builder.create();

        dialog.show();

        final ImageView ivCLose = dialogView.findViewById(R.id.ivCLose);
        TextView idProButton = dialogView.findViewById(R.id.idProButton);
        TextView tvMonth = dialogView.findViewById(R.id.tv_month);
        TextView tvYear = dialogView.findViewById(R.id.tv_year);



        TextView txtTitle = dialogView.findViewById(R.id.txtTitle);



        ivCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });



        FrameLayout btnMonth = dialogView.findViewById(R.id.btnMonth);
        FrameLayout btnYear = dialogView.findViewById(R.id.btnYear);

        tinyDB = new TinyDB(context);

        // Receives the outcome of a purchase flow started by btnMonth or btnYear. It reads
        // mBillingManager when it runs, so it relies on the assignment made right after it is
        // built.
        PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                // Any response code other than OK, including a user cancel, is only logged and
                // leaves the stored flag unchanged.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    Util.MojKaro();
                    tinyDB.putBoolean("purchased", true);
                    Toast.makeText(context, "You are successfully Subscribed", Toast.LENGTH_SHORT).show();
                    // The whole purchase list from this result is handed to the manager for
                    // acknowledgement.
                    mBillingManager.acknowledgement(billingResult,list);
                    // Reads the flag it just wrote back through a new TinyDB instance before
                    // hiding both offers and the pro button.
                    if (new TinyDB(context).getBoolean("purchased")) {
                        btnMonth.setVisibility(View.GONE);
                        btnYear.setVisibility(View.GONE);
                        idProButton.setVisibility(View.GONE);
                        txtTitle.setText("You have already Subscribed");
                    }
                } else {
                    Log.e("onPurchasesUpdated", "onPurchasesUpdated: Cancelled");
                }
            }
        };



        // The cast requires the context to be an Activity. Passing the listener here is how
        // purchase results come back to this dialog.
        mBillingManager = new BillingManager((Activity) context, purchasesUpdatedListener);


        // These product ids match the ones passed to startPurchaseFlow below, so the labels show
        // the prices of the products being sold.
        mBillingManager.setPrice("buy_monthly_package",tvMonth);
        mBillingManager.setPrice("buy_yearly_package",tvYear);

        // Uses the flag stored in earlier sessions, so a known subscriber sees the subscribed
        // state at once, before the history query answers.
        if (new TinyDB(context).getBoolean("purchased")) {
            btnMonth.setVisibility(View.GONE);
            btnYear.setVisibility(View.GONE);
            idProButton.setVisibility(View.GONE);
            txtTitle.setText("You have already Subscribed");
        }


        mBillingManager.gethistory(new HistoryFetcher() {
            @Override
            public void onGetHistory(int responseCode, @Nullable List<PurchaseHistoryRecord> list) {

                // A null or empty history sets the flag to false for later dialogs. Views already
                // hidden by the stored-flag check above stay hidden in this dialog.
                if (list == null || list.size() <= 0) {
                    Util.MojNoKaro();
                    tinyDB.putBoolean("purchased", false);
                }
                else {
                    // Any record at all counts as subscribed; the responseCode argument is not
                    // examined.
                    Util.MojKaro();
                    tinyDB.putBoolean("purchased", true);

                    if (new TinyDB(context).getBoolean("purchased")) {
                        btnMonth.setVisibility(View.GONE);
                        btnYear.setVisibility(View.GONE);
                        idProButton.setVisibility(View.GONE);
                        txtTitle.setText("You have already Subscribed");
                    }

                    // Every history record is passed to the manager for acknowledgement, one call
                    // per record.
                    for (PurchaseHistoryRecord purchase : list) {
                        mBillingManager.acknowledgement(purchase);
                    }


                }


            }
        });



        btnMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the purchase flow starts, so the purchase UI is
                // not shown on top of it.
                dialog.dismiss();
                mBillingManager.startPurchaseFlow("buy_monthly_package");

            }
        });

        btnYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                mBillingManager.startPurchaseFlow("buy_yearly_package");

            }
        });


        return this;
    }

    public PremiumProDialog setButtonListner(DialogClicker listner) {
        this.buttonListener = listner;
        return this;
    }

    public PremiumProDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;


    }


    public void show() {
        dialog.show();
    }

}
