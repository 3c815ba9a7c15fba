/*
 * Acts as the app's home screen: it binds menu buttons, an image slider and three bottom icons to
 * photo selectors and template or store managers, and many launches first show an interstitial
 * whose close and failure callbacks both continue to the target screen. Template managers are
 * started for a result with request codes 10, 20, 30 or 40; the folder path they return is read as
 * index.json, parsed with Gson into a TemplateFile, and stored in static Constant fields before
 * the matching selector opens, while codes 41 to 43 pass a store item name instead. On first run
 * with storage permission, a background task copies bundled assets to external storage, unzips
 * them and saves one database row per resulting file or folder. Handlers share mutable static
 * flags in Constant and ManageUtil, so many launch paths set those flags just before starting the
 * next screen.
 */
package com.example.intex_pc.galleryapp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.Loge.EventFIrebaseLog;
import com.example.intex_pc.galleryapp.a_template.CollagePhotoSelector_new;
import com.example.intex_pc.galleryapp.a_template.model.TemplateFile;
import com.example.intex_pc.galleryapp.adapter.SliderAdapter;
import com.example.intex_pc.galleryapp.creation.AllIMGGridActivity;
import com.example.intex_pc.galleryapp.neon.NewFeatureDialog;
import com.example.intex_pc.galleryapp.other.CollagePhotoSelector;
import com.example.intex_pc.galleryapp.other.FreeSinglePhotoSelectorActivity;
import com.example.intex_pc.galleryapp.other.N_FreeMultiPhotoSelectorActivity;
import com.example.intex_pc.galleryapp.other.N_LencePhotoSelecterActivity;
import com.example.intex_pc.galleryapp.other.N_UniqMultiPhotoSelectorActivity;
import com.example.intex_pc.galleryapp.util.Constant;
import com.google.gson.Gson;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.smarteist.autoimageslider.SliderView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

import sollebex.nikunj.nikads.view.ExitDialog;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.dialog.InstallProDialog;
import sollebex.nikunj.nikssmanager2.dialog.PremiumProDialog;
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.DownloadedLenseResponse;
import sollebex.nikunj.nikssmanager2.model.PlayUpdate;
import sollebex.nikunj.nikssmanager2.newmodel.drip.DownloadDripDTO;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.DownloadSpiralDTO;
import sollebex.nikunj.nikssmanager2.newmodel.portrait.DownloadPortraitDTO;
import sollebex.nikunj.nikssmanager2.remote.NikssListner;
import sollebex.nikunj.nikssmanager2.remote.UpdateListner;
import sollebex.nikunj.nikssmanager2.ui.bg.BackgroundManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.d3frame.D3TemplateMActivity;
import sollebex.nikunj.nikssmanager2.ui.frame.FrameManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.lenseframe.LenseTemplateMActivity;
import sollebex.nikunj.nikssmanager2.ui.sticker.StickerManagerActivity;
import sollebex.nikunj.nikssmanager2.ui.uniqueFrame.UniqueTemplateMActivity;
import sollebex.nikunj.nikssmanager2.ui.updatetemplate.UpdateTemplateMActivity;

/**
 * Implementing View.OnClickListener lets the gift, feedback and my-creation layouts share the
 * single onClick switch below; every other view gets its own anonymous listener inside onCreate.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this activity as the first step of onCreate and then used for intents, dialogs and
     * the ad helper, so it is null for any code that runs before onCreate.
     */
    Context context;
    /**
     * Created in onCreate before showDialog can start the getAll task, which calls several update
     * methods on it; the bottom manager icons also call through it before they launch their
     * screens.
     */
    ManageUtil manageUtil;
    public String TAGName = "MainActivity_";
    /**
     * Read here only inside the getUpdated callback, where its "isUpdateData" value is logged.
     */
    private TinyDB tinyDB;
    /**
     * Interstitial helper shared by the ad-gated buttons; most close and failure callbacks replace
     * it with a new instance after use, and the my-creation and lens handlers rebuild it first if
     * it is null.
     */
    Base_am_interstial_new base_am_interstial_new;

    /**
     * Bottom-bar icons bound by initView; each one opens a store manager for a result code between
     * 41 and 43.
     */
    private ImageView ivStickerManage,ivFrameManage,ivBackgroundManage;

    /**
     * Casts the context to Activity, so a plain application context would throw
     * ClassCastException; below Lollipop the method does nothing, and the system-bar flag has to
     * be added for setStatusBarColor to take effect.
     */
    public static void changeStatusBarColor(Context context, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final Window window = ((Activity) context).getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }

    }

    /**
     * Copies the asset at filename into the external cache directory under the name filename2 and
     * returns the written path, or null if any step throws; an existing file of that name is
     * overwritten because FileOutputStream truncates it.
     */
    private String copyFile(String filename, String filename2) {
        AssetManager assetManager = getAssets();

        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(filename);
            // getExternalCacheDir can return null when shared storage is unavailable; the
            // exception that follows is caught below and the method returns null.
            File file = new File(getExternalCacheDir().getAbsolutePath());
            file.mkdir();
            Log.e("file1", file.getAbsolutePath() + "..");
            // The joined path flattens the asset's folders, so copying "bg/bg.zip" as "bg.zip"
            // produces <cache>/bg.zip, and two assets given the same filename2 write to the same
            // file.
            File outFile = new File(file + "/" + filename2);
            if (!outFile.exists())
                outFile.createNewFile();
            out = new FileOutputStream(outFile);
            // Copies in 1024-byte chunks until read returns -1 at end of stream, so assets of any
            // size pass through without being held in memory at once.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Both streams are closed and set to null on success so the finally block skips them
            // and only closes what an exception left open.
            in.close();
            in = null;
            out.flush();
            out.close();
            out = null;
            return outFile.getPath();

        } catch (Exception e) {
            Log.e("tag", e.getMessage());
        } finally {
            try {
                if (in != null)
                    in.close();
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reached only after an exception, which callers treat as a failed copy.
        return null;
    }


    private String getGooglePlayStoreUrl(String packagename) {
        PackageManager manager = context.getApplicationContext().getPackageManager();
        Uri uri = Uri.parse("market://details?id=" + packagename);
        Intent storeIntent = new Intent(Intent.ACTION_VIEW).setData(uri);
        if (storeIntent.resolveActivity(manager) != null) {  // Market available
            return "market://details?id=" + packagename;
        } else {  // Market app not installed, use the web URL
            return "https://play.google.com/store/apps/details?id=" + packagename;
        }
    }

    /**
     * Must run after setContentView, since findViewById before then returns null and the listeners
     * set at the end of onCreate would fail.
     */
    private void initView() {
        ivStickerManage = findViewById(R.id.ivStickerManage);
        ivFrameManage = findViewById(R.id.ivFrameManage);
        ivBackgroundManage = findViewById(R.id.ivBackgroundManage);
    }


    /**
     * Returns true as soon as any listed permission should show a rationale, and false for an
     * empty array or when none do.
     */
    private boolean shouldShowRequestPermission(String[] permissions) {
        for (String permission : permissions) {
            boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
            if (rationale)
                return rationale;
        }
        return false;
    }

    /**
     * Sizes the buffer from available() and fills it with one read call, decoding the bytes with
     * the platform default charset; an IOException yields null, which makes Gson parsing in
     * onActivityResult fail inside its try block.
     */
    public String inputStreamToString(InputStream inputStream) {
        try {
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes, 0, bytes.length);
            String json = new String(bytes);
            return json;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * On Marshmallow and later, a missing grant triggers a request with code 92 and returns false,
     * so the work that needs storage continues in onRequestPermissionsResult; below that,
     * install-time grants make it return true.
     */
    public boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                Log.v("permisson", "Permission is revoked");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("permisson", "Permission is granted");
            return true;
        }
    }

    /**
     * Runs on the LongOperation background thread: it copies bg/bg.zip, unzips it into the
     * external files directory and expects a BG folder holding one subfolder per category, saving
     * one BaseBGModel per image, e.g. BG/Nature/a.png becomes ("a.png", "Nature", 1, its absolute
     * path).
     */
    public void offlineDataBackground() {

        String path = copyFile("bg/bg.zip", "bg.zip");

        // A failed copy stops this import only; LongOperation still goes on to the next import.
        if (path == null)
            return;

        try {
            File file = new File(path);
            ZipFile zipFile = new ZipFile(file);
            // An extraction error is only logged, so the listing below still runs on whatever is
            // already in the target directory.
            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());
        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }

        String filename = getExternalFilesDir(null).getAbsolutePath() + "/BG";

        File file1 = new File(filename);
        File[] files = file1.listFiles();
        // The outer loop walks category folders and the inner loop walks the files inside each
        // one, so files placed directly in BG are treated as folders and listed in turn.
        for (int p = 0; p < files.length; p++) {
            File file2 = new File(files[p].getAbsolutePath());
            File img[] = file2.listFiles();
            for (int a = 0; a < img.length; a++) {
                File im = img[a];
                BaseBGModel baseBGModel = new BaseBGModel(im.getName(), files[p].getName(), 1, im.getAbsolutePath());
                baseBGModel.save();
            }
        }

    }

    /**
     * Same copy, unzip and save flow as the background import, but the zip must produce a
     * lower-case "sticker" folder, because the path below is matched exactly on a case-sensitive
     * file system.
     */
    public void offlineDatasticker() {

        String path = copyFile("sticker/sticker.zip", "sticker.zip");

        if (path == null)
            return;

        try {
            File file = new File(path);
            ZipFile zipFile = new ZipFile(file);
            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());
        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }


        String filename = getExternalFilesDir(null).getAbsolutePath() + "/sticker";

        File file1 = new File(filename);
        File[] files = file1.listFiles();
        for (int p = 0; p < files.length; p++) {
            File file2 = new File(files[p].getAbsolutePath());
            File img[] = file2.listFiles();
            for (int a = 0; a < img.length; a++) {
                File im = img[a];
                // Each sticker row stores the file name, its parent folder as the category, the
                // value 1 and the absolute path.
                BaseStickerModel baseBGModel = new BaseStickerModel(im.getName(), files[p].getName(), 1, im.getAbsolutePath());
                baseBGModel.save();
            }
        }
    }

    /**
     * Copies single bundled PNGs rather than a zip and saves one database row per item; copyFile
     * returns null on a failed copy and that value is passed on as the stored path.
     */
    public void offlineDripndPortraitandNeon() {

        String pathneon1 = copyFile("neon/portrait/Portrait_frames_portrait_1.png", "Portrait_frames_portrait_1.png");
        String pathneon2 = copyFile("neon/portrait/Portrait_frames_portrait_18.png", "Portrait_frames_portrait_18.png");

        // Portrait rows are keyed by the same file name the copy used, so the stored name and the
        // cached file name match.
        DownloadPortraitDTO downloadPortraitDTO = new DownloadPortraitDTO("Portrait_frames_portrait_1.png", pathneon1);
        downloadPortraitDTO.save();

        DownloadPortraitDTO downloadPortraitDTO1 = new DownloadPortraitDTO("Portrait_frames_portrait_18.png", pathneon2);
        downloadPortraitDTO1.save();

        //Drip


        String path1 = copyFile("neon/drip/1.png", "1.png");
        String path2 = copyFile("neon/drip/2.png", "2.png");

        // Drip rows pair each PNG's cached name with the path copyFile returned for it.
        DownloadDripDTO downloadDripDTO1 = new DownloadDripDTO("1.png", path1);
        downloadDripDTO1.save();

        DownloadDripDTO downloadDripDTO2 = new DownloadDripDTO("2.png", path2);
        downloadDripDTO2.save();

        //Neon

        //spiral

        String spiral1_thumb = copyFile("neon/spiral/Sprial1_1_thumb_1.png", "Sprial1_1_thumb_1.png");
        String spiral2_thumb = copyFile("neon/spiral/Sprial1_1_thumb_2.png", "Sprial1_1_thumb_2.png");

        String spiral1_top = copyFile("neon/spiral/Sprial1_1_1_top.png", "Sprial1_1_1_top.png");
        String spiral2_top = copyFile("neon/spiral/Sprial1_1_2_top.png", "Sprial1_1_2_top.png");

        String spiral1_back = copyFile("neon/spiral/Sprial1_1_1_back.png", "Sprial1_1_1_back.png");
        String spiral2_back = copyFile("neon/spiral/Sprial1_1_2_back.png", "Sprial1_1_2_back.png");


        // Groups one trio under the id "Sprial1_1", passing thumb, top and back paths in that
        // order; the second entry does the same with the _2 files.
        DownloadSpiralDTO downloadSpiralDTO1 = new DownloadSpiralDTO("Sprial1_1", spiral1_thumb, spiral1_top, spiral1_back);
        downloadSpiralDTO1.save();
        DownloadSpiralDTO downloadSpiralDTO2 = new DownloadSpiralDTO("Sprial1_2", spiral2_thumb, spiral2_top, spiral2_back);
        downloadSpiralDTO2.save();


    }

    /**
     * Same flow as the background import for a "Frame" folder, with the logs reporting each
     * subfolder path and how many files it holds.
     */
    public void offlineFrame() {

        String path = copyFile("frame/frame.zip", "frame.zip");

        if (path == null)
            return;

        try {
            File file = new File(path);
            ZipFile zipFile = new ZipFile(file);
            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());
        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }

        String filename = getExternalFilesDir(null).getAbsolutePath() + "/Frame";

        File file1 = new File(filename);
        File[] files = file1.listFiles();
        for (int p = 0; p < files.length; p++) {
            File file2 = new File(files[p].getAbsolutePath());

            Log.e("filesub", file2.getAbsolutePath() + "..");

            File img[] = file2.listFiles();

            Log.e("filesub", img.length + "..");

            for (int a = 0; a < img.length; a++) {
                File im = img[a];
                // Each frame file becomes one BaseFrameModel with its name, parent folder name,
                // the value 1 and its absolute path.
                BaseFrameModel baseBGModel = new BaseFrameModel(im.getName(), files[p].getName(), 1, im.getAbsolutePath());
                baseBGModel.save();
            }
        }
    }

    /**
     * Unlike the other zip imports, this one saves one row per top-level entry of the Lens folder
     * instead of per file inside it.
     */
    public void offlinelens() {
        String path = copyFile("lens/lens.zip", "lens.zip");

        if (path == null)
            return;

        try {
            File file = new File(path);
            ZipFile zipFile = new ZipFile(file);
            zipFile.extractAll(getExternalFilesDir(null).getAbsolutePath());
        } catch (ZipException e) {
            Log.e("zipexception", e.getMessage() + "..");
            e.printStackTrace();
        }

        String filename = getExternalFilesDir(null).getAbsolutePath() + "/Lens";

        File file1 = new File(filename);
        File[] files = file1.listFiles();
        for (int p = 0; p < files.length; p++) {
            File file2 = new File(files[p].getAbsolutePath());
            // file2 and files[p] are the same entry, so name and category are both that entry's
            // own name, e.g. Lens/L1 is saved as ("L1", "L1", its path).
            DownloadedLenseResponse baseBGModel = new DownloadedLenseResponse(file2.getName(), files[p].getName(), file2.getAbsolutePath());
            baseBGModel.save();
            Log.e("filesub", file2.getAbsolutePath() + "..");

        }
    }

    /**
     * Created in onCreate right after setContentView; every click handler logs a named event
     * through it, so handlers must not fire before onCreate finishes.
     */
    EventFIrebaseLog eventLog;
    /**
     * Filled in asynchronously by the getUpdated callback and sent to UpdateTemplateMActivity as
     * "isVersion"; it stays 0 until that callback runs and becomes -2 if the request fails.
     */
    int isUpdate;


    /**
     * Dispatches on request code, and results that are not RESULT_OK are ignored: 10, 20, 30 and
     * 40 come from the template managers and read a template folder, while 41, 42 and 43 come from
     * the frame, sticker and background stores and only forward a name.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10 && resultCode == RESULT_OK) {
            if (data != null) {
                // The "data" extra is a folder path that has to end with a separator, because
                // "index.json" is appended directly; ".../T1/" becomes ".../T1/index.json".
                String json = data.getStringExtra("data");

                Log.e("hello text  ", json);
                if (json != null) {
                    try {
                        //read json
                        File file = new File(json + "index.json");

                        Log.e("file", file.getAbsolutePath() + "..");

                        FileInputStream fileInputStream = new FileInputStream(file);
                        String fileContents = inputStreamToString(fileInputStream);
                        fileInputStream.close();

                        //map data to model

                        Gson gson = new Gson();

                        // A missing file or unreadable content makes Gson return null or throw,
                        // and the catches below absorb either case so the user just stays on the
                        // home screen.
                        TemplateFile templateFile = gson.fromJson(fileContents, TemplateFile.class);


                        // Both mode flags are cleared before the selector opens, since earlier
                        // launches, such as the single button, may have left isSingle set to true.
                        Constant.isFrame = false;
                        Constant.isSingle = false;

                        Constant.templatesPath = json;
                        // Only the first template model is used; an empty list throws
                        // IndexOutOfBoundsException, which the RuntimeException catch handles.
                        Constant.templateModel = templateFile.getTemplateModels().get(0);

                        // The collage selector opens only when the template lists image items;
                        // otherwise the user sees a retry toast.
                        if (Constant.templateModel != null && Constant.templateModel.getImageItem() != null) {
                            Intent intent = new Intent(context, CollagePhotoSelector_new.class);
                            startActivity(intent);

                        } else
                            Toast.makeText(context, "Something went wrong please try again", Toast.LENGTH_SHORT).show();

                    } catch (IOException e) {
                        Log.e("IOException", e.getMessage() + "...");
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        Log.e("NullPointerException", e.getMessage() + "...");
                    } catch (RuntimeException e) {
                        Log.e("RuntimeException", e.getMessage() + "...");
                    }
                }

            }
        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            if (data != null) {
                String json = data.getStringExtra("data");

                Log.e("hello text  ", json);
                if (json != null) {
                    // The lens result follows the same parsing steps but opens the lens selector
                    // without checking for image items.
                    Log.e("zip.....", json + "   ");
                    try {
                        //read json
                        File file = new File(json + "index.json");

                        Log.e("file", file.getAbsolutePath() + "..");

                        FileInputStream fileInputStream = new FileInputStream(file);
                        String fileContents = inputStreamToString(fileInputStream);
                        fileInputStream.close();

                        //map data to model

                        Gson gson = new Gson();

                        TemplateFile templateFile = gson.fromJson(fileContents, TemplateFile.class);


                        Constant.isFrame = false;
                        Constant.isSingle = false;

                        Constant.templatesPath = json;
                        Constant.templateModel = templateFile.getTemplateModels().get(0);


                        Intent intent = new Intent(context, N_LencePhotoSelecterActivity.class);

                        startActivity(intent);


                    } catch (IOException e) {
                        Log.e("IOException", e.getMessage() + "...");
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        Log.e("NullPointerException", e.getMessage() + "...");
                    } catch (Exception e) {
                        Log.e("NullPointerException", e.getMessage() + "...");
                    }
                }

            }
        } else if (requestCode == 30 && resultCode == RESULT_OK) {
            if (data != null) {
                String json = data.getStringExtra("data");

                Log.e("hello text  ", json);
                if (json != null) {
                    Log.e("zip.....", json + "   ");
                    try {
                        //read json
                        File file = new File(json + "index.json");

                        Log.e("file", file.getAbsolutePath() + "..");

                        FileInputStream fileInputStream = new FileInputStream(file);
                        String fileContents = inputStreamToString(fileInputStream);
                        fileInputStream.close();

                        //map data to model

                        Gson gson = new Gson();

                        TemplateFile templateFile = gson.fromJson(fileContents, TemplateFile.class);


                        Constant.isFrame = false;
                        Constant.isSingle = false;

                        Constant.templatesPath = json;
                        Constant.templateModel = templateFile.getTemplateModels().get(0);


                        // The unique-template result opens its selector without the image-item
                        // check that codes 10 and 40 perform.
                        Intent intent = new Intent(context, N_UniqMultiPhotoSelectorActivity.class);

                        startActivity(intent);


                    } catch (IOException e) {
                        Log.e("IOException", e.getMessage() + "...");
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        Log.e("NullPointerException", e.getMessage() + "...");
                    } catch (RuntimeException e) {
                        Log.e("RuntimeException", e.getMessage() + "...");
                    }
                }

            }
        } else if (requestCode == 40 && resultCode == RESULT_OK) {
            if (data != null) {
                String json = data.getStringExtra("data");

                Log.e("hello text  ", json);
                if (json != null) {
                    Log.e("zip.....", json + "   ");
                    try {
                        //read json
                        File file = new File(json + "index.json");

                        Log.e("file", file.getAbsolutePath() + "..");

                        FileInputStream fileInputStream = new FileInputStream(file);
                        String fileContents = inputStreamToString(fileInputStream);
                        fileInputStream.close();

                        //map data to model

                        Gson gson = new Gson();

                        TemplateFile templateFile = gson.fromJson(fileContents, TemplateFile.class);


                        Constant.isFrame = false;
                        Constant.isSingle = false;

                        Constant.templatesPath = json;
                        Constant.templateModel = templateFile.getTemplateModels().get(0);

                        // The 3D result uses the same image-item guard as code 10 before opening
                        // the free multi-photo selector.
                        if (Constant.templateModel != null && Constant.templateModel.getImageItem() != null) {
                            Intent intent = new Intent(context, N_FreeMultiPhotoSelectorActivity.class);
                            startActivity(intent);

                        } else
                            Toast.makeText(context, "Something went wrong please try again", Toast.LENGTH_SHORT).show();

                    } catch (IOException e) {
                        Log.e("IOException", e.getMessage() + "...");
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        Log.e("NullPointerException", e.getMessage() + "...");
                    } catch (RuntimeException e) {
                        Log.e("RuntimeException", e.getMessage() + "...");
                    }

                }


            }
        } else if (requestCode == 41 && resultCode == RESULT_OK) {
            // Store results skip the file read entirely: the returned name is passed with isStore
            // true and type "frame", and the selector loads the item itself.
            if (data != null) {
                String str = data.getStringExtra("data");
                Constant.isFrame = false;
                Constant.isSingle = false;
                Intent intent = new Intent(context, CollagePhotoSelector.class);
                intent.putExtra("isStore", true);
                intent.putExtra("type", "frame");
                intent.putExtra("name", str);
                startActivity(intent);
                Log.e("data", "onActivityResult: "+str );
            }
        }
        else if (requestCode == 42 && resultCode == RESULT_OK) {
            if (data != null) {
                String str = data.getStringExtra("data");
                Log.e("data", "onActivityResult: "+str );
                Constant.isFrame = false;
                Constant.isSingle = false;
                Intent intent = new Intent(context, CollagePhotoSelector.class);
                intent.putExtra("isStore", true);
                intent.putExtra("type", "sticker");
                intent.putExtra("name", str);
                startActivity(intent);
            }
        }
        else if (requestCode == 43 && resultCode == RESULT_OK) {
            if (data != null) {
                String str = data.getStringExtra("data");
                Log.e("data", "onActivityResult: "+str );
                Constant.isFrame = false;
                Constant.isSingle = false;
                Intent intent = new Intent(context, CollagePhotoSelector.class);
                intent.putExtra("isStore", true);
                intent.putExtra("type", "background");
                intent.putExtra("name", str);
                startActivity(intent);
            }
        }
    }


    /**
     * Overrides the default back action so the activity does not finish here; leaving the app is
     * left to the exit dialog.
     */
    @Override
    public void onBackPressed() {
        new ExitDialog().createRateDialog(this).show();
    }

    /**
     * Handles only the three views registered with this at the listener setup in onCreate; any
     * other id falls through the switch and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_gift: {
                eventLog.setLog("Click_On_Pro_Menu");
                new PremiumProDialog().createRateDialog(context).show();
                break;
            }

            case R.id.lay_photoBlender: {
                eventLog.setLog("Click_On_feedback_Menu");
                // Builds the feedback body from the app name and the OS version, API level, device
                // and model fields, followed by a line asking for the user's text.
                String deviceInfo = getString(R.string.app_name) + "(23.0-23) : ";
                deviceInfo += "\n OS Version: " + System.getProperty("os.version") + "(" + android.os.Build.VERSION.INCREMENTAL + ")";
                deviceInfo += "\n OS API Level: " + android.os.Build.VERSION.SDK_INT;
                deviceInfo += "\n Device: " + android.os.Build.DEVICE;
                deviceInfo += "\n Model (and Product): " + android.os.Build.MODEL + " (" + android.os.Build.PRODUCT + ")";
                deviceInfo += "\n\n---" + "Write your Feedback" + "---\n" + "\n";
                // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps, which
                // then get the recipient, subject and body from the extras.
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " Feedback");
                email.putExtra(Intent.EXTRA_TEXT, deviceInfo);
                startActivity(Intent.createChooser(email, "Send email..."));

                break;
            }

            case R.id.lay_myCreation: {

                // Declared final so the anonymous ad listener can capture it and open the gallery
                // once the ad finishes.
                final Intent myCreationIntent = new Intent(this, AllIMGGridActivity.class);

                if (base_am_interstial_new == null)
                    base_am_interstial_new = new Base_am_interstial_new(context);

                // Both a closed ad and a failed ad open the creations grid, so the user reaches it
                // either way; an install click only logs the event.
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        eventLog.setLog("Click_On_MyCreation_Menu_ADClose");
                        startActivity(myCreationIntent);
                    }

                    @Override
                    public void onAdFailedClick() {
                        eventLog.setLog("Click_On_MyCreation_Menu_ADFail");
                        startActivity(myCreationIntent);
                    }

                    @Override
                    public void onAdInstallClick() {
                        eventLog.setLog("Click_On_MyCreation_Menu_ADClick");
                    }
                });
                break;
            }

        }
    }

    /**
     * The order matters: context is set before anything uses it, setContentView comes before any
     * findViewById, and eventLog exists before any listener can fire.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        tinyDB = new TinyDB(this);
        base_am_interstial_new = new Base_am_interstial_new(context);
        Log.e("TAG", "onCreate:Start ");
        changeStatusBarColor(context, Color.WHITE);
        setContentView(R.layout.activity_main);

        eventLog = new EventFIrebaseLog(context);
        // An "isShare" launch jumps straight into a template manager picked by "isCategory" from 0
        // to 3, and any other value does nothing; the results come back through onActivityResult
        // like normal menu taps.
        if (getIntent().getExtras() != null && getIntent().getBooleanExtra("isShare", false)) {

            int isCategory = getIntent().getIntExtra("isCategory", 0);

            if (isCategory == 0) {
                //Update Template
                Constant.isFrame = false;
                Constant.isSingle = false;

                Intent intent = new Intent(context, UpdateTemplateMActivity.class);
                // getUpdated is only requested further down, so this path always sends isUpdate as
                // 0.
                intent.putExtra("isVersion", isUpdate);
                startActivityForResult(intent, 10);
            } else if (isCategory == 1) {
                //UniqueFrame
                Constant.isFrame = false;
                Constant.isSingle = false;

                // Static premium flag reset to 0 before the manager opens, as the menu handlers
                // for the same screens also do.
                ManageUtil.isPremium = 0;

                Intent intent = new Intent(context, UniqueTemplateMActivity.class);
                startActivityForResult(intent, 30);
            } else if (isCategory == 2) {
                //Lens

                ManageUtil.isPremium = 0;

                Constant.isFrame = false;
                Constant.isSingle = false;

                Intent intent = new Intent(context, LenseTemplateMActivity.class);
                startActivityForResult(intent, 20);
            } else if (isCategory == 3) {
                //3D Template
                Constant.isFrame = false;
                Constant.isSingle = false;

                ManageUtil.isPremium = 0;

                Intent intent = new Intent(context, D3TemplateMActivity.class);
                startActivityForResult(intent, 40);
                base_am_interstial_new = new Base_am_interstial_new(context);
            }

        }
        LinearLayout layMyCreation = findViewById(R.id.lay_myCreation);


        LinearLayout photoBlender = findViewById(R.id.lay_photoBlender);

        LinearLayout portraitCollage = findViewById(R.id.portraitCollage);
        LinearLayout dripCollage = findViewById(R.id.dripCollage);
        LinearLayout neonCollage = findViewById(R.id.collgeNeon);

        initView();

        final SliderView sliderView = findViewById(R.id.imageSlider);


        RecyclerView recyclerView = findViewById(R.id.ads_recycler);

        // The ads list gets a vertical layout manager here; no adapter is attached in this class.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        LinearLayout mainSlider = findViewById(R.id.lay_gift);

        LinearLayout collageTemplate = findViewById(R.id.collageTemplate);
        LinearLayout collage = findViewById(R.id.collage);
        final RelativeLayout collage_main = findViewById(R.id.collage_main_layout);
        LinearLayout single = findViewById(R.id.single);
        RelativeLayout mainlay = findViewById(R.id.mainlay);

        LinearLayout promo = findViewById(R.id.collage_promo_button);
        LinearLayout rate = findViewById(R.id.collage_rate);
        LinearLayout lens = findViewById(R.id.lens);


        ImageView image_bg = findViewById(R.id.image_bg);


        photoBlender.setOnClickListener(this);


        layMyCreation.setOnClickListener(this);
        mainSlider.setOnClickListener(this);


        manageUtil = new ManageUtil(context);
        // Init database
        FlowManager.init(this);
        // The result arrives later through a callback and is stored in isUpdate; taps before then
        // send the default value.
        manageUtil.getUpdated(new UpdateListner() {
            @Override
            public void onComplete(int isUpdate) {
                Log.e("TAG", "onComplete: " + isUpdate + "  " + tinyDB.getInt("isUpdateData"));
                MainActivity.this.isUpdate = isUpdate;
            }

            @Override
            public void onFailed() {

                // -2 marks a failed update check, so template screens launched after a failure get
                // that value instead of 0.
                MainActivity.this.isUpdate = -2;
            }
        });

        manageUtil.getPlayUpdate(new NikssListner() {
            @Override
            public void onComplete(PlayUpdate playUpdate) {
                // The install dialog appears only when the response asks for an update with value
                // 1, and it cannot be cancelled.
                if (playUpdate != null && playUpdate.getIsUpdate() == 1)
                    new InstallProDialog().createRateDialog(context, playUpdate).setCancelable(false).show();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFailed() {

            }
        });

        // The slider adapter is built 200 ms later on the main thread through a Handler;
        // sliderView is final so the Runnable can capture it.
        final int time = 200;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final SliderAdapter sliderAdapter = new SliderAdapter(context, new SliderAdapter.onClickSlide() {
                    @Override
                    public void onclik(int position) {
                        // Slide positions map to screens: 0 opens the template manager for result
                        // 10, 1 neon (isWhich 2), 2 portrait (isWhich 1), and 3 or any higher
                        // position drip (isWhich 3).
                        switch (position) {
                            case 0: {
                                eventLog.setLog("Click_On_TemplateManager_Slider");
                                Constant.isFrame = false;
                                Constant.isSingle = false;

                                Intent intent = new Intent(context, UpdateTemplateMActivity.class);
                                intent.putExtra("isVersion", isUpdate);
                                startActivityForResult(intent, 10);
                                break;
                            }
                            case 1: {
                                eventLog.setLog("Click_On_Neon_Slider");
                                Intent intent = new Intent(context, FreeSinglePhotoSelectorActivity.class);
                                intent.putExtra("isWhich", 2);
                                startActivity(intent);
                                break;
                            }
                            case 2: {
                                eventLog.setLog("Click_On_Portrait_Slider");
                                Intent intent = new Intent(context, FreeSinglePhotoSelectorActivity.class);
                                intent.putExtra("isWhich", 1);
                                startActivity(intent);
                                break;
                            }
                            case 3:
                            default: {
                                eventLog.setLog("Click_On_Drip_Slider");
                                Intent intent = new Intent(context, FreeSinglePhotoSelectorActivity.class);
                                intent.putExtra("isWhich", 3);
                                startActivity(intent);
                                break;
                            }
                        }
                    }
                });

                sliderView.setSliderAdapter(sliderAdapter);
            }
        }, time);

        // The first-run import starts only when permission is already granted; otherwise
        // onRequestPermissionsResult runs the same block after the user grants it.
        if (isStoragePermissionGranted()) {
            SharedPreferences wmbPreference = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
            if (wmbPreference.getBoolean("my_first_time1", true)) {
                new LongOperation().execute("");
                // The flag is cleared as soon as the task starts, not when it finishes, so the
                // import is attempted once per stored preferences even if it is interrupted.
                wmbPreference.edit().putBoolean("my_first_time1", false).commit();
            }
            showDialog();
        }


        // These three collage tiles open the single-photo selector directly, with no ad and
        // without touching the Constant flags.
        portraitCollage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FreeSinglePhotoSelectorActivity.class);
                intent.putExtra("isWhich", 1);
                MainActivity.this.startActivity(intent);
            }
        });

        neonCollage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FreeSinglePhotoSelectorActivity.class);
                intent.putExtra("isWhich", 2);
                startActivity(intent);
            }
        });
        dripCollage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, FreeSinglePhotoSelectorActivity.class);
                intent.putExtra("isWhich", 3);
                startActivity(intent);
            }
        });

        // The template tile shows an ad and then, whether it closed or failed, opens the template
        // manager for result 10 with the current isUpdate.
        collageTemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        eventLog.setLog("Click_On_TemplateCollage_Menu_AdClose");

                        Constant.isFrame = false;
                        Constant.isSingle = false;

                        Intent intent = new Intent(context, UpdateTemplateMActivity.class);
                        intent.putExtra("isVersion", isUpdate);
                        startActivityForResult(intent, 10);
                        // A new helper replaces the one just used, so the next ad-gated tap works
                        // with a fresh instance.
                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdFailedClick() {
                        eventLog.setLog("Click_On_TemplateCollage_Menu_AdFail");

                        Constant.isFrame = false;
                        Constant.isSingle = false;

                        Intent intent = new Intent(context, UpdateTemplateMActivity.class);
                        intent.putExtra("isVersion", isUpdate);
                        startActivityForResult(intent, 10);
                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdInstallClick() {
                        eventLog.setLog("Click_On_TemplateCollage_Menu_AdClick");
                    }
                });

            }
        });

        // Opens the plain collage selector with no store extras, unlike the 41 to 43 results,
        // which pass isStore, type and name.
        collage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        eventLog.setLog("Click_On_Collage_Menu_AdClose");
                        Constant.isFrame = false;
                        Constant.isSingle = false;
                        ManageUtil.isPremium = 0;
                        Intent intent = new Intent(context, CollagePhotoSelector.class);
                        startActivity(intent);

                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdFailedClick() {
                        eventLog.setLog("Click_On_Collage_Menu_AdFail");
                        Constant.isFrame = false;
                        Constant.isSingle = false;
                        ManageUtil.isPremium = 0;
                        Intent intent = new Intent(context, CollagePhotoSelector.class);
                        startActivity(intent);

                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdInstallClick() {
                        eventLog.setLog("Click_On_Collage_Menu_AdClick");
                    }
                });

            }
        });
        // The only launch in this class that sets isSingle to true; it opens the single-photo
        // selector with isWhich 0.
        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        Constant.isSingle = true;
                        Constant.isFrame = false;
                        ManageUtil.isPremium = 0;
                        eventLog.setLog("Click_On_InstaGRid_Menu_AdClose");
                        Intent intent = new Intent(context, FreeSinglePhotoSelectorActivity.class);
                        intent.putExtra("isWhich", 0);
                        MainActivity.this.startActivity(intent);

                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdFailedClick() {
                        Constant.isSingle = true;
                        Constant.isFrame = false;
                        ManageUtil.isPremium = 0;
                        eventLog.setLog("Click_On_InstaGRid_Menu_AdFail");
                        Intent intent = new Intent(context, FreeSinglePhotoSelectorActivity.class);
                        intent.putExtra("isWhich", 0);
                        MainActivity.this.startActivity(intent);

                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdInstallClick() {
                        eventLog.setLog("Click_On_InstaGRid_Menu_AdClick");
                    }
                });
            }
        });
        // The promo tile leads to the 3D template manager for result 40, whose reply is handled by
        // the code-40 branch of onActivityResult.
        promo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        eventLog.setLog("Click_On_3DTemplate_Menu_AdClose");
                        Constant.isFrame = false;
                        Constant.isSingle = false;
                        ManageUtil.isPremium = 0;
                        Intent intent = new Intent(context, D3TemplateMActivity.class);
                        startActivityForResult(intent, 40);

                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdFailedClick() {
                        eventLog.setLog("Click_On_3DTemplate_Menu_AdFail");
                        Constant.isFrame = false;
                        Constant.isSingle = false;
                        ManageUtil.isPremium = 0;
                        Intent intent = new Intent(context, D3TemplateMActivity.class);
                        startActivityForResult(intent, 40);

                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdInstallClick() {
                        eventLog.setLog("Click_On_3DTemplate_Menu_AdClick");
                    }
                });
            }
        });
        // The rate tile leads to the unique template manager for result 30.
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        eventLog.setLog("Click_On_UniqueTemplate_Menu_AdClose");
                        Constant.isFrame = false;
                        Constant.isSingle = false;

                        ManageUtil.isPremium = 0;

                        Intent intent = new Intent(context, UniqueTemplateMActivity.class);
                        startActivityForResult(intent, 30);

                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdFailedClick() {
                        eventLog.setLog("Click_On_UniqueTemplate_Menu_AdFail");
                        Constant.isFrame = false;
                        Constant.isSingle = false;
                        ManageUtil.isPremium = 0;
                        Intent intent = new Intent(context, UniqueTemplateMActivity.class);
                        startActivityForResult(intent, 30);

                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdInstallClick() {
                        eventLog.setLog("Click_On_UniqueTemplate_Menu_AdClick");
                    }
                });
            }
        });

        // Rebuilds the ad helper if it is null before showing the ad, then opens the lens template
        // manager for result 20.
        lens.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (base_am_interstial_new == null)
                    base_am_interstial_new = new Base_am_interstial_new(context);
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        eventLog.setLog("Click_On_LenseTemplate_Menu_AdClose");
                        Constant.isFrame = false;
                        Constant.isSingle = false;
                        ManageUtil.isPremium = 0;
                        Intent intent = new Intent(context, LenseTemplateMActivity.class);
                        startActivityForResult(intent, 20);

                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdFailedClick() {
                        eventLog.setLog("Click_On_LenseTemplate_Menu_AdFail");
                        Constant.isFrame = false;
                        Constant.isSingle = false;
                        ManageUtil.isPremium = 0;
                        Intent intent = new Intent(context, LenseTemplateMActivity.class);
                        startActivityForResult(intent, 20);

                        base_am_interstial_new = new Base_am_interstial_new(context);
                    }

                    @Override
                    public void onAdInstallClick() {
                        eventLog.setLog("Click_On_LenseTemplate_Menu_AdClick");
                    }
                });
            }
        });

        // Calls ManageUtil to get the sticker directory list before opening the sticker store for
        // result 42.
        ivStickerManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventLog.setLog("Click_On_StickerManger_Bottom");
                manageUtil.getStickerDirectorylist();
                Intent intent = new Intent(context, StickerManagerActivity.class);
                startActivityForResult(intent, 42);
            }
        });

        // Calls ManageUtil to get the frame directory list, then opens the frame store for result
        // 41.
        ivFrameManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventLog.setLog("Click_On_FrameManger_Bottom");
                manageUtil.getFrameDirectorylist();
                Intent intent = new Intent(context, FrameManagerActivity.class);
                startActivityForResult(intent, 41);
            }
        });

        // Calls ManageUtil to get the background directory list, then opens the background store
        // for result 43.
        ivBackgroundManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eventLog.setLog("Click_On_BackgroundManger_Bottom");
                manageUtil.getBackgroundDirectorylist();
                Intent intent = new Intent(context, BackgroundManagerActivity.class);
                startActivityForResult(intent, 43);
            }
        });
    }

    /**
     * Handles only request 92 and rechecks the live permission state rather than reading
     * grantResults; once granted it repeats the first-run block from onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 92) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                SharedPreferences wmbPreference = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

                if (wmbPreference.getBoolean("my_first_time1", true)) {
                    new LongOperation().execute("");
                    wmbPreference.edit().putBoolean("my_first_time1", false).commit();
                }
                showDialog();
                //resume tasks needing this permission
                Log.v("Permission", "Permission is granted");
            } else {
                Log.v("Permission", "Permission is revoked");
                String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // A rationale means the user can still be asked, so the dialog requests code 92
                // again and this method runs once more; no rationale after a denial sends the user
                // to the app's settings screen instead.
                boolean status = shouldShowRequestPermission(permission);
                if (status) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                    dialog.setCancelable(false);
                    dialog.setTitle("Allow Permission");
                    dialog.setMessage("Enable Permission for Save photo in Gallary");
                    dialog.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface aDialog, int whichButton) {
                            aDialog.dismiss();
                            ActivityCompat.requestPermissions(MainActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 92);
                        }
                    });
                    dialog.create().show();

                } else {
                    Toast.makeText(getApplicationContext(), "Enable Permission for Save photo in Gallary", Toast.LENGTH_LONG).show();
                    new AlertDialog.Builder(this)
                            .setTitle("Permissions Required")
                            .setMessage("You have forcefully denied Storage permissions for this action. Please open settings, go to permissions and allow them.")
                            .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens this package's app details page in settings; NEW_TASK
                                    // is added to the intent before it starts.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }).setCancelable(false).create().show();
                }
            }
        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * On the first call only ("new1" still true), starts the getAll refresh and shows the
     * new-feature dialog, whose yes button opens the neon selector with isWhich 2.
     */
    public void showDialog() {
        SharedPreferences wmbPreference = getSharedPreferences("NewFeature", MODE_PRIVATE);
        if (wmbPreference.getBoolean("new1", true)) {
            new getAll().execute("");
            new NewFeatureDialog().createRateDialog(this).setButtonListner(new DialogClicker() {
                @Override
                public void yesClicked() {
                    Intent intent = new Intent(context, FreeSinglePhotoSelectorActivity.class);
                    intent.putExtra("isWhich", 2);
                    startActivity(intent);
                }

                @Override
                public void noClicked() {

                }

                @Override
                public void useClicked() {

                }
            }).show();
        }
        // Written on every call, inside or outside the if above, so the dialog and refresh appear
        // at most once.
        wmbPreference.edit().putBoolean("new1", false).commit();
    }

    /**
     * Runs five ManageUtil update calls one after another on a background thread: neon, neon
     * background, drip, drip background, then portrait.
     */
    private class getAll extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            manageUtil.updateNeonData();
            manageUtil.updateNeonBackgroundData();
            manageUtil.updateDripData();
            manageUtil.updateDripBackgroundData();
            manageUtil.updatePortraitData();
            return "Executed";
        }
    }

    /**
     * Runs the asset imports one after another off the main thread; each import handles its own
     * failure, so one that returns early does not stop the rest.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            offlineDatasticker();
            offlineDataBackground();
            offlineFrame();
            offlinelens();
            offlineDripndPortraitandNeon();
            return "Executed";
        }
    }

}
