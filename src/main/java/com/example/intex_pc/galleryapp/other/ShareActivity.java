/*
 * Shows an edited image once it has been saved, and lets the user share it, save it again, zoom
 * into it or go back to the main screen, optionally to a category. onCreate takes the image path
 * from the "imagePath" extra. When the extras are missing, or the value is null or empty, it uses
 * Constant.path instead. It then builds one FileProvider content URI, which each share branch
 * attaches as EXTRA_STREAM. A horizontal row of share icons picks its action by position, and a
 * vertical list built from a bundled JSON asset restarts MainActivity with the chosen category. A
 * Handler shows a rating dialog one second after creation, and onDestroy clears it.
 */
package com.example.intex_pc.galleryapp.other;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.example.intex_pc.galleryapp.Loge.EventFIrebaseLog;
import com.example.intex_pc.galleryapp.MainActivity;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.RecyclerItemClickListener;
import com.example.intex_pc.galleryapp.a_template.adapter.MainScreenAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.ShareIconAdapter;
import com.example.intex_pc.galleryapp.sharemodel.ResponseShare;
import com.example.intex_pc.galleryapp.sharemodel.ResponseShareItem;
import com.example.intex_pc.galleryapp.util.Constant;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import sollebex.nikunj.nikads.view.RateDialog;
import sollebex.nikunj.nikads.view.handling.Native;

/**
 * Handles back, home and preview taps through onClick; the share button, save button and both
 * lists use their own listeners.
 */
public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    private ShareIconAdapter shareIconAdapter;
    private ImageView btn_back, btn_home, btn_share;

    /**
     * Assigned in onCreate before any listener is attached, so every share path and
     * initShareIntent can read it without a null check.
     */
    Uri imageUri;
    private ImageView results_page_preview;
    private Bundle bundle;
    private ImageView shareImageview;
    RecyclerView mShareRecyclerView, recycler_view;
    /**
     * The empty default never survives onCreate, which always replaces it with the extra or with
     * Constant.path.
     */
    private String imagePath = "";
    private TextView savePath;
    private RelativeLayout self_ad_layout;
    /**
     * Holds the delayed rating-dialog post so that onDestroy can cancel it.
     */
    private Handler handler;

    private ImageView imageBigView;
    /**
     * Its visibility is the zoom state: the preview tap makes it visible and onBackPressed hides
     * it again.
     */
    private RelativeLayout layoutPreview;
    RelativeLayout results_page_layout;
    Button btn_save;
    EventFIrebaseLog eventFIrebaseLog;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Finds an installed app by substring instead of a fixed package: it lists the activities that
     * accept an image/jpeg SEND and takes the first one whose package name or activity class name,
     * lowercased, contains type. type must already be lowercase, because only the candidate side
     * is lowercased; with "face", a package named "com.example.surface" would also match.
     */
    private void initShareIntent(String type) {
        boolean found = false;
        Intent share = new Intent("android.intent.action.SEND");
        share.setType("image/jpeg");
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        // When no activity accepts the intent at all, the method returns without a toast and
        // without starting anything.
        if (!resInfo.isEmpty()) {
            Iterator it = resInfo.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ResolveInfo info = (ResolveInfo) it.next();
                // The first match in package-manager order wins, and the loop stops there.
                if (info.activityInfo.packageName.toLowerCase().contains(type) || info.activityInfo.name.toLowerCase().contains(type)) {
                    share.putExtra("android.intent.extra.SUBJECT", "Created With #Photo Collage Editor App");
                    share.putExtra("android.intent.extra.TEXT", "Created With #Photo Collage Editor App");
                    share.putExtra("android.intent.extra.STREAM", this.imageUri);
                    // setPackage narrows the chooser below to the matched app's activities.
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            if (!found) {
                // Shows the no_facebook_app message for any type that found no match.
                Toast.makeText(this, getString(R.string.no_facebook_app), Toast.LENGTH_SHORT).show();
            } else {
                startActivity(Intent.createChooser(share, "Select"));
            }
        }
    }


    /**
     * Builds a dialog from dialog_save, fills its ad_container with a native ad and shows it. The
     * high and medium buttons both dismiss the dialog and open SaveActivity with imagePath under
     * "path", so the two choices pass identical extras.
     */
    private void showSaveDilog() {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        AlertDialog.Builder builder = new AlertDialog.Builder(ShareActivity.this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_save, viewGroup, false);
        RelativeLayout frameLayout = dialogView.findViewById(R.id.ad_container);
        Button btn_medium = dialogView.findViewById(R.id.btn_medium);
        Button btn_high = dialogView.findViewById(R.id.btn_high);
        Native.Admob_mix_3001(ShareActivity.this, frameLayout);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        btn_high.setOnClickListener(v -> {
            alertDialog.dismiss();
            Intent intent = new Intent(ShareActivity.this, SaveActivity.class);
            intent.putExtra("path", imagePath);
            startActivity(intent);

        });

        btn_medium.setOnClickListener(v -> {
            alertDialog.dismiss();
            Intent intent = new Intent(ShareActivity.this, SaveActivity.class);
            intent.putExtra("path", imagePath);
            startActivity(intent);

        });
    }

    /**
     * Reads a whole asset into a String: the buffer is sized from available(), a single read()
     * fills it, and the bytes are decoded with the platform default charset. It returns null when
     * the asset cannot be opened or read.
     */
    public String inputStreamToString(String filepath) {
        try (InputStream open = getAssets().open(filepath)) {
            int available = open.available();
            byte[] bArr = new byte[available];
            open.read(bArr, 0, available);
            return new String(bArr);
        } catch (IOException e) {
            Log.e("TAG", "inputStreamToString: " + e.getMessage());
            return null;
        }
    }

    public void onBackPressed() {
        // 0 is the value of View.VISIBLE, so while the zoomed preview is showing, back closes it
        // instead of leaving the screen.
        if (this.layoutPreview.getVisibility() == 0) {
            this.layoutPreview.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                eventFIrebaseLog.setLog("Click_on_Back_Button");
                onBackPressed();
                return;
            case R.id.btn_home:
                eventFIrebaseLog.setLog("Click_on_Home_Button");
                // finishAffinity finishes this activity and those below it with the same affinity,
                // so the new MainActivity does not sit on top of the old editing screens.
                finishAffinity();
                Intent intent = new Intent(this, MainActivity.class);
                // false marks a plain return home; category clicks below send true together with a
                // category id.
                intent.putExtra("isShare", false);
                startActivity(intent);
                return;
            case R.id.results_page_preview:
                eventFIrebaseLog.setLog("Click_on_ZoomImage_Button");
                // A 600 ms fade aimed only at the view with id image. beginDelayedTransition has
                // to run before the visibility change so that the change is animated.
                Transition fade = new Fade();
                fade.setDuration(600);
                fade.addTarget(R.id.image);
                TransitionManager.beginDelayedTransition(this.results_page_layout, fade);
                layoutPreview.setVisibility(View.VISIBLE);
                return;
            default:
                return;
        }
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activitynewshare);
        eventFIrebaseLog = new EventFIrebaseLog(this);
        // getString returns null when the bundle exists but has no "imagePath" key, and the check
        // below catches that case as well as an empty string, so both fall back to Constant.path.
        this.bundle = getIntent().getExtras();
        if (this.bundle != null) {
            this.imagePath = this.bundle.getString("imagePath");
        } else {
            imagePath = Constant.path;
        }

        if (imagePath == null || imagePath.equals("")) {
            imagePath = Constant.path;
        }

        Log.e("SAvepath", "onCreate: " + imagePath);

        btn_save = findViewById(R.id.btn_save);
        this.mShareRecyclerView = findViewById(R.id.share_recycler_view);
        this.recycler_view = findViewById(R.id.recycler_view);
        this.imageBigView = findViewById(R.id.imageBigView);
        this.layoutPreview = findViewById(R.id.layoutPreview);
        this.results_page_preview = this.findViewById(R.id.results_page_preview);
        this.results_page_layout = this.findViewById(R.id.results_page_layout);
        this.btn_home = this.findViewById(R.id.btn_home);
        this.btn_back = this.findViewById(R.id.btn_back);
        this.btn_share = this.findViewById(R.id.btn_share);
        this.savePath = findViewById(R.id.savePath);
        this.btn_back.setOnClickListener(this);
        this.btn_home.setOnClickListener(this);
        this.results_page_preview.setOnClickListener(this);
        self_ad_layout = findViewById(R.id.self_ad_layout);
        Native.Admob_mix_3001(ShareActivity.this, self_ad_layout);
        savePath.setText("Path : " + imagePath);
        handler = new Handler();
        // Shows the rating dialog 1000 ms after creation; onDestroy removes this post if the
        // activity is gone before it runs.
        handler.postDelayed(() -> {
            RateDialog rateDialog = new RateDialog();
            rateDialog.createRateDialog(ShareActivity.this).show();
        }, 1000);
        // Loads the full image into the zoom view now, so the preview is ready the moment it is
        // shown.
        Picasso.get().load(new File(imagePath)).into(imageBigView);

        GridLayoutManager grid = new GridLayoutManager(ShareActivity.this, 2, RecyclerView.HORIZONTAL, false);
        mShareRecyclerView.setLayoutManager(grid);
        // This call replaces the two-row grid set just above, so the share icons lay out in a
        // single horizontal row.
        this.mShareRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        this.recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // A content URI lets the receiving app read the file without a raw path. getUriForFile
        // throws IllegalArgumentException when the path lies outside the roots configured for this
        // provider authority.
        imageUri = FileProvider.getUriForFile(this, "com.example.intex_pc.galleryapp.provider", new File(imagePath));
        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventFIrebaseLog.setLog("Click_on_Share_Button");

                // Sends no chooser title, so the system's own resolver picks the target.
                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

                startActivity(shareIntent);
            }
        });


        // Each position maps to a fixed action, so the icon order in the adapter set below must
        // stay in step with this switch: 0 is any app, 1, 2, 4 and 5 are fixed packages, 3 is name
        // matching and 6 is email.
        this.mShareRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this.mShareRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            public void onLongItemClick(View view, int i) {
            }

            public void onItemClick(View view, int i) {
                switch (i) {
                    case 0:

                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/*");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);

                        startActivity(shareIntent);

                        break;

                    case 1:

                        // With setPackage, startActivity throws when that app is not installed,
                        // and the catch turns this into the app-specific toast.
                        try {
                            Intent shareIntent1 = new Intent();
                            File imageToShare = new File(imagePath);
                            shareIntent1.setType("image/*");
                            shareIntent1.setAction(Intent.ACTION_SEND);
                            shareIntent1.putExtra(Intent.EXTRA_STREAM, imageUri);
                            shareIntent1.setPackage("com.instagram.android");
                            startActivity(shareIntent1);
                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_instagram_app), Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 2:
                        try {
                            Intent shareIntent1 = new Intent();
                            File imageToShare = new File(imagePath);
                            shareIntent1.setType("image/*");
                            shareIntent1.setAction(Intent.ACTION_SEND);
                            shareIntent1.putExtra(Intent.EXTRA_STREAM, imageUri);
                            shareIntent1.setPackage("com.whatsapp");

                            startActivity(shareIntent1);
                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_whatsapp_app), Toast.LENGTH_SHORT).show();
                        }


                        break;
                    case 3:

                        // Matches by substring through initShareIntent instead of naming one
                        // package.
                        initShareIntent("face");

                        break;

                    case 4:
                        try {
                            Intent shareIntent1 = new Intent();
                            File imageToShare = new File(imagePath);
                            shareIntent1.setType("image/*");
                            shareIntent1.setAction(Intent.ACTION_SEND);
                            shareIntent1.putExtra(Intent.EXTRA_STREAM, imageUri);
                            shareIntent1.setPackage("com.facebook.orca");

                            startActivity(shareIntent1);
                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_messanger_app), Toast.LENGTH_SHORT).show();

                        }
                        break;

                    case 5:
                        try {

                            Intent shareIntent1 = new Intent();
                            File imageToShare = new File(imagePath);
                            shareIntent1.setType("image/*");
                            shareIntent1.setAction(Intent.ACTION_SEND);
                            shareIntent1.putExtra(Intent.EXTRA_STREAM, imageUri);
                            shareIntent1.setPackage("com.twitter.android");
                            startActivity(shareIntent1);
                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_twitter_app), Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case 6:
                        try {
                            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

                            File imageToShare = new File(imagePath);
                            // This MIME type limits the chooser to apps that register for it, and
                            // the caught exception becomes the no_mail_app toast.
                            emailIntent.setType("vnd.android.cursor.dir/email");
                            emailIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                            startActivity(Intent.createChooser(emailIntent, "Send email..."));
                        } catch (Exception e) {
                            Toast.makeText(ShareActivity.this, getString(R.string.no_mail_app), Toast.LENGTH_SHORT).show();
                        }
                        break;

                }
            }
        }));

        shareIconAdapter = new ShareIconAdapter(this);
        mShareRecyclerView.setAdapter(shareIconAdapter);

        shareImageview = findViewById(R.id.results_page_thumbnail);
        // Fills the small thumbnail from the same file as the zoom view.
        Picasso.get().load(new File(imagePath)).into(shareImageview);


        // The bundled share/indexshare.json is parsed into a ResponseShare, and its item list
        // drives the vertical category list.
        String jsonString = inputStreamToString("share/indexshare.json");
        Gson gson = new Gson();
        ResponseShare responseShare = gson.fromJson(jsonString, ResponseShare.class);
        final MainScreenAdapter mainScreenAdapter = new MainScreenAdapter(this, responseShare.getResponse());
        recycler_view.setAdapter(mainScreenAdapter);

        mainScreenAdapter.setOnItemClickListener(new MainScreenAdapter.ClickListener() {
            @Override
            public void onItemClick(int position, View v, ResponseShareItem item) {
                // The event name is built from the category, so a category named "Frames" logs
                // "Click_on_Frames_Button".
                eventFIrebaseLog.setLog("Click_on_" + item.getCategoryName() + "_Button");
                finishAffinity();
                Intent intent = new Intent(ShareActivity.this, MainActivity.class);
                intent.putExtra("isShare", true);
                // Sends the item's id under "isCategory" together with isShare true, after
                // finishAffinity has cleared the screens below.
                intent.putExtra("isCategory", item.getId());
                startActivity(intent);

            }

            @Override
            public void onItemLongClick(int pos, View v) {

            }
        });

        // Saving goes through the quality dialog and does not open SaveActivity directly.
        btn_save.setOnClickListener(view -> showSaveDilog());


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post on this handler, including the rating dialog, so
        // it cannot show for a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
