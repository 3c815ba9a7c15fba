/*
 * Shows the template catalogue from the bundled asset le/temlense.json as a two-column staggered
 * grid. On a tap, it copies that template's zip out of the assets into app-specific external
 * storage, unpacks it, parses its index.json with Gson and opens N_LencePhotoSelecterActivity.
 * onCreate must fill templatesItems before initView builds the adapter and click handler, because
 * both read that list by position. The next screen receives the chosen template through static
 * fields on Constant rather than intent extras. The numbered builder methods each assemble one
 * TemplateModel from fixed corner points, text items and stickers, store it in templateModel and
 * append it to templateModels, which onCreate must create first.
 */
package com.example.intex_pc.galleryapp.a_template;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.adapter.TemplateAdapter;
import com.example.intex_pc.galleryapp.a_template.model.ImageItem;
import com.example.intex_pc.galleryapp.a_template.model.ImagePoints;
import com.example.intex_pc.galleryapp.a_template.model.StickerItem;
import com.example.intex_pc.galleryapp.a_template.model.TemplateFile;
import com.example.intex_pc.galleryapp.a_template.model.TemplateModel;
import com.example.intex_pc.galleryapp.a_template.model.TemplatesItem;
import com.example.intex_pc.galleryapp.a_template.model.TextItem;
import com.example.intex_pc.galleryapp.other.N_LencePhotoSelecterActivity;
import com.example.intex_pc.galleryapp.util.Constant;
import com.google.gson.Gson;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class TemplateRecyclerVIewActivity extends AppCompatActivity {

    /**
     * Holds the model built most recently by any builder method. Each builder overwrites it before
     * appending it to templateModels, so after several calls only the last one is kept here.
     */
    TemplateModel templateModel;
    /**
     * Collects every model the builder methods produce, in call order. onCreate creates it empty,
     * so a builder called before onCreate would throw NullPointerException on add.
     */
    List<TemplateModel> templateModels;
    /**
     * Catalogue entries parsed from le/temlense.json. The adapter and the tap handler share this
     * same list object, and a tapped position indexes straight into it, so its order decides what
     * each grid cell opens.
     */
    List<TemplatesItem> templatesItems;
    /**
     * Assigned in initView, which also installs its layout manager, adapter and touch listener.
     */
    private RecyclerView recyclerViewTemplate;
    /**
     * Found in onCreate; it becomes the action bar and is also the view whose system UI flags
     * setLightStatusBar changes.
     */
    Toolbar toolbar;

    /**
     * Copies the asset at fromPath into the lensFrame folder under the app's external files
     * directory, naming the copy filename. It returns the new file's path, or null if any step
     * throws. The tap handler passes "le/" plus the zip name as fromPath and that same zip name as
     * filename, so an entry x.zip is copied from le/x.zip to .../lensFrame/x.zip.
     */
    private String copyFile(String fromPath, String filename) {


        AssetManager assetManager = getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open(fromPath);

            // getExternalFilesDir(null) may return null when storage is unavailable; the
            // dereference then throws and the catch turns that into a null result. mkdir creates
            // only this last level and returns false, which is ignored, when the folder already
            // exists.
            File folder = new File(getExternalFilesDir(null).getAbsolutePath() + "/lensFrame");// change location here
            folder.mkdir();
            Log.e("file1", folder.getAbsolutePath() + "..");

            // The target path is built by joining the folder's path string, a slash and filename.
            File f = new File(folder + "/" + filename);
            // An existing file with the same name is reused rather than rejected. Opening a
            // FileOutputStream on it truncates it, so every tap rewrites the copy from scratch.
            if (!f.exists()) f.createNewFile();
            out = new FileOutputStream(f);
            // Copies in 1 KB chunks. read returns -1 only at the end of the asset, and each write
            // uses the count actually read, so a short last chunk is written at its true length.
            byte buf[] = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            // The streams are closed explicitly on success so the file is complete before its path
            // is returned. The finally block closes them again through closeQuietly.
            in.close();
            out.flush();
            out.close();
            return f.getPath();
        } catch (Exception e) {
            // Any failure, including a missing asset, is only logged. Execution then falls through
            // to the null return, which the caller checks before unzipping.
            Log.e("tag", e.getMessage());
        } finally {
            // Runs on both paths. On failure it releases whichever stream had been opened, and a
            // stream that was never opened is still null and is skipped.
            closeQuietly(in);
            closeQuietly(out);
        }
        return null;

    }

    /**
     * Closes c and ignores IOException, so cleanup cannot replace the original result. A null
     * argument does nothing, which lets callers pass streams that were never opened.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Binds the RecyclerView. It must run after templatesItems is filled, because the adapter and
     * the tap handler both receive that list.
     */
    private void initView() {
        recyclerViewTemplate = findViewById(R.id.recyclerViewTemplate);

        // Two vertical columns whose cells may differ in height. This is the manager actually
        // installed on the grid.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewTemplate.setLayoutManager(gridLayoutManager);
        // The adapter gets the list object itself, so the adapter and the click handler see the
        // same entries at the same positions.
        recyclerViewTemplate.setAdapter(new TemplateAdapter(this, templatesItems));
        // The touch listener reports the position of the tapped cell. onItemClick uses that
        // position both to pick the zip name and to publish the chosen TemplatesItem.
        recyclerViewTemplate.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerViewTemplate, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Copy the template zip out of the assets, unpack it and open the photo selector with its first model
                String zipUrl = templatesItems.get(position).getZipUrl();
                // The zip is copied first because ZipFile is constructed from a File here, not
                // from an asset stream. A null path means the copy failed, and the tap does
                // nothing more.
                String assetPath = copyFile("le/" + zipUrl, zipUrl);
                if (assetPath != null) {
                    try {
                        // ZipFile wraps the copied archive on disk; construction or extraction
                        // errors surface as ZipException.
                        ZipFile zipFile = new ZipFile(new File(assetPath));
                        // The extraction target is the same lensFrame folder that holds the copied
                        // zip, so the unpacked files sit beside their archive.
                        String outputFolder = getExternalFilesDir(null).getAbsolutePath() + File.separator + "lensFrame" + File.separator;
                        // extractAll writes the archive's entries under outputFolder. A corrupt or
                        // unreadable archive raises ZipException, which is caught below, and
                        // nothing after this runs.
                        zipFile.extractAll(outputFolder);
                        // The template folder is the zip file's name up to its first dot: tmp5.zip
                        // gives .../lensFrame/tmp5/, and a.b.zip gives .../lensFrame/a/.
                        // index.json is looked up inside that folder, so the archive's entries
                        // must unpack into a top-level folder of that name for the lookup to
                        // succeed.
                        String templatesPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "lensFrame" + File.separator + zipFile.getFile().getName().split("\\.")[0] + File.separator;
                        try {
                            // Every template folder must contain index.json. If it is missing,
                            // FileInputStream throws FileNotFoundException, an IOException, and
                            // the first catch logs it.
                            File gpxfile = new File(templatesPath + "index.json");
                            Log.e("file", gpxfile.getAbsolutePath() + "..");
                            // The stream is opened outside copyFile, so this block is responsible
                            // for closing it.
                            FileInputStream inputStream = new FileInputStream(gpxfile);
                            // inputStreamToString returns null on a read error. Gson then yields
                            // null, and the getTemplateModels call below throws
                            // NullPointerException, which the second catch handles.
                            String myJson = inputStreamToString(inputStream);
                            // Closed right after reading and before parsing, so the stream is
                            // already released if parsing throws.
                            closeQuietly(inputStream);
                            // The same TemplateFile type describes both the catalogue file and
                            // each template's index.json. Here only its model list is used.
                            TemplateFile templateFile = new Gson().fromJson(myJson, TemplateFile.class);
                            // These static fields are written before startActivity, and the intent
                            // carries no extras, so they are the only data this screen hands over.
                            // isFrame and isSingle are both cleared for the template flow.
                            Constant.isFrame = false;
                            Constant.isSingle = false;
                            // templatesPath keeps its trailing separator, which the index.json
                            // lookup above relies on, so a file name can be appended directly.
                            Constant.templatesPath = templatesPath;
                            Constant.templatesItem = templatesItems.get(position);
                            // Only the first model in index.json is handed on. An empty model list
                            // would throw IndexOutOfBoundsException, which neither catch below
                            // handles.
                            Constant.templateModel = templateFile.getTemplateModels().get(0);
                            // Started from the activity instance, so this screen stays on the back
                            // stack beneath the selector.
                            Intent intent = new Intent(TemplateRecyclerVIewActivity.this, N_LencePhotoSelecterActivity.class);
                            startActivity(intent);
                        } catch (IOException e) {
                            // I/O failures while reading index.json are logged, and the user stays
                            // on this screen.
                            Log.e("IOException", e.getMessage() + "...");
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            Log.e("NullPointerException", e.getMessage() + "...");
                        }

                    } catch (ZipException e) {
                        // Zip errors from construction or extraction are logged, and index.json is
                        // never read in that case.
                        Log.e("this", "exception" + e);
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
    }

    /**
     * Builds the tmp8 model: three axis-aligned photo rectangles, one two-line text item and no
     * stickers. Like every builder, it records the result in templateModel and appends it to
     * templateModels. Corner coordinates in all builders stay within 0 to 3060.
     */
    public void eight() {

        // The first rectangle spans x 268 to 990 and y 0 to 1357, so it is 722 wide and 1357 tall.
        // The second spans 1261 to 3060 by 797 to 1896, 1799 by 1099. The third spans 447 to 1487
        // by 2457 to 3060, 1040 by 603.
        Point ltop1 = new Point(268, 0);
        Point rtop1 = new Point(990, 0);
        Point rbottom1 = new Point(990, 1357);
        Point lbottom1 = new Point(268, 1357);

        Point ltop2 = new Point(1261, 797);
        Point rtop2 = new Point(3060, 797);
        Point rbottom2 = new Point(3060, 1896);
        Point lbottom2 = new Point(1261, 1896);

        Point ltop3 = new Point(447, 2457);
        Point rtop3 = new Point(1487, 2457);
        Point rbottom3 = new Point(1487, 3060);
        Point lbottom3 = new Point(447, 3060);

        // Each ImagePoints receives its corners in the order top-left, top-right, bottom-right,
        // bottom-left, the same order used by every builder here.
        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);
        ImagePoints imagePoint3 = new ImagePoints(ltop3, rtop3, rbottom3, lbottom3);

        // The list order is the slot order, with index 0 the first rectangle. Every ImageItem in
        // this builder has a null first argument.
        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        ImageItem imageItem3 = new ImageItem(null, imagePoint3);
        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);
        imageItemList.add(imageItem3);

        List<TextItem> textItemList = new ArrayList<>();
        // A TextItem takes its text, a tmpfonts/ font path, four floats, an integer, a color
        // string and a final integer. Across these builders the four floats stay between 0 and 1.
        // The embedded newline gives two lines, I LOVE and YOU.
        TextItem textItem1 = new TextItem("I LOVE\nYOU", "tmpfonts/davidbd.ttf", .07f, .6f, .3f, .3f, 62, "#ffffff", 0);
        textItemList.add(textItem1);

        // An empty sticker list is passed rather than null, as in every builder that has no
        // stickers.
        List<StickerItem> stickerItems = new ArrayList<>();


        // The first argument follows the tmpN_demo pattern and the second is the bare tmpN name,
        // here with N equal to 8.
        templateModel = new TemplateModel("tmp8_demo", "tmp8", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp18: two equal rectangles side by side, one three-line text item and one sticker.
     * Each rectangle is 1461 wide (1493 − 32) and 1626 tall (2962 − 1336), with a 72-unit gap
     * between x 1493 and 1565.
     */
    public void eighteen() {
        Point ltop1 = new Point(32, 1336);
        Point rtop1 = new Point(1493, 1336);
        Point rbottom1 = new Point(1493, 2962);
        Point lbottom1 = new Point(32, 2962);

        Point ltop2 = new Point(1565, 1336);
        Point rtop2 = new Point(3026, 1336);
        Point rbottom2 = new Point(3026, 2962);
        Point lbottom2 = new Point(1565, 2962);


        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);


        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);

        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);

        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("SUMMER\nIS\nFOREVER", "tmpfonts/Intro.otf", .5f, .15f, .3f, .3f, 60, "#000000", 0);
        textItemList.add(textItem1);


        List<StickerItem> stickerItems = new ArrayList<>();
        // A StickerItem takes a name followed by four floats. In every sticker in these builders
        // those floats lie between 0 and 1.
        StickerItem stickerItem1 = new StickerItem("stick1_tmp18", .5f, .17f, .5f, .5f);
        stickerItems.add(stickerItem1);

        templateModel = new TemplateModel("tmp18_demo", "tmp18", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp11: a large rectangle at the top left, 0 to 2073 by 0 to 2388, and a narrower one
     * reaching the bottom-right corner, 2104 to 3060 by 989 to 3060. Their y ranges overlap
     * between 989 and 2388, but a 31-unit gap separates them along x.
     */
    public void eleven() {
        Point ltop1 = new Point(0, 0);
        Point rtop1 = new Point(2073, 0);
        Point rbottom1 = new Point(2073, 2388);
        Point lbottom1 = new Point(0, 2388);

        Point ltop2 = new Point(2104, 989);
        Point rtop2 = new Point(3060, 989);
        Point rbottom2 = new Point(3060, 3060);
        Point lbottom2 = new Point(2104, 3060);


        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);


        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);

        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);

        List<TextItem> textItemList = new ArrayList<>();
        // Both text items use the same font; the first spans three lines and the second is a
        // single line.
        TextItem textItem1 = new TextItem("ALWAYS\nBETTER\nTOGETHER", "tmpfonts/AdobeFanHeitiStd-Bold.otf", .98f, .1f, .3f, .3f, 95, "#ffffff", 0);
        TextItem textItem2 = new TextItem("LOVE ONE ANOTHER", "tmpfonts/AdobeFanHeitiStd-Bold.otf", .01f, .92f, .7f, .7f, 95, "#ffffff", 0);
        textItemList.add(textItem1);
        textItemList.add(textItem2);
        List<StickerItem> stickerItems = new ArrayList<>();


        templateModel = new TemplateModel("tmp11_demo", "tmp11", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp15: two full-height strips at the left edge (0 to 1169) and right edge (1839 to
     * 3060), leaving the 670-wide band between x 1169 and 1839 without a photo slot. It adds one
     * six-line text item and no stickers.
     */
    public void fifteen() {
        Point ltop1 = new Point(0, 0);
        Point rtop1 = new Point(1169, 0);
        Point rbottom1 = new Point(1169, 3060);
        Point lbottom1 = new Point(0, 3060);

        Point ltop2 = new Point(1839, 0);
        Point rtop2 = new Point(3060, 0);
        Point rbottom2 = new Point(3060, 3060);
        Point lbottom2 = new Point(1839, 3060);


        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);


        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);

        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);

        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("JUDGE\nME\nWHEN\nYOU\nARE\nPERFECT", "tmpfonts/estre.ttf", .5f, .5f, .22f, .22f, 60, "#ffffff", 0);
        textItemList.add(textItem1);


        List<StickerItem> stickerItems = new ArrayList<>();

        templateModel = new TemplateModel("tmp15_demo", "tmp15", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp1: two offset rectangles, no text items and two stickers. The upper one is 975 by
     * 973 (2690 − 1715, 1358 − 385) and the lower one is 1305 by 1310. The lower one starts 17
     * units below where the upper one ends (1375 against 1358).
     */
    public void first() {
        Point topLeft1 = new Point(1715, 385);
        Point topRight1 = new Point(2690, 385);
        Point bottomRight1 = new Point(2690, 1358);
        Point bottomLeft1 = new Point(1715, 1358);

        Point topLeft2 = new Point(390, 1375);
        Point topRight2 = new Point(1695, 1375);
        Point bottomRight2 = new Point(1695, 2685);
        Point bottomLeft2 = new Point(390, 2685);


        ImagePoints imagePoint1 = new ImagePoints(topLeft1, topRight1, bottomRight1, bottomLeft1);
        ImagePoints imagePoint2 = new ImagePoints(topLeft2, topRight2, bottomRight2, bottomLeft2);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);

        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);


        // An empty text list is still passed, so the model receives a list rather than null for
        // text.
        List<TextItem> textItemList = new ArrayList<>();


        List<StickerItem> stickerItems = new ArrayList<>();
        // Stickers keep their list order, so stick2_tmp1 comes before stick1_tmp1 here.
        StickerItem stickerItem1 = new StickerItem("stick2_tmp1", .25f, .2f, .2f, .2f);
        StickerItem stickerItem2 = new StickerItem("stick1_tmp1", .8f, .7f, .2f, .2f);
        stickerItems.add(stickerItem1);
        stickerItems.add(stickerItem2);

        templateModel = new TemplateModel("tmp1_demo", "tmp1", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp5: three full-height columns, each 1007 wide (1007 − 0, 2031 − 1024, 3060 − 2053),
     * separated by gaps of 17 and 22 units. It adds one text item and one sticker.
     */
    public void five() {
        Point topLeft1 = new Point(0, 0);
        Point topRight1 = new Point(1007, 0);
        Point bottomRight1 = new Point(1007, 3060);
        Point bottomLeft1 = new Point(0, 3060);

        Point topLeft2 = new Point(1024, 0);
        Point topRight2 = new Point(2031, 0);
        Point bottomRight2 = new Point(2031, 3060);
        Point bottomLeft2 = new Point(1024, 3060);

        Point topLeft3 = new Point(2053, 0);
        Point topRight3 = new Point(3060, 0);
        Point bottomRight3 = new Point(3060, 3060);
        Point bottomLeft3 = new Point(2053, 3060);


        ImagePoints imagePoint1 = new ImagePoints(topLeft1, topRight1, bottomRight1, bottomLeft1);
        ImagePoints imagePoint2 = new ImagePoints(topLeft2, topRight2, bottomRight2, bottomLeft2);
        ImagePoints imagePoint3 = new ImagePoints(topLeft3, topRight3, bottomRight3, bottomLeft3);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        ImageItem imageItem3 = new ImageItem(null, imagePoint3);

        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);
        imageItemList.add(imageItem3);


        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("HAPPY MOMENTS", "tmpfonts/TypoGraphica.otf", .5f, .5f, .5f, .5f, 40, "#ffffff", 0);
        textItemList.add(textItem1);


        List<StickerItem> stickerItems = new ArrayList<>();
        StickerItem stickerItem1 = new StickerItem("stick1_tmp5", .5f, .5f, .5f, .5f);
        stickerItems.add(stickerItem1);

        // The second TemplateModel argument is null here, as it is in seven and ten; the other
        // builders pass a tmpN name.
        templateModel = new TemplateModel("tmp5_demo", null, imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp4: three rectangles in bands 0 to 1026, 1026 to 2050 and 2050 to 3060, alternating
     * right, left, right. Each band starts where the previous one ends, so there is no vertical
     * gap. It adds three distinct stickers and no text.
     */
    public void four() {
        Point topLeft1 = new Point(1781, 0);
        Point topRight1 = new Point(3060, 0);
        Point bottomRight1 = new Point(3060, 1026);
        Point bottomLeft1 = new Point(1781, 1026);

        Point topLeft2 = new Point(0, 1026);
        Point topRight2 = new Point(1308, 1026);
        Point bottomRight2 = new Point(1308, 2050);
        Point bottomLeft2 = new Point(0, 2050);

        Point topLeft3 = new Point(1781, 2050);
        Point topRight3 = new Point(3060, 2050);
        Point bottomRight3 = new Point(3060, 3060);
        Point bottomLeft3 = new Point(1781, 3060);


        ImagePoints imagePoint1 = new ImagePoints(topLeft1, topRight1, bottomRight1, bottomLeft1);
        ImagePoints imagePoint2 = new ImagePoints(topLeft2, topRight2, bottomRight2, bottomLeft2);
        ImagePoints imagePoint3 = new ImagePoints(topLeft3, topRight3, bottomRight3, bottomLeft3);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        ImageItem imageItem3 = new ImageItem(null, imagePoint3);

        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);
        imageItemList.add(imageItem3);


        List<TextItem> textItemList = new ArrayList<>();


        List<StickerItem> stickerItems = new ArrayList<>();
        StickerItem stickerItem1 = new StickerItem("stick1_tmp4", .2f, .05f, .3f, .3f);
        StickerItem stickerItem2 = new StickerItem("stick2_tmp4", .8f, .5f, .35f, .35f);
        StickerItem stickerItem3 = new StickerItem("stick3_tmp4", .2f, .95f, .3f, .3f);
        stickerItems.add(stickerItem1);
        stickerItems.add(stickerItem2);
        stickerItems.add(stickerItem3);

        templateModel = new TemplateModel("tmp4_demo", "tmp4", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp14: two 1530-by-1530 squares on the diagonal, top-left and bottom-right, which
     * share only the corner point (1530, 1530). Its two text items mirror each other's first two
     * floats, .9/.1 and .1/.9.
     */
    public void fourteen() {
        Point ltop1 = new Point(0, 0);
        Point rtop1 = new Point(1530, 0);
        Point rbottom1 = new Point(1530, 1530);
        Point lbottom1 = new Point(0, 1530);

        Point ltop2 = new Point(1530, 1530);
        Point rtop2 = new Point(3060, 1530);
        Point rbottom2 = new Point(3060, 3060);
        Point lbottom2 = new Point(1530, 3060);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);

        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("MOVEMENTS\n&\nMEMORIES", "tmpfonts/Futura MdCn BT-Italic.ttf", .9f, .1f, .4f, .4f, 95, "#ffffff", 0);
        TextItem textItem2 = new TextItem("THANKS\nFOR THE\nMOVEMENTS", "tmpfonts/Futura MdCn BT-Italic.ttf", .1f, .9f, .4f, .4f, 95, "#ffffff", 0);
        textItemList.add(textItem1);
        textItemList.add(textItem2);

        List<StickerItem> stickerItems = new ArrayList<>();


        templateModel = new TemplateModel("tmp14_demo", "tmp14", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Reads the stream into a String by sizing one buffer from available(), issuing a single read
     * and decoding with the platform default charset. An IOException returns null, which callers
     * pass to Gson; the resulting null then shows up as a caught NullPointerException.
     */
    public String inputStreamToString(InputStream is) {
        try {
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer, 0, size);
            String text = new String(buffer);
            return text;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Builds tmp19 despite the method name: two squares stacked on the right side, x 1572 to 2973
     * (1401 wide). The upper one is 1401 tall and the lower one 1400 tall. It adds one black
     * three-line text item.
     */
    public void nighteen() {
        Point ltop1 = new Point(1572, 77);
        Point rtop1 = new Point(2973, 77);
        Point rbottom1 = new Point(2973, 1478);
        Point lbottom1 = new Point(1572, 1478);

        Point ltop2 = new Point(1572, 1594);
        Point rtop2 = new Point(2973, 1594);
        Point rbottom2 = new Point(2973, 2994);
        Point lbottom2 = new Point(1572, 2994);


        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);


        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);

        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);

        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("Let's\nHave\nFunn", "tmpfonts/Parisien Night Oblique.otf", .1f, .5f, .4f, .4f, 60, "#000000", 0);
        textItemList.add(textItem1);

        List<StickerItem> stickerItems = new ArrayList<>();


        templateModel = new TemplateModel("tmp19_demo", "tmp19", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp9: a wide rectangle (x 58 to 1966) and a narrow one (x 2074 to 2963) in the same
     * band from y 224 to about 2347, 108 units apart, with one text item.
     */
    public void nine() {
        Point ltop1 = new Point(58, 224);
        Point rtop1 = new Point(1966, 224);
        Point rbottom1 = new Point(1966, 2347);
        Point lbottom1 = new Point(58, 2347);

        Point ltop2 = new Point(2074, 224);
        Point rtop2 = new Point(2963, 224);
        Point rbottom2 = new Point(2963, 2346);
        Point lbottom2 = new Point(2074, 2346);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);

        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("Party Time", "tmpfonts/Back to Black Demo.ttf", .5f, .95f, .4f, .4f, 100, "#ffffff", 0);
        textItemList.add(textItem1);

        List<StickerItem> stickerItems = new ArrayList<>();


        templateModel = new TemplateModel("tmp9_demo", "tmp9", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Sets up the toolbar, loads the catalogue and only then builds the grid. setSupportActionBar
     * must come before getSupportActionBar, and both lists must exist before the JSON fills
     * templatesItems and before initView hands that list to the adapter.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_recycler_view);
        toolbar = findViewById(R.id.toolbar);
        // Applied to the toolbar view before it becomes the action bar. On API levels below 23
        // this call changes nothing.
        setLightStatusBar(toolbar, TemplateRecyclerVIewActivity.this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Both lists start empty. If the catalogue fails to load, templatesItems stays empty and
        // the grid shows no cells.
        templateModels = new ArrayList<>();
        templatesItems = new ArrayList<>();
        try {
            AssetManager assetManager = getAssets();
            // The catalogue is read from the assets, not from extracted storage. Only its list of
            // TemplatesItem entries is kept.
            InputStream is = assetManager.open("le/temlense.json");

            String myJson = inputStreamToString(is);
            closeQuietly(is);
            TemplateFile templateFile = new Gson().fromJson(myJson, TemplateFile.class);
            // If the parsed file or its list is null, this line throws NullPointerException, which
            // the catch below logs instead of crashing the screen.
            templatesItems.addAll(templateFile.getList());
            Log.e("myJson", "..." + templatesItems.size() + "..");
        } catch (IOException e) {
            Log.e("IOException", e.getMessage() + "...");
            e.printStackTrace();
        } catch (NullPointerException e) {
            Log.e("NullPointerException", e.getMessage() + "...");
        }
        // Runs even after a load failure, so the screen still opens with whatever entries were
        // read.
        initView();

    }

    /**
     * Builds tmp2: an upper-right rectangle 1561 by 1285 and a lower-left one 1080 by 890, with no
     * text and two stickers.
     */
    public void sec() {
        Point ltop1 = new Point(1300, 595);
        Point rtop1 = new Point(2861, 595);
        Point rbottom1 = new Point(2861, 1880);
        Point lbottom1 = new Point(1300, 1880);

        Point ltop2 = new Point(195, 1905);
        Point rtop2 = new Point(1275, 1905);
        Point rbottom2 = new Point(1275, 2795);
        Point lbottom2 = new Point(195, 2795);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);
        ArrayList<TextItem> textItemList = new ArrayList<>();


        List<StickerItem> stickerItems = new ArrayList<>();
        // This sticker's last two floats differ (.4 and .2); the other stickers in these builders
        // repeat one value for both.
        StickerItem stickerItem1 = new StickerItem("stick1_tmp2", .8f, .03f, .4f, .2f);
        StickerItem stickerItem2 = new StickerItem("stick2_tmp2", .2f, .55f, .2f, .2f);
        stickerItems.add(stickerItem1);
        stickerItems.add(stickerItem2);

        templateModel = new TemplateModel("tmp2_demo", "tmp2", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }


    /**
     * Switches the status bar to dark icons on a white background, but only from API 23 (M), where
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists. On older versions it leaves everything unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setLightStatusBar(View view, Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The view's existing flags are kept by OR-ing the new flag in rather than replacing
            // them.
            int flags = view.getSystemUiVisibility();
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            // The white color is set together with the light flag so the dark icons stay readable.
            activity.getWindow().setStatusBarColor(Color.WHITE);
        }
    }


    /**
     * Builds tmp7: a full-height left column from x 0 to 1484, with the right part split at y 1530
     * into two equal halves. The three cells tile the 3060-by-3060 area edge to edge. The second
     * model argument is null.
     */
    public void seven() {
        Point ltop1 = new Point(0, 0);
        Point rtop1 = new Point(1484, 0);
        Point rbottom1 = new Point(1484, 3060);
        Point lbottom1 = new Point(0, 3060);

        Point ltop2 = new Point(1484, 0);
        Point rtop2 = new Point(3060, 0);
        Point rbottom2 = new Point(3060, 1530);
        Point lbottom2 = new Point(1484, 1530);

        Point ltop3 = new Point(1484, 1530);
        Point rtop3 = new Point(3060, 1530);
        Point rbottom3 = new Point(3060, 3060);
        Point lbottom3 = new Point(1484, 3060);


        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);
        ImagePoints imagePoint3 = new ImagePoints(ltop3, rtop3, rbottom3, lbottom3);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        ImageItem imageItem3 = new ImageItem(null, imagePoint3);

        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);
        imageItemList.add(imageItem3);


        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("BLACK\nAS NIGHT\nSWEET\nAS SIN.", "tmpfonts/meiryo.ttc", .5f, .5f, .3f, .3f, 57, "#000000", 0);
        textItemList.add(textItem1);


        List<StickerItem> stickerItems = new ArrayList<>();
        StickerItem stickerItem1 = new StickerItem("stick1_tmp7", .5f, .5f, .5f, .5f);
        stickerItems.add(stickerItem1);

        templateModel = new TemplateModel("tmp7_demo", null, imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp17: two rectangles side by side along the top, each 1460 by 1616 (1492 − 32, 1635
     * − 19). The layout is close to eighteen's but placed at y 19 instead of 1336.
     */
    public void seventeen() {
        Point ltop1 = new Point(32, 19);
        Point rtop1 = new Point(1492, 19);
        Point rbottom1 = new Point(1492, 1635);
        Point lbottom1 = new Point(32, 1635);

        Point ltop2 = new Point(1567, 19);
        Point rtop2 = new Point(3027, 19);
        Point rbottom2 = new Point(3027, 1635);
        Point lbottom2 = new Point(1567, 1635);


        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);


        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);

        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);

        List<TextItem> textItemList = new ArrayList<>();
        // The color is an eight-digit hex string, unlike the six-digit ones in most builders.
        TextItem textItem1 = new TextItem("Be Your Self.\nThere Is No One Better", "tmpfonts/HaydonBrush_PERSONAL_USE.ttf", .5f, .8f, .7f, .7f, 60, "#FF65086D", 0);
        textItemList.add(textItem1);

        List<StickerItem> stickerItems = new ArrayList<>();


        templateModel = new TemplateModel("tmp17_demo", "tmp17", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp6: three columns in the band y 707 to 2288, with widths 956, 957 and 956 and gaps
     * of 39 and 41. It adds two text items in one font and no stickers.
     */
    public void six() {
        Point ltop1 = new Point(54, 707);
        Point rtop1 = new Point(1010, 707);
        Point rbottom1 = new Point(1010, 2288);
        Point lbottom1 = new Point(54, 2288);

        Point ltop2 = new Point(1049, 707);
        Point rtop2 = new Point(2006, 707);
        Point rbottom2 = new Point(2006, 2288);
        Point lbottom2 = new Point(1049, 2288);

        Point ltop3 = new Point(2047, 707);
        Point rtop3 = new Point(3003, 707);
        Point rbottom3 = new Point(3003, 2288);
        Point lbottom3 = new Point(2047, 2288);


        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);
        ImagePoints imagePoint3 = new ImagePoints(ltop3, rtop3, rbottom3, lbottom3);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        ImageItem imageItem3 = new ImageItem(null, imagePoint3);

        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);
        imageItemList.add(imageItem3);


        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("MISS YOU!", "tmpfonts/Vonique 92 Regular.otf", .5f, .05f, .5f, .5f, 57, "#ffffff", 0);
        TextItem textItem2 = new TextItem("With  Love  From", "tmpfonts/Vonique 92 Regular.otf", .5f, .9f, .5f, .5f, 48, "#ffffff", 0);
        textItemList.add(textItem1);
        textItemList.add(textItem2);


        List<StickerItem> stickerItems = new ArrayList<>();


        templateModel = new TemplateModel("tmp6_demo", "tmp6", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp16: three rectangles, each 991 wide, along the band y 16 to 1676, with gaps of 22
     * and 25 units. It adds one text item with an eight-digit color.
     */
    public void sixteen() {
        Point ltop1 = new Point(14, 16);
        Point rtop1 = new Point(1005, 16);
        Point rbottom1 = new Point(1005, 1676);
        Point lbottom1 = new Point(14, 1676);

        Point ltop2 = new Point(1027, 16);
        Point rtop2 = new Point(2018, 16);
        Point rbottom2 = new Point(2018, 1676);
        Point lbottom2 = new Point(1027, 1676);

        Point ltop3 = new Point(2043, 16);
        Point rtop3 = new Point(3034, 16);
        Point rbottom3 = new Point(3034, 1676);
        Point lbottom3 = new Point(2043, 1676);


        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);
        ImagePoints imagePoint3 = new ImagePoints(ltop3, rtop3, rbottom3, lbottom3);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        ImageItem imageItem3 = new ImageItem(null, imagePoint3);

        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);
        imageItemList.add(imageItem3);

        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("Know Your Worth\nThen Add Tax", "tmpfonts/georgia_4.TTF", .5f, .8f, .7f, .7f, 60, "#FF086C30", 0);
        textItemList.add(textItem1);

        List<StickerItem> stickerItems = new ArrayList<>();


        templateModel = new TemplateModel("tmp16_demo", "tmp16", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp10: the left cell covers x 0 to 1814 at full height, and the right column is split
     * at y 1598 into a 1598-tall upper cell and a 1462-tall lower one (3060 − 1598). The second
     * model argument is null.
     */
    public void ten() {
        Point ltop1 = new Point(0, 0);
        Point rtop1 = new Point(1814, 0);
        Point rbottom1 = new Point(1814, 3060);
        Point lbottom1 = new Point(0, 3060);

        Point ltop2 = new Point(1814, 0);
        Point rtop2 = new Point(3060, 0);
        Point rbottom2 = new Point(3060, 1598);
        Point lbottom2 = new Point(1814, 1598);

        Point ltop3 = new Point(1814, 1598);
        Point rtop3 = new Point(3060, 1598);
        Point rbottom3 = new Point(3060, 3060);
        Point lbottom3 = new Point(1814, 3060);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);
        ImagePoints imagePoint3 = new ImagePoints(ltop3, rtop3, rbottom3, lbottom3);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        ImageItem imageItem3 = new ImageItem(null, imagePoint3);

        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);
        imageItemList.add(imageItem3);

        List<TextItem> textItemList = new ArrayList<>();
        // This is the only text item whose first float is 0.
        TextItem textItem1 = new TextItem("FUNN WITH FRIEND", "tmpfonts/AFTOM__.TTF", 0f, .78f, .5f, .5f, 95, "#000000", 0);
        textItemList.add(textItem1);

        List<StickerItem> stickerItems = new ArrayList<>();
        StickerItem stickerItem1 = new StickerItem("stick1_tmp10", 0f, .8f, .5f, .5f);
        stickerItems.add(stickerItem1);

        templateModel = new TemplateModel("tmp10_demo", null, imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp3: a single 1592-by-2117 rectangle and no text or stickers. It is the only builder
     * whose ImageItem gets a non-null first argument, tmp3_msk1.
     */
    public void third() {
        Point ltop1 = new Point(990, 680);
        Point rtop1 = new Point(2582, 680);
        Point rbottom1 = new Point(2582, 2797);
        Point lbottom1 = new Point(990, 2797);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem("tmp3_msk1", imagePoint1);
        imageItemList.add(imageItem1);
        ArrayList<TextItem> textItemList = new ArrayList<>();
        ArrayList<StickerItem> stickerItemList = new ArrayList<>();

        templateModel = new TemplateModel("tmp3_demo", "tmp3", imageItemList, textItemList, stickerItemList);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp13: one nearly square area, 2169 wide and about 2170 tall, with empty text and
     * sticker lists.
     */
    public void thirteen() {
        Point ltop1 = new Point(480, 414);
        Point rtop1 = new Point(2649, 414);
        Point rbottom1 = new Point(2649, 2585);
        Point lbottom1 = new Point(480, 2583);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        imageItemList.add(imageItem1);
        ArrayList<TextItem> textItemList = new ArrayList<>();
        ArrayList<StickerItem> stickerItemList = new ArrayList<>();

        templateModel = new TemplateModel("tmp13_demo", "tmp13", imageItemList, textItemList, stickerItemList);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp30: one 1528-unit square set 766 from each edge (766 + 1528 + 766 = 3060), so it
     * is centered, plus one sticker.
     */
    public void thirty() {
        Point ltop1 = new Point(766, 766);
        Point rtop1 = new Point(2294, 766);
        Point rbottom1 = new Point(2294, 2294);
        Point lbottom1 = new Point(766, 2294);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        imageItemList.add(imageItem1);
        ArrayList<TextItem> textItemList = new ArrayList<>();
        List<StickerItem> stickerItemList = new ArrayList<>();
        StickerItem stickerItem1 = new StickerItem("stick1_tmp30",.5f,.5f,.5f,.5f);
        stickerItemList.add(stickerItem1);
        templateModel = new TemplateModel("tmp30_demo", "tmp30", imageItemList, textItemList, stickerItemList);
        templateModels.add(templateModel);
    }


    /**
     * Builds tmp12: three full-width horizontal bands, 0 to 1024, 1024 to 2045 and 2045 to 3060,
     * sharing edges. It adds three one-word text items and one sticker.
     */
    public void twelve() {
        Point ltop1 = new Point(0, 0);
        Point rtop1 = new Point(3060, 0);
        Point rbottom1 = new Point(3060, 1024);
        Point lbottom1 = new Point(0, 1024);

        Point ltop2 = new Point(0, 1024);
        Point rtop2 = new Point(3060, 1024);
        Point rbottom2 = new Point(3060, 2045);
        Point lbottom2 = new Point(0, 2045);

        Point ltop3 = new Point(0, 2045);
        Point rtop3 = new Point(3060, 2045);
        Point rbottom3 = new Point(3060, 3060);
        Point lbottom3 = new Point(0, 3060);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);
        ImagePoints imagePoint3 = new ImagePoints(ltop3, rtop3, rbottom3, lbottom3);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        ImageItem imageItem3 = new ImageItem(null, imagePoint3);

        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);
        imageItemList.add(imageItem3);

        List<TextItem> textItemList = new ArrayList<>();
        // These are the only text items with non-zero last arguments (−10, 3 and −5); everywhere
        // else that value is 0.
        TextItem textItem1 = new TextItem("ALWAYS", "tmpfonts/EngraversGothic-BT-Regular.ttf", .56f, .32f, .4f, .4f, 95, "#000000", -10);
        TextItem textItem2 = new TextItem("BETTER", "tmpfonts/EngraversGothic-BT-Regular.ttf", .47f, .53f, .4f, .4f, 95, "#000000", 3);
        TextItem textItem3 = new TextItem("TOGETHER", "tmpfonts/EngraversGothic-BT-Regular.ttf", .56f, .67f, .48f, .48f, 95, "#000000", -5);
        textItemList.add(textItem1);
        textItemList.add(textItem2);
        textItemList.add(textItem3);

        List<StickerItem> stickerItems = new ArrayList<>();
        StickerItem stickerItem1 = new StickerItem("stick1_tmp12", .5f, .5f, .5f, .5f);
        stickerItems.add(stickerItem1);

        templateModel = new TemplateModel("tmp12_demo", "tmp12", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp20: a full-height left half (x 0 to 1530) and a lower-right area 1522 by 1521
     * starting at (1538, 1539), leaving the upper-right quarter without a photo slot.
     */
    public void twenty() {
        Point ltop1 = new Point(0, 0);
        Point rtop1 = new Point(1530, 0);
        Point rbottom1 = new Point(1530, 3060);
        Point lbottom1 = new Point(0, 3060);

        Point ltop2 = new Point(1538, 1539);
        Point rtop2 = new Point(3060, 1539);
        Point rbottom2 = new Point(3060, 3060);
        Point lbottom2 = new Point(1538, 3060);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);

        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);


        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("Step Out\nIn Style", "tmpfonts/JASMIN.TTF", .9f, .18f, .3f, .3f, 60, "#ffffff", 0);
        textItemList.add(textItem1);

        List<StickerItem> stickerItems = new ArrayList<>();
        // The same sticker name is used four times with different float values, so one name can
        // appear more than once in a model's sticker list.
        StickerItem stickerItem1 = new StickerItem("stick1_tmp20", .0f, .5f, .3f, .3f);
        StickerItem stickerItem2 = new StickerItem("stick1_tmp20", .5f, .05f, .3f, .3f);
        StickerItem stickerItem3 = new StickerItem("stick1_tmp20", 1f, .4f, .3f, .3f);
        StickerItem stickerItem4 = new StickerItem("stick1_tmp20", .6f, 1f, .3f, .3f);
        stickerItems.add(stickerItem1);
        stickerItems.add(stickerItem2);
        stickerItems.add(stickerItem3);
        stickerItems.add(stickerItem4);

        templateModel = new TemplateModel("tmp20_demo", "tmp20", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp28: a single area from x 1514 to the right edge at full height, and three text
     * items in one font with two alternating colors.
     */
    public void twentyeight() {
        Point ltop1 = new Point(1514, 0);
        Point rtop1 = new Point(3060, 0);
        Point rbottom1 = new Point(3060, 3060);
        Point lbottom1 = new Point(1514, 3060);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        imageItemList.add(imageItem1);

        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("I", "tmpfonts/TypoGraphica.otf", .15f, .15f, .2f, .2f, 60, "#f2e516", 0);
        TextItem textItem2 = new TextItem("LOVE", "tmpfonts/TypoGraphica.otf", .02f, .5f, .5f, .5f, 60, "#9d0b0f", 0);
        TextItem textItem3 = new TextItem("U", "tmpfonts/TypoGraphica.otf", .15f, .9f, .2f, .2f, 60, "#f2e516", 0);
        textItemList.add(textItem1);
        textItemList.add(textItem2);
        textItemList.add(textItem3);

        List<StickerItem> stickerItems = new ArrayList<>();

        templateModel = new TemplateModel("tmp28_demo", "tmp28", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp25: two rectangles in the band y 590 to 2469, 1913 and 1108 wide, separated
     * between x 1913 and 1952, with two text items in one font.
     */
    public void twentyfive() {
        Point ltop1 = new Point(0, 590);
        Point rtop1 = new Point(1913, 590);
        Point rbottom1 = new Point(1913, 2469);
        Point lbottom1 = new Point(0, 2469);

        Point ltop2 = new Point(1952, 590);
        Point rtop2 = new Point(3060, 590);
        Point rbottom2 = new Point(3060, 2469);
        Point lbottom2 = new Point(1952, 2469);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);

        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("TILL THE MUSIC IS GONE", "tmpfonts/Shonarb.ttf", .5f, .07f, .7f, .7f, 60, "#ffffff", 0);
        TextItem textItem2 = new TextItem("LET'S PARTY ON.", "tmpfonts/Shonarb.ttf", .5f, .95f, .5f, .5f, 60, "#ffffff", 0);
        textItemList.add(textItem1);
        textItemList.add(textItem2);

        List<StickerItem> stickerItems = new ArrayList<>();

        templateModel = new TemplateModel("tmp25_demo", "tmp25", imageItemList, textItemList, stickerItems);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp24: one tilted quadrilateral rather than an axis-aligned rectangle. Its top edge
     * runs from (421, 1026) to (2127, 570), rising 456 over 1706. The bottom edge runs from (780,
     * 2366) to (2487, 1910), rising 456 over 1707, so the shape is nearly a rotated rectangle. It
     * adds two stickers.
     */
    public void twentyfour() {
        Point ltop1 = new Point(421, 1026);
        Point rtop1 = new Point(2127, 570);
        Point rbottom1 = new Point(2487, 1910);
        Point lbottom1 = new Point(780, 2366);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        imageItemList.add(imageItem1);
        ArrayList<TextItem> textItemList = new ArrayList<>();
        List<StickerItem> stickerItemList = new ArrayList<>();
        StickerItem stickerItem1 = new StickerItem("stick1_tmp24",.13f,.78f,.1f,.1f);
        StickerItem stickerItem2 = new StickerItem("stick2_tmp24",.78f,.18f,.1f,.1f);
        stickerItemList.add(stickerItem1);
        stickerItemList.add(stickerItem2);

        templateModel = new TemplateModel("tmp24_demo", "tmp24", imageItemList, textItemList, stickerItemList);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp29: two rectangles stacked in one column at x 183 to 1341. They are 1418 and 722
     * tall with a 313-unit gap (1993 − 1680). It adds one text item and two stickers.
     */
    public void twentynine() {
        Point ltop1 = new Point(183, 262);
        Point rtop1 = new Point(1341, 262);
        Point rbottom1 = new Point(1341, 1680);
        Point lbottom1 = new Point(183, 1680);

        Point ltop2 = new Point(183, 1993);
        Point rtop2 = new Point(1341, 1993);
        Point rbottom2 = new Point(1341, 2715);
        Point lbottom2 = new Point(183, 2715);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);
        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("Have\nA\nSip", "tmpfonts/Vonique 92 Regular.otf", .8f, .5f, .3f, .3f, 60, "#FFFFFF", 0);
        textItemList.add(textItem1);

        List<StickerItem> stickerItemList = new ArrayList<>();
        StickerItem stickerItem1 = new StickerItem("stick1_tmp29",.07f,.13f,.5f,.5f);
        StickerItem stickerItem2 = new StickerItem("stick2_tmp29",.1f,.87f,.38f,.38f);
        stickerItemList.add(stickerItem1);
        stickerItemList.add(stickerItem2);

        templateModel = new TemplateModel("tmp29_demo", "tmp29", imageItemList, textItemList, stickerItemList);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp21: another tilted quadrilateral. Its top edge drops 213 over 1390 and its bottom
     * edge drops 214 over 1380, and the left edge leans 180 units across its 1286-unit height. It
     * adds two text items and three stickers.
     */
    public void twentyone() {
        Point ltop1 = new Point(1560, 630);
        Point rtop1 = new Point(2950, 843);
        Point rbottom1 = new Point(2760, 2130);
        Point lbottom1 = new Point(1380, 1916);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        imageItemList.add(imageItem1);
        List<TextItem> textItemList = new ArrayList<>();
        // Both text items share the same font and the same first two floats (.05, .95) but differ
        // in text, size values and color.
        TextItem textItem1 = new TextItem("LIFE", "tmpfonts/Vani.ttf", .05f, .95f, .3f, .3f, 60, "#ff1782", 0);
        TextItem textItem2 = new TextItem("ISN'T ABOUT FINDING YOURSELF\nLIFE ABOUT CREATING YOURSELF", "tmpfonts/Vani.ttf", .05f, .95f, .5f, .5f, 60, "#000000", 0);
        textItemList.add(textItem1);
        textItemList.add(textItem2);

        List<StickerItem> stickerItemList = new ArrayList<>();
        StickerItem stickerItem1 = new StickerItem("stick1_tmp21",0f,0f,.3f,.3f);
        StickerItem stickerItem2 = new StickerItem("stick2_tmp21",.9f,.05f,.2f,.2f);
        StickerItem stickerItem3 = new StickerItem("stick3_tmp21",1f,1f,.3f,.3f);
        stickerItemList.add(stickerItem1);
        stickerItemList.add(stickerItem2);
        stickerItemList.add(stickerItem3);

        templateModel = new TemplateModel("tmp21_demo", "tmp21", imageItemList, textItemList, stickerItemList);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp27: three rectangles, each 2101 wide, stacked in the column x 480 to 2581, with
     * heights 739, 839 and 839. It has no text or stickers.
     */
    public void twentyseven() {
        Point ltop1 = new Point(480, 145);
        Point rtop1 = new Point(2581, 145);
        Point rbottom1 = new Point(2581, 884);
        Point lbottom1 = new Point(480, 884);

        Point ltop2 = new Point(480, 1111);
        Point rtop2 = new Point(2581, 1111);
        Point rbottom2 = new Point(2581, 1950);
        Point lbottom2 = new Point(480, 1950);

        Point ltop3 = new Point(480, 2096);
        Point rtop3 = new Point(2581, 2096);
        Point rbottom3 = new Point(2581, 2935);
        Point lbottom3 = new Point(480, 2935);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);
        ImagePoints imagePoint3 = new ImagePoints(ltop3, rtop3, rbottom3, lbottom3);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        ImageItem imageItem3 = new ImageItem(null, imagePoint3);
        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);
        imageItemList.add(imageItem3);

        ArrayList<TextItem> textItemList = new ArrayList<>();
        ArrayList<StickerItem> stickerItemList = new ArrayList<>();
        templateModel = new TemplateModel("tmp27_demo", "tmp27", imageItemList, textItemList, stickerItemList);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp26: a single full-height column on the left from x 0 to 1532, one two-line text
     * item and one sticker.
     */
    public void twentysix() {
        Point ltop1 = new Point(0, 0);
        Point rtop1 = new Point(1532, 0);
        Point rbottom1 = new Point(1532, 3060);
        Point lbottom1 = new Point(0, 3060);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        imageItemList.add(imageItem1);
        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("RELAXING\nMEMORIE", "tmpfonts/Slim Joe.otf", .75f, .5f, .3f, .3f, 60, "#ffffff", 0);
        textItemList.add(textItem1);
        List<StickerItem> stickerItemList = new ArrayList<>();
        StickerItem stickerItem1 = new StickerItem("stick1_tmp26",.5f,.5f,.7f,.7f);
        stickerItemList.add(stickerItem1);

        templateModel = new TemplateModel("tmp26_demo", "tmp26", imageItemList, textItemList, stickerItemList);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp23: full-height strips at the left edge (0 to 1079) and right edge (1982 to 3060),
     * leaving 903 units between them, with one text item and no stickers.
     */
    public void twentythree() {
        Point ltop1 = new Point(0, 0);
        Point rtop1 = new Point(1079, 0);
        Point rbottom1 = new Point(1079, 3060);
        Point lbottom1 = new Point(0, 3060);

        Point ltop2 = new Point(1982, 0);
        Point rtop2 = new Point(3060, 0);
        Point rbottom2 = new Point(3060, 3060);
        Point lbottom2 = new Point(1982, 3060);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);
        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("BASICS\nOF\nABSTRACT", "tmpfonts/msuighur.ttf", .5f, .5f, .3f, .3f, 60, "#FF022041", 0);
        textItemList.add(textItem1);
        ArrayList<StickerItem> stickerItemList = new ArrayList<>();

        templateModel = new TemplateModel("tmp23_demo", "tmp23", imageItemList, textItemList, stickerItemList);
        templateModels.add(templateModel);
    }

    /**
     * Builds tmp22: two 1256-by-1448 rectangles side by side in the band y 522 to 1970, 54 units
     * apart, with one text item and no stickers.
     */
    public void twentytwo() {
        Point ltop1 = new Point(246, 522);
        Point rtop1 = new Point(1502, 522);
        Point rbottom1 = new Point(1502, 1970);
        Point lbottom1 = new Point(246, 1970);

        Point ltop2 = new Point(1556, 522);
        Point rtop2 = new Point(2812, 522);
        Point rbottom2 = new Point(2812, 1970);
        Point lbottom2 = new Point(1556, 1970);

        ImagePoints imagePoint1 = new ImagePoints(ltop1, rtop1, rbottom1, lbottom1);
        ImagePoints imagePoint2 = new ImagePoints(ltop2, rtop2, rbottom2, lbottom2);

        List<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem1 = new ImageItem(null, imagePoint1);
        ImageItem imageItem2 = new ImageItem(null, imagePoint2);
        imageItemList.add(imageItem1);
        imageItemList.add(imageItem2);
        List<TextItem> textItemList = new ArrayList<>();
        TextItem textItem1 = new TextItem("THE MIGHT POMP", "tmpfonts/Vonique 92 Regular.otf", .5f, .8f, .7f, .7f, 60, "#000000", 0);
        textItemList.add(textItem1);
        ArrayList<StickerItem> stickerItemList = new ArrayList<>();

        templateModel = new TemplateModel("tmp22_demo", "tmp22", imageItemList, textItemList, stickerItemList);
        templateModels.add(templateModel);
    }
}
