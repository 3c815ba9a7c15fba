package sollebex.nikunj.nikads.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.handling.Native;

/**
 * Asks whether to leave the app, with a native ad. "Yes" finishes the activity that opened it
 * (so the context must be an Activity); "No" only closes the dialog.
 */
public class ExitDialog {
    Dialog dialog;

    public ExitDialog createRateDialog(final Context context) {
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(R.layout.dilog_exit);
        Native.Admob_mix_300(context, (RelativeLayout) this.dialog.findViewById(R.id.frame_native_164));
        this.dialog.findViewById(R.id.card_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ExitDialog.this.dialog.dismiss();
                ((Activity) context).finish();
            }
        });
        this.dialog.findViewById(R.id.card_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ExitDialog.this.dialog.dismiss();
            }
        });
        return this;
    }

    public void show() {
        this.dialog.show();
    }
}
