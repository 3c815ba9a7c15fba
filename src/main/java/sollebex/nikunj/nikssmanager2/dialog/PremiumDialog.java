/*
 * Presents a dialog with a caller-supplied bitmap and two choices that are routed to a
 * DialogClicker. Each button dismisses the dialog first. The unlock button then calls yesClicked
 * and the pro button calls noClicked; if no listener is set, either button finishes the hosting
 * Activity. The dialog is shown inside createRateDialog. Because the click handlers read the
 * listener field when they are clicked, setButtonListner still takes effect when it is called
 * after createRateDialog returns.
 */
package sollebex.nikunj.nikssmanager2.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikssmanager2.R;

public class PremiumDialog {
    AlertDialog dialog;
    DialogClicker buttonListener;

    public PremiumDialog createRateDialog(Context context, Bitmap bitmap) {

        // The cast requires the context to be an Activity, and the same Activity is the one
        // finished when no listener is set.
        ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_premium, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);

        dialog = builder.create();

        // The dialog is shown before the close button and the other handlers are attached; this is
        // fine, since they are all attached before this method returns.
        dialog.show();

        final ImageView ivCLose = dialogView.findViewById(R.id.ivCLose);

        final ProgressBar pdProgress = dialogView.findViewById(R.id.pdProgress);


        ivCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        ImageView ivImage = dialogView.findViewById(R.id.ivImage);
        ivImage.setImageBitmap(bitmap);

        FrameLayout btnUnlock = dialogView.findViewById(R.id.btnUnlock);
        FrameLayout btnPro = dialogView.findViewById(R.id.btnPro);


        btnUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();

                // The listener is looked up at click time. A null listener means there is no
                // caller to notify, so the hosting Activity is closed.
                if (buttonListener != null) buttonListener.yesClicked();
                else ((Activity) context).finish();
            }


        });

        btnPro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                dialog.dismiss();

                // This mirrors the unlock button, but it reports noClicked, so the caller can tell
                // the two choices apart.
                if (buttonListener != null) buttonListener.noClicked();
                else ((Activity) context).finish();
            }

        });


        // The transparent background is applied after show and still replaces the default frame,
        // leaving only the layout's own shape visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return this;
    }

    public PremiumDialog setButtonListner(DialogClicker listner) {
        this.buttonListener = listner;
        return this;
    }

    public PremiumDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;


    }


    public void show() {
        dialog.show();
    }

}
