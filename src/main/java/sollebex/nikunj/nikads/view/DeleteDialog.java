/*
 * Builds and shows a yes/no confirmation dialog with a native ad slot, and reports the choice to
 * an optional listener. createRateDialog must be called first, because it creates the Dialog and
 * looks up the views that setCancelable, setColor and show then use. Calling any of those before
 * it throws a NullPointerException. Each click handler reads the listener field when the click
 * happens, so setButtonListner can be called before or after createRateDialog.
 */
package sollebex.nikunj.nikads.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikads.view.i.DialogClicker;

public class DeleteDialog {
    CardView cardNoView;

    CardView cardYesView;

    DialogClicker buttonListener;

    Context context;

    Dialog dialog;

    AppCompatButton noThanksButton;

    AppCompatButton yesExitButton;

    /**
     * Inflates dilog_delete into a titleless, transparent dialog that dims the screen behind it to
     * 70 percent, and hands the ad container frame_native_164 to Native.Admob_mix_300. Returns
     * this so the setters can be chained.
     */
    public DeleteDialog createRateDialog(final Context context) {
        this.context = context;
        this.dialog = new Dialog(context);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        this.dialog.getWindow().setDimAmount(0.7f);
        this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.dialog.setContentView(R.layout.dilog_delete);
        Native.Admob_mix_300(context, (RelativeLayout) this.dialog.findViewById(R.id.frame_native_164));
        this.cardYesView = (CardView) this.dialog.findViewById(R.id.card_yes);
        this.cardNoView = (CardView) this.dialog.findViewById(R.id.card_no);
        this.yesExitButton = (AppCompatButton) this.dialog.findViewById(R.id.yesexit);
        this.noThanksButton = (AppCompatButton) this.dialog.findViewById(R.id.nothanks);
        // The dialog is dismissed before the choice is reported. With no listener set, "yes"
        // finishes the host, which requires the context to be an Activity.
        this.cardYesView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DeleteDialog.this.dialog.dismiss();
                if (DeleteDialog.this.buttonListener != null) {
                    DeleteDialog.this.buttonListener.yesClicked();
                    return;
                }
                ((Activity) context).finish();
            }
        });
        // "No" only dismisses when no listener is set.
        this.cardNoView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                DeleteDialog.this.dialog.dismiss();
                if (DeleteDialog.this.buttonListener != null) {
                    DeleteDialog.this.buttonListener.noClicked();
                }
            }
        });
        return this;
    }

    public DeleteDialog setButtonListner(DialogClicker clickListener) {
        this.buttonListener = clickListener;
        return this;
    }

    public DeleteDialog setCancelable(boolean cancel) {
        this.dialog.setCancelable(cancel);
        return this;
    }

    /**
     * The argument is a color resource id, not a color value. It is resolved once and then applied
     * to both cards and both buttons.
     */
    public DeleteDialog setColor(int color) {
        color = this.context.getResources().getColor(color);
        this.cardNoView.setCardBackgroundColor(color);
        this.cardYesView.setCardBackgroundColor(color);
        this.yesExitButton.setBackgroundColor(color);
        this.noThanksButton.setBackgroundColor(color);
        return this;
    }

    public void show() {
        this.dialog.show();
    }
}
