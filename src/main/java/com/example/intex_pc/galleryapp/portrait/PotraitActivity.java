/*
 * Cuts the person out of the editor's shared source bitmap, then lets the user set that cut-out
 * into a portrait frame with gradient colours and writes the composed view back to
 * EditorActivity.sourceBitmap. onCreate reads the source bitmap and runs initView, which wires the
 * two tool lists and seeds the six colour fields from the colour asset. After a short delay,
 * cutmask segments the image on a worker thread and, back on the UI thread, configures
 * PortraitDraw and loads a frame bitmap. Every frame load and colour pick passes the current
 * colour fields to setColorPortrait, so those fields are the state the whole screen shares.
 */
package com.example.intex_pc.galleryapp.portrait;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivity;
import com.example.intex_pc.galleryapp.portrait.entities.ColorData;
import com.example.intex_pc.galleryapp.portrait.entities.DataApiColor;
import com.example.intex_pc.galleryapp.portrait.entities.ListColor;
import com.example.intex_pc.galleryapp.slice.SquareFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.xpro.camera.lite.utils.C7572C;
import com.xpro.camera.lite.utils.NcnnModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikssmanager2.newmodel.portrait.DownloadPortraitDTO;
import sollebex.nikunj.nikssmanager2.newmodel.portrait.PortraitDTO;

/**
 * Registered as PortraitDraw's listener in configDraw, so the drawing view calls back into
 * randomColorPortrait and updateSize.
 */
public class PotraitActivity extends AppCompatActivity implements PortraitDraw.PortraitInterface {
    private ImageView ivCLose,ivDone;
    private RecyclerView rcImagePortrait, rcImageColor;
    /**
     * bitmapOrigin starts as the editor's source image and is replaced by the cut-out once
     * segmentation returns a non-null result; mCropped then holds the same cut-out.
     */
    Bitmap bitmapOrigin,     mCropped = null;
    private PortraitDraw portraitDrawView;
    Base_am_interstial_new base_am_interstial_new;
    private LinearLayout portraitTool, colorTool,rlTabPortrait,btnSavePortrait;
    private ImageView ivPortrait, ivColor,imgTickSavePortrait,imgBackPortrait;
    private TextView txtPortrait, txtcolor,txtColorPortrait,txtCropPortrait;
    private SquareFrameLayout rlPortraitDraw;
    private RelativeLayout rlRc;
    private RelativeLayout rlToolbar;
    /**
     * Filled from the measured size of rlPortraitDraw in getMaxSize and passed on to setSizeView.
     */
    private float maxWith;
    private float maxHeight;
    /**
     * Defaults of black inner, white outside and 90 rotation apply until initView parses the
     * colour asset, which overwrites all six fields with its first entry.
     */
    private String startColorInnerUtils = "#000000";
    private String startColorOutsideUtils = "#FFFFFF";
    private String endColorInnerUtils = "#000000";
    private String endColorOutsideUtils = "#FFFFFF";
    private int rotateInnerUtils = 90;
    private int rotateOutsideUtils = 90;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        base_am_interstial_new = new Base_am_interstial_new(PotraitActivity.this);
        setContentView(R.layout.activity_potrait);
        // Shares the editor's bitmap by reference; this screen only replaces the static field when
        // the user confirms with Done.
        bitmapOrigin = EditorActivity.sourceBitmap;
        initView();
        // cutmask starts 500 ms after onCreate on the main thread's looper, after initView has
        // bound every view it uses.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cutmask();
            }
        }, 500);
    }

    // Segments the person from the source bitmap off the UI thread, then sets up the drawing view.
    public void cutmask() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                NcnnModel   model = initNcnnModel();
                // The rectangle spans the whole bitmap, so for a 1080x1440 image it is {0, 0,
                // 1080, 1440}.
                int[] rect = { 0, 0, bitmapOrigin.getWidth(), bitmapOrigin.getHeight()};
                int width = bitmapOrigin.getWidth();
                int height = bitmapOrigin.getHeight();
                int[] pixels = new int[width * height];
                bitmapOrigin.getPixels(pixels, 0, width, 0, 0, width, height);
                // The model writes one ARGB int per pixel in row-major order with a stride of
                // width; a 1080x1440 image needs 1,555,200 ints.
                int[] mask = new int[width * height];
                model.GetPersonRectRefineContour(bitmapOrigin, rect, mask);
                Bitmap bmCorpMask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // Wrapping the mask in a bitmap the same size as the source lets
                // ImageUtils.getMask combine the two pixel for pixel.
                bmCorpMask.setPixels(mask, 0, width, 0, 0, width, height);

                Bitmap bitmapFore = ImageUtils.getMask(PotraitActivity.this, bitmapOrigin, bmCorpMask, width, height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen closed meanwhile drops the result: Glide refuses a load for a
                        // destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        // On a null result nothing is configured and the progress bar stays
                        // visible.
                        if (bitmapFore != null) {
                            mCropped = bitmapFore;
                            bitmapOrigin = bitmapFore;
                            // The layout listener is registered before configDraw, so the drawing
                            // view receives its size from the next layout pass.
                            getMaxSize();
                            configDraw();
                            // If any portrait has been downloaded, the first stored row is loaded
                            // as a frame as well as the asset frame requested in configDraw.
                            List<DownloadPortraitDTO> data = SQLite.select().from(DownloadPortraitDTO.class)
                                    .queryList();
                            if (data.size() > 0) {
                                Glide.with(PotraitActivity.this)
                                        .asBitmap()
                                        .load(new File(data.get(0).getDownloadPath()))
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                if (portraitDrawView != null)
                                                    portraitDrawView.setPortraitBitmap(resource);
                                                portraitDrawView.setColorPortrait(startColorOutsideUtils, endColorOutsideUtils, rotateOutsideUtils, startColorInnerUtils, endColorInnerUtils, rotateInnerUtils);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }
                                        });
                            }

                            // The spinner is hidden only on this success path.
                            findViewById(R.id.progress_bar).setVisibility(View.GONE);
                        }

                    }
                });
            }
        }).start();
    }

    @Override
    public void randomColorPortrait() {
        // The gradient base has just loaded, so the current colours are applied again to give it
        // the background gradient.
        portraitDrawView.setColorPortrait(startColorOutsideUtils, endColorOutsideUtils, rotateOutsideUtils, startColorInnerUtils, endColorInnerUtils, rotateInnerUtils);
    }

    /**
     * The listener removes itself after its first call, so setSizeView receives the container size
     * once instead of on every later layout pass.
     */
    private void getMaxSize() {
        rlPortraitDraw.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                maxWith = rlPortraitDraw.getWidth();
                maxHeight = rlPortraitDraw.getHeight();
                portraitDrawView.setSizeView(maxWith, maxHeight);
                rlPortraitDraw.getViewTreeObserver().removeOnGlobalLayoutListener(this);

            }
        });
    }

    private void configDraw() {
        // The ratio is width over height, for example 800x600 gives 1.333.
        portraitDrawView.setRatio((float) bitmapOrigin.getWidth() / bitmapOrigin.getHeight());
        portraitDrawView.setPortraitListener(this);
        portraitDrawView.setBitmapOrigin(bitmapOrigin);

        Glide.with(this)
                .asBitmap()
                .load("file:///android_asset/" + PortraitUtils.portraitItemCategories().get(0).getIvImage())
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (portraitDrawView != null)
                            portraitDrawView.setPortraitBitmap(resource);
                        portraitDrawView.setColorPortrait(startColorOutsideUtils, endColorOutsideUtils, rotateOutsideUtils, startColorInnerUtils, endColorInnerUtils, rotateInnerUtils);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    /**
     * Size changes reported by the drawing view are ignored here.
     */
    @Override
    public void updateSize(int width, int height) {
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        portraitDrawView = findViewById(R.id.portraitDraw);
        rlTabPortrait = findViewById(R.id.rlTabPortrait);
        txtPortrait = findViewById(R.id.txtPortrait);
        rlPortraitDraw = findViewById(R.id.rlPortraitDraw);
        rlRc = findViewById(R.id.rlRc);
        rcImagePortrait = findViewById(R.id.rcImagePortrait);
        rcImageColor = findViewById(R.id.rcImageColor);
        rlToolbar = findViewById(R.id.rlToolbar);
        portraitTool = findViewById(R.id.portrait_tool);
        ivPortrait = findViewById(R.id.ivPortrait);
        colorTool = findViewById(R.id.color_tool);
        ivColor = findViewById(R.id.ivColor);
        txtcolor = findViewById(R.id.txtcolor);
        ivCLose = findViewById(R.id.ivCLose);
        ivDone = findViewById(R.id.ivDone);
        rcImagePortrait.setLayoutManager(new LinearLayoutManager(PotraitActivity.this, RecyclerView.HORIZONTAL, false));

        // Saved PortraitDTO rows fill the frame list; tapping an item loads its downloaded file
        // into the drawing view with the current colours.
        List<PortraitDTO> data = SQLite.select().from(PortraitDTO.class)
                .queryList();

        PortraitAdapter chooseBackgroundAdapter = new PortraitAdapter(new PortraitAdapter.INeonItemClick() {
            @Override
            public void onclick(DownloadPortraitDTO data) {
                Glide.with(PotraitActivity.this)
                        .asBitmap()
                        .load(new File(data.getDownloadPath()))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (portraitDrawView != null)
                                    portraitDrawView.setPortraitBitmap(resource);
                                portraitDrawView.setColorPortrait(startColorOutsideUtils, endColorOutsideUtils, rotateOutsideUtils, startColorInnerUtils, endColorInnerUtils, rotateInnerUtils);

                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
            }
        }, this, data);
        rcImagePortrait.setAdapter(chooseBackgroundAdapter);
        String json = loadJSONFromAsset();
        new TypeToken<List<Object>>() {
        }.getType();
        // When the asset cannot be read, json is null, so the colour list gets no adapter and the
        // default colours stay.
        if (json != null) {
            DataApiColor dataApi = new Gson().fromJson(json, DataApiColor.class);
            // The first colour entry seeds the fields, so the file must hold at least one entry.
            ColorData colorData = getImageData(dataApi).get(0);

            startColorOutsideUtils = colorData.getStartColorOutside();
            endColorOutsideUtils = colorData.getEndColorOutside();
            startColorInnerUtils = colorData.getStartColorInner();
            endColorInnerUtils = colorData.getEndColorInner();
            rotateOutsideUtils = colorData.getRotateOutside();
            rotateInnerUtils = colorData.getRotateInner();
            rcImageColor.setLayoutManager(new LinearLayoutManager(PotraitActivity.this, RecyclerView.HORIZONTAL, false));
            // getImageData is called again here, building a second list of the same entries for
            // the adapter.
            ColorPortraitAdapter colorPortraitAdapter = new ColorPortraitAdapter(getImageData(dataApi), new ColorPortraitAdapter.INeonItemClick() {
                @Override
                public void onclick(ColorData data) {
                    startColorOutsideUtils = data.getStartColorOutside();
                    endColorOutsideUtils = data.getEndColorOutside();
                    startColorInnerUtils = data.getStartColorInner();
                    endColorInnerUtils = data.getEndColorInner();
                    rotateOutsideUtils = data.getRotateOutside();
                    rotateInnerUtils = data.getRotateInner();
                    // The frame bitmap is kept; only the colours change and are redrawn at once.
                    portraitDrawView.setColorPortrait(startColorOutsideUtils, endColorOutsideUtils, rotateOutsideUtils, startColorInnerUtils, endColorInnerUtils, rotateInnerUtils);
                }
            });
            rcImageColor.setAdapter(colorPortraitAdapter);
        }
        // The portrait tab starts highlighted, matching the frame list being the one shown.
        resetBottom(ivPortrait, txtPortrait);
        portraitTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetBottom(ivPortrait, txtPortrait);
                rcImagePortrait.setVisibility(View.VISIBLE);
                rcImageColor.setVisibility(View.GONE);
            }
        });
        colorTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetBottom(ivColor, txtcolor);
                rcImagePortrait.setVisibility(View.GONE);
                rcImageColor.setVisibility(View.VISIBLE);
            }
        });
        ivCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache is turned on only long enough to copy it with createBitmap, so
                // the copy does not depend on the cache bitmap after it is turned off.
                rlPortraitDraw.setDrawingCacheEnabled(true);
                final Bitmap bitmap = Bitmap.createBitmap(rlPortraitDraw.getDrawingCache());
                rlPortraitDraw.setDrawingCacheEnabled(false);
                // The bitmap reaches the editor only in the close and failed callbacks;
                // onAdInstallClick does nothing, so the screen stays open in that case.
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdInstallClick() {

                    }

                    @Override
                    public void onAdCloseClick() {
                        base_am_interstial_new = new Base_am_interstial_new(PotraitActivity.this);
                        EditorActivity.sourceBitmap =bitmap;
                        finish();
                    }

                    @Override
                    public void onAdFailedClick() {
                        base_am_interstial_new = new Base_am_interstial_new(PotraitActivity.this);
                        EditorActivity.sourceBitmap =bitmap;
                        finish();
                    }
                });
            }
        });
    }


    /**
     * Converts each ListColor into a ColorData that pairs the outside and inner start and end
     * colours as strings with their rotations; the result keeps the order of the parsed list.
     */
    public ArrayList<ColorData> getImageData(DataApiColor dataApi) {
        ArrayList<ColorData> colorDataArrayList = new ArrayList<>();
        String startColorOutside;
        String endColorOutside;
        String startColorInner;
        String endColorInner;
        int rotateOutside;
        Integer rotateInner;
        for (int i = 0; i < dataApi.getListColor().size(); i++) {
            ListColor listColor = dataApi.getListColor() != null ? dataApi.getListColor().get(i) : null;
            startColorOutside = String.valueOf(listColor.getOutside().getStartColor());
            endColorOutside = String.valueOf(listColor.getOutside().getEndColor());
            rotateOutside = listColor.getOutside().getRotate();
            startColorInner = String.valueOf(listColor.getInner().getStartColor());
            endColorInner = String.valueOf(listColor.getInner().getEndColor());
            // rotateInner is an Integer and is unboxed with intValue when the ColorData is built.
            rotateInner = listColor.getInner().getRotate();
            ColorData colorData = new ColorData(startColorOutside, endColorOutside, rotateOutside, startColorInner, endColorInner, rotateInner.intValue());
            colorDataArrayList.add(colorData);
        }
        return colorDataArrayList;
    }

    /**
     * Builds a new model on each call; the directory string returned by C7572C.m26520a is used as
     * the prefix for the person.proto and person.bin paths passed to InitPerson.
     */
    public NcnnModel initNcnnModel() {
        NcnnModel model = new NcnnModel();
        String outPath = C7572C.m26520a(this, "modle", new String[]{"person.bin", "person.proto"});
        model.InitPerson(outPath + "/person.proto", outPath + "/person.bin");
        return model;
    }

    /**
     * Reads the whole colour asset into a buffer sized from available() and decodes it as UTF-8;
     * any IOException is printed and turned into a null return.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("neon/color.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * Both tabs are first reset to white, then only the given icon and label are tinted blue, so
     * exactly one tab appears selected.
     */
    public void resetBottom(ImageView iv, TextView txt) {
        txtPortrait.setTextColor(getResources().getColor(R.color.white));
        txtcolor.setTextColor(getResources().getColor(R.color.white));
        ivPortrait.setColorFilter(getResources().getColor(R.color.white));
        ivColor.setColorFilter(getResources().getColor(R.color.white));
        iv.setColorFilter(getResources().getColor(R.color.blueColor));
        txt.setTextColor(getResources().getColor(R.color.blueColor));
    }
}
