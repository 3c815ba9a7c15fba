/*
 * Builds a progress dialog with a pie chart and an ad slot, and keeps both the dialog and the pie
 * view as fields. createRateDialog must run first, because setCancelable, setprogress and show use
 * the objects it creates; setfinish checks for a null dialog and does nothing in that case.
 * Progress only moves forward, and setfinish closes the dialog.
 */
package sollebex.nikunj.nikssmanager2.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import az.plainpie.PieView;

import sollebex.nikunj.nikads.view.handling.Native;
import sollebex.nikunj.nikssmanager2.R;

public class DownloadDialog {



    AlertDialog dialog;

    PieView pieView;
    RelativeLayout adContainer;
    public DownloadDialog createRateDialog(Context context) {

        // The cast means the context must be an Activity; its content view only supplies layout
        // parameters, since attach is false.
        ViewGroup viewGroup = ( (Activity) context).findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_downloading, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);

        dialog = builder.create();

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        pieView = dialogView.findViewById(R.id.pieView);


        pieView.setPercentageBackgroundColor(context.getResources().getColor(R.color.blueColor));
        pieView.setPercentageTextSize(15);

        adContainer = dialogView.findViewById(R.id.ad_Container);

        // Fills the ad container inside the inflated layout before the dialog is shown.
        Native.Admob_mix_300(context,adContainer);

        return this;
    }

    public DownloadDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;


    }

    public void setfinish()
    {
        // Calling this twice, or before show, does nothing instead of dismissing a dialog that is
        // not on screen.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

    }
    public void setprogress(float progress)
    {
        // Only raises the value: if setprogress(60) is followed by setprogress(40), the pie stays
        // at 60, so late or out-of-order updates cannot move it back.
        if (pieView.getPercentage() < progress) {
            pieView.setPercentage(progress);
        }

    }

    public void show() {
        dialog.show();
    }



}
