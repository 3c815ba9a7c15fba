package sollebex.nikunj.nikads.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;

import sollebex.nikunj.nikads.R;

/**
 * Asks the user to rate the app. "Rate now" opens this package's page in the Play Store app, or on
 * the Play website when no store app is there; "Later" only closes the dialog.
 */
public class RateDialog {
    Dialog dialog;

    public RateDialog createRateDialog(final Context context) {
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(R.layout.dilog_rate);
        this.dialog.findViewById(R.id.btn_rate_now).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RateDialog.this.dialog.dismiss();
                String packageName = context.getPackageName();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
        this.dialog.findViewById(R.id.btn_rate_later).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                RateDialog.this.dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        this.dialog.show();
    }
}
