/*
 * Drives an unlock dialog through three visible states: an enabled UNLOCK button, a disabled
 * "Downloading" state with a progress bar, and a use button that replaces the unlock frame.
 * createRateDialog fills the ad container and shows the dialog. The caller then moves it between
 * states with reudownlooding, reunlock and showusenow, and each of these does nothing unless the
 * dialog is showing. Clicks are reported to the DialogClicker given to setButtonListner, and the
 * pro button replaces this dialog with a PremiumProDialog.
 */
package sollebex.nikunj.nikssmanager2.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikssmanager2.R;

public class UnLockDialog {
    AlertDialog dialog;
    DialogClicker buttonListener;
    ProgressBar progressBar;
    Button unlockButton, proButton, useButton;
    FrameLayout unlockFrame;
    /**
     * The context is kept so that reunlock and showusenow can load animations after
     * createRateDialog has returned.
     */
    Context context;

    public UnLockDialog createRateDialog(Context context, String title, boolean isPro) {
        this.context = context;
        ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_unlock, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        RelativeLayout ad_container=dialogView.findViewById(R.id.ad_container);
        // The ad container is taken from the inflated view and filled before the dialog is built
        // around it.
        Native.Admob_Dilog(context,ad_container);
        builder.setView(dialogView);

        dialog = builder.create();
        dialog.show();

       useButton=dialogView.findViewById(R.id.btnuse);
        final ImageView ivCLose = dialogView.findViewById(R.id.ivCLose);
        progressBar = dialogView.findViewById(R.id.pdProgress);

        ivCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
        unlockButton = dialogView.findViewById(R.id.btnUnlock);
        proButton = dialogView.findViewById(R.id.btnPro);

        // The pro button starts animating as soon as the dialog opens; showusenow stops it and
        // reunlock restarts it.
        Animation blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.button_jump);
        proButton.startAnimation(blinkAnimation);

        unlockFrame = dialogView.findViewById(R.id.frameunlock);

        unlockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlock keeps the dialog open and switches it to the downloading state before
                // calling yesClicked, so the caller can later call reunlock or showusenow on this
                // same instance. With no listener, the Activity is finished.
                if (buttonListener != null) {
                    unlockButton.setText("Downloading");
                    progressBar.setVisibility(View.VISIBLE);
                    unlockButton.setEnabled(false);
                    buttonListener.yesClicked();
                } else {
                    ((Activity) context).finish();
                }
            }
        });

        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Use always dismisses the dialog, and useClicked is reported only when a listener
                // is set.
                dialog.dismiss();
                if (buttonListener != null) {
                    buttonListener.useClicked();
                }

            }
        });
        proButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();


                // The new dialog is built on the same context; its createRateDialog already shows
                // it, so this show call acts on a dialog that is already visible.
                new PremiumProDialog().createRateDialog(context).show();

            }

        });


        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }

    /**
     * Puts the dialog back into the same downloading state that the unlock click sets.
     */
    public void reudownlooding() {
        if (dialog != null && dialog.isShowing()) {
            unlockButton.setText("Downloading");
            progressBar.setVisibility(View.VISIBLE);
            unlockButton.setEnabled(false);
        }
    }

    /**
     * Restores the opening state: the pro button animates again, the use button is hidden and its
     * animation cleared, and the unlock frame returns with an enabled UNLOCK button and no
     * progress bar.
     */
    public void reunlock() {
        if (dialog != null && dialog.isShowing()) {
            Animation blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.button_jump);
            proButton.startAnimation(blinkAnimation);
            useButton.clearAnimation();
            unlockButton.setEnabled(true);
            unlockFrame.setVisibility(View.VISIBLE);
            useButton.setVisibility(View.GONE);
            unlockButton.setText("UNLOCK");
            progressBar.setVisibility(View.GONE);
        }

    }
    /**
     * Final state: the pro button stops animating, the unlock frame is hidden, and the use button
     * appears with the jump animation.
     */
    public void showusenow(){
        if (dialog != null && dialog.isShowing()) {
            Animation blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.button_jump);
            proButton.clearAnimation();
            unlockFrame.setVisibility(View.GONE);
            useButton.setVisibility(View.VISIBLE);
            useButton.startAnimation(blinkAnimation);
        }
    }

    public UnLockDialog setButtonListner(DialogClicker listner) {
        this.buttonListener = listner;
        return this;
    }

    public UnLockDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;


    }


    public void show() {
        dialog.show();
    }

}
