package com.example.intex_pc.galleryapp.other;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A modal "working" dialog: a spinning progress bar and the text passed in the "text" argument.
 * It cannot be cancelled by the user; the caller dismisses it when the work is done.
 */
public class ProcessDialogFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(requireContext()));
        TextView text = new TextView(requireContext());
        text.setPadding(pad, 0, 0, 0);
        if (getArguments() != null) {
            text.setText(getArguments().getString("text"));
        }
        layout.addView(text);
        return new AlertDialog.Builder(requireContext()).setView(layout).create();
    }
}
