/*
 * Builds and shows a dialog that confirms leaving the editor. createRateDialog must run before
 * show, because it creates the Dialog. setButtonListner can be called before or after it, because
 * the click handlers read the listener field only when a button is pressed.
 */
package sollebex.nikunj.nikads.view.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.i.DialogClicker;

/**
 * Asks whether to leave an editor and lose the work. With a listener, the buttons call it; with
 * none, "Yes" finishes the activity that opened it (so the context must then be an Activity).
 */
public class SureExitDialog {
    /**
     * Null unless setButtonListner is called. While null, "Yes" finishes the opening activity and
     * "No" only closes the dialog.
     */
    DialogClicker buttonListener;

    Dialog dialog;

    public SureExitDialog createRateDialog(final Context context) {
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(R.layout.dilog_sure_exit);
        this.dialog.findViewById(R.id.card_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The dialog is dismissed first, so it is not left open on an activity that is
                // finishing.
                SureExitDialog.this.dialog.dismiss();
                if (SureExitDialog.this.buttonListener != null) {
                    SureExitDialog.this.buttonListener.yesClicked();
                    // Returning here skips finish, so with a listener the caller decides whether
                    // to leave.
                    return;
                }
                ((Activity) context).finish();
            }
        });
        this.dialog.findViewById(R.id.card_no).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SureExitDialog.this.dialog.dismiss();
                if (SureExitDialog.this.buttonListener != null) {
                    SureExitDialog.this.buttonListener.noClicked();
                }
            }
        });
        return this;
    }

    public SureExitDialog setButtonListner(DialogClicker clickListener) {
        this.buttonListener = clickListener;
        return this;
    }

    public void show() {
        this.dialog.show();
    }
}
