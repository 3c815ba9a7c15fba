/*
 * Shows a dialog that promotes another app described by a PlayUpdate: the app name and two images
 * go into the layout, and the install button opens the PlayUpdate's play link. createRateDialog
 * already shows the dialog, so a later show call brings back the same instance. setCancelable and
 * show depend on createRateDialog having run, because they use the dialog it creates.
 */
package sollebex.nikunj.nikssmanager2.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;

public class InstallProDialog {
    AlertDialog dialog;
    private TinyDB tinyDB;

    public InstallProDialog createRateDialog(Context context, PlayUpdate playUpdate) {


        // The cast requires the context to be an Activity.
        ViewGroup viewGroup = ((Activity) context).findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_installpro, viewGroup, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);

        dialog = builder.create();

        // The dialog is shown before the views are wired; this works because the layout was
        // inflated before create, so the views already exist.
        dialog.show();

        ImageView appIcon = dialogView.findViewById(R.id.appIcon);
        ImageView imageMain = dialogView.findViewById(R.id.imageMain);

        FrameLayout btnInstall = dialogView.findViewById(R.id.btnInstall);
        TextView appName = dialogView.findViewById(R.id.appName);

        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link string is parsed into a Uri and opened with ACTION_VIEW, so the system
                // picks an app that handles it; the dialog itself stays open.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(playUpdate.getPlayLink())));

            }
        });

        appName.setText(playUpdate.getAppName());
        // Picasso loads both images asynchronously, so the dialog can appear before the pictures
        // arrive.
        Picasso.get().load(playUpdate.getAppIcon()).into(appIcon);
        Picasso.get().load(playUpdate.getImageUrl()).into(imageMain);






        return this;
    }

    public InstallProDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;


    }


    public void show() {
        dialog.show();
    }

}
