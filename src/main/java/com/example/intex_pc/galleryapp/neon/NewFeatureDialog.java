/*
 * Builds an AlertDialog from the dialog_new layout and shows it at once. createRateDialog must run
 * before setCancelable or show, since both use the dialog it creates. The close, unlock and use
 * controls each dismiss the dialog, and unlock and use then call yesClicked or useClicked on the
 * DialogClicker if one is set. The click handlers read the clicker field at click time, so
 * setButtonListner can be chained after createRateDialog.
 */
package com.example.intex_pc.galleryapp.neon;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.example.intex_pc.galleryapp.R;

import sollebex.nikunj.nikads.view.i.DialogClicker;

public class NewFeatureDialog {

    AlertDialog alertDialog;
    Context context;
    FrameLayout frameunlock;
    DialogClicker clicker;
    Button btnUnlock, btnuse;
    ProgressBar pdProgress;


    public NewFeatureDialog createRateDialog(Context context) {

        this.context = context;
        // The cast requires an Activity context. The content view only supplies layout parameters
        // and is not attached, because attachToRoot is false.
        final ViewGroup nullParent = ((Activity) context).findViewById(android.R.id.content);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_new, nullParent, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        alertDialog = builder.create();
        alertDialog.show();

        btnuse = view.findViewById(R.id.btnuse);


        ImageView ivClose = view.findViewById(R.id.ivCLose);
        pdProgress = view.findViewById(R.id.pdProgress);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });


        btnUnlock = view.findViewById(R.id.btnUnlock);
        frameunlock = view.findViewById(R.id.frameunlock);


        btnUnlock.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // The null check lets the dialog work without a listener, and the dialog is
                // dismissed before the callback runs.
                if (clicker != null)
                    clicker.yesClicked();
            }
        });

        btnuse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                if (clicker != null)
                    clicker.useClicked();
            }
        });

        return this;
    }


    /**
     * Does nothing if the dialog was never created or is already hidden.
     */
    public void dismiss() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    public NewFeatureDialog setButtonListner(DialogClicker clicker) {
        this.clicker = clicker;

        return this;
    }

    public NewFeatureDialog setCancelable(boolean cancelable) {
        alertDialog.setCancelable(cancelable);
        return this;
    }

    /**
     * Shows the dialog again after a dismiss; createRateDialog must have been called first.
     */
    public void show() {
        alertDialog.show();
    }
}
