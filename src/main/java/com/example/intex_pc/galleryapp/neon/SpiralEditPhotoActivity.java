/*
 * Lets the user decorate the image held in EditorActivity.sourceBitmap with a two-layer spiral and
 * a replacement background, then writes the composed frame back to that same static field.
 * onCreate loads the source and calls initView, which fills four horizontal lists from DBFlow
 * SQLite tables: spiral categories with their items, and background categories with their items.
 * It then starts cutmask 500 ms later. cutmask segments the person on a worker thread and posts
 * the cut-out and the first downloaded spiral to the UI thread. Spiral art is split between
 * frameBack and frameFront. frameBack is static so Companion can return it, and onDestroy clears
 * it again.
 */
package com.example.intex_pc.galleryapp.neon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivity;
import com.example.intex_pc.galleryapp.neon.imagescale.CollageView;
import com.example.intex_pc.galleryapp.neon.imagescale.CustomFrameLayout;
import com.example.intex_pc.galleryapp.neon.imagescale.MultiTouchListener;
import com.example.intex_pc.galleryapp.portrait.ImageUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.xpro.camera.lite.utils.C7572C;
import com.xpro.camera.lite.utils.NcnnModel;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikssmanager2.newmodel.neon.bg.DownloadBackgroumdDTO;
import sollebex.nikunj.nikssmanager2.newmodel.neon.bg.NeonBackground;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.DownloadSpiralDTO;
import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.SpiralCategory;

public final class SpiralEditPhotoActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion();

    /**
     * Source image copied from EditorActivity.sourceBitmap in onCreate; read by the cutmask worker
     * thread and shown again when ivNone restores the original.
     */
    Bitmap bitmap;
    /**
     * Person cut-out built by cutmask; stays null until the worker thread finishes, so tapping
     * ivNone earlier sets imgMask to null.
     */
    Bitmap bitmapFore;
    /**
     * Created in onCreate before initView, so the Done listener always finds an instance; each
     * callback replaces it with a fresh one before finishing.
     */
    Base_am_interstial_new base_am_interstial_new;

    private ConstraintLayout nestedScrollView;
    private CustomFrameLayout frameMain;
    private ImageView imgpost;
    /**
     * Static so Companion.getStickerBack can reach it; it holds the view of the most recently
     * created instance until that instance is destroyed.
     */
    public static CollageView frameBack;
    private ImageView imgMask;
    private CollageView frameFront;
    private RelativeLayout layoutviewmenu;
    private RecyclerView recyclerViewCategory;
    private RecyclerView recyclerViewBAckgroundCategory;
    private RecyclerView recyclerView;
    private RecyclerView recyclerViewBg;
    private ImageView ivCLose;
    private ImageView ivDone;
    private LinearLayout neonTool;
    private ImageView ivNeon;
    private TextView txtNeon;
    private LinearLayout backgroundTool;
    private ImageView ivBackground;
    private ImageView ivNone;
    private TextView txtBackground;

    private void initView() {
        this.nestedScrollView = findViewById(R.id.nestedScrollView);
        this.frameMain = findViewById(R.id.frameMain);
        this.imgpost = findViewById(R.id.imgpost);
        frameBack = findViewById(R.id.frameBack);
        this.imgMask = findViewById(R.id.imgMask);
        this.frameFront = findViewById(R.id.frameFront);
        this.layoutviewmenu = findViewById(R.id.layoutviewmenu);
        this.recyclerViewCategory = findViewById(R.id.recyclerViewCategory);
        this.recyclerViewBAckgroundCategory = findViewById(R.id.recyclerViewBAckgroundCategory);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.recyclerViewBg = findViewById(R.id.recyclerViewBg);
        // All four lists scroll horizontally and none is reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recyclerViewCategory.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recyclerViewBg.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recyclerViewBAckgroundCategory.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));


        this.ivCLose = findViewById(R.id.ivCLose);
        this.ivDone = findViewById(R.id.ivDone);
        this.neonTool = findViewById(R.id.neon_tool);
        this.ivNeon = findViewById(R.id.ivNeon);
        this.txtNeon = findViewById(R.id.txtNeon);
        this.backgroundTool = findViewById(R.id.background_tool);
        this.ivBackground = findViewById(R.id.ivBackground);
        this.ivNone = findViewById(R.id.ivNone);
        this.txtBackground = findViewById(R.id.txtBackground);


        // Categories are queried synchronously on the main thread, and the first one is
        // preselected so the item list has content before any tap.
        List<SpiralCategory> spiralCategories = SQLite.select().from(SpiralCategory.class).queryList();
        recyclerViewCategory.setAdapter(new NeonCategoryAdapter(new NeonCategoryAdapter.INeonItemClick() {
            @Override
            public void onclick(SpiralCategory category) {

                setAdapter(category);
            }
        }, this,spiralCategories));
        if(spiralCategories.size()>0) {
            setAdapter(spiralCategories.get(0));
        }

        List<NeonBackground> categories = SQLite.select().from(NeonBackground.class).queryList();
        recyclerViewBAckgroundCategory.setAdapter(new NeonBackgroundCategoryAdapter(new NeonBackgroundCategoryAdapter.INeonItemClick() {
            @Override
            public void onclick(NeonBackground category) {
                setBackgroundAdapter(category);
            }
        }, this,categories));
        // Unlike the spiral query above, this result is checked for null before its first entry is
        // used.
        if(categories!=null && categories.size()>0) {
            setBackgroundAdapter(categories.get(0));
        }

        ivCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backdialog();

            }
        });
        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The onAdCloseClick and onAdFailedClick callbacks do the same thing: they store
                // frameMain.createBitmap() into EditorActivity.sourceBitmap and finish, so the
                // composed frame is handed back on either outcome.
                base_am_interstial_new.ShowInterstial(new InterstialListner() {
                    @Override
                    public void onAdCloseClick() {
                        base_am_interstial_new = new Base_am_interstial_new(SpiralEditPhotoActivity.this);
                        EditorActivity.sourceBitmap = frameMain.createBitmap();
                        finish();
                    }

                    @Override
                    public void onAdFailedClick() {
                        base_am_interstial_new = new Base_am_interstial_new(SpiralEditPhotoActivity.this);
                        EditorActivity.sourceBitmap = frameMain.createBitmap();
                        finish();
                    }

                    @Override
                    public void onAdInstallClick() {

                    }
                });

            }
        });
        // Marks the spiral tool as selected at start; each tool tap below re-highlights its own
        // icon and label.
        resetBottom(ivNeon,txtNeon);
        // Each tool shows its category and item lists and hides the other tool's pair, so exactly
        // one pair is visible after any tap.
        neonTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetBottom(ivNeon,txtNeon);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerViewCategory.setVisibility(View.VISIBLE);
                recyclerViewBg.setVisibility(View.GONE);
                recyclerViewBAckgroundCategory.setVisibility(View.GONE);
            }
        });
        backgroundTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetBottom(ivBackground,txtBackground);
                recyclerView.setVisibility(View.GONE);
                recyclerViewCategory.setVisibility(View.GONE);
                recyclerViewBg.setVisibility(View.VISIBLE);
                recyclerViewBAckgroundCategory.setVisibility(View.VISIBLE);
            }
        });
        ivNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result depends on which tool is open. With backgrounds showing, imgMask and
                // imgpost return to the cut-out and the source, replacing any background Glide
                // loaded into imgpost. Otherwise both spiral layers are cleared.
                if (recyclerViewBg.getVisibility() == View.VISIBLE) {
                    imgMask.setImageBitmap(bitmapFore);
                    imgpost.setImageBitmap(bitmap);
                    return;
                }
                SpiralEditPhotoActivity.frameBack.setImageBitmap(null);
                frameFront.setImageBitmap(null);
            }
        });

    }

    /**
     * Finishes without touching EditorActivity.sourceBitmap, so closing or pressing back leaves
     * the caller's image as it was.
     */
    public final void backdialog() {
        finish();
    }

    // Segments the person from the source bitmap off the UI thread, then shows the cut-out mask.
    public void cutmask() {
        // Model loading and segmentation run on a plain thread, and every view update goes through
        // runOnUiThread.
        Thread local1 = new Thread(new Runnable() {
            @Override
            public void run() {
                NcnnModel model = initNcnnModel();
                // The rectangle covers the whole image; a 1080x1440 source gives {0, 0, 1080,
                // 1440}.
                int[] rect = new int[]{0, 0, bitmap.getWidth(), bitmap.getHeight()};
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                int[] pix = new int[w * h];
                bitmap.getPixels(pix, 0, w, 0, 0, w, h);
                // rectMask has one int per pixel, so setPixels with stride w can later fill the
                // full w by h mask, for example 1080*1440 = 1,555,200 entries.
                int[] rectMask = new int[pix.length];
                // The model writes its result into rectMask, which is then read as row-major ARGB
                // pixels of the mask bitmap.
                model.GetPersonRectRefineContour(bitmap, rect, rectMask);
                Bitmap zoom_person_bmp_mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                zoom_person_bmp_mask.setPixels(rectMask, 0, w, 0, 0, w, h);
                // The cut-out is kept in a field so ivNone can restore it later without running
                // the model again.
                bitmapFore = ImageUtils.getMask(SpiralEditPhotoActivity.this, bitmap, zoom_person_bmp_mask, w, h);
                // Views are touched only here, on the UI thread, after the worker has produced
                // bitmapFore.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imgMask.setImageBitmap(bitmapFore);
                        imgpost.setImageBitmap(bitmap);
                        // Once the mask is ready, the first downloaded spiral is applied
                        // automatically; the progress bar is hidden whether or not one exists.
                        List<DownloadSpiralDTO> spiralCategories = SQLite.select().from(DownloadSpiralDTO.class).queryList();
                        if (spiralCategories.size() > 0) {
                            setSpiral(spiralCategories.get(0));
                        }
                        findViewById(R.id.progress_bar).setVisibility(View.GONE);
                    }
                });
            }
        });
        local1.start();
    }

    /**
     * Builds a new model on every call. The directory path from C7572C.m26520a gets
     * "/person.proto" and "/person.bin" appended to form the two files passed to InitPerson.
     */
    public NcnnModel initNcnnModel() {
        NcnnModel model = new NcnnModel();
        String path = C7572C.m26520a(this, "modle", new String[]{"person.bin", "person.proto"});
        model.InitPerson(path + "/person.proto", path + "/person.bin");
        return model;
    }

    @Override
    public void onBackPressed() {
        backdialog();
    }

    @Override
    protected void onDestroy() {
        // The static field is cleared only if it still points at this instance's view, so
        // destroying an older instance does not wipe the reference held for a newer one.
        if (frameBack != null && frameBack == findViewById(R.id.frameBack)) {
            frameBack = null;
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.base_am_interstial_new = new Base_am_interstial_new(this);
        setContentView(R.layout.spiral_activity_edit_photo);
        initView();
        // Read after initView has run; the ivNone listener set up there reads this field only when
        // tapped.
        this.bitmap = EditorActivity.sourceBitmap;
        imgpost.setImageBitmap(bitmap);
        // The handler posts to the main looper, so cutmask starts 500 ms after onCreate, and the
        // source image is already set in imgpost by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                cutmask();
            }
        }, 500L);

        // Only the front spiral layer gets the multi-touch listener; frameBack has none attached
        // here.
        frameFront.setOnTouchListenerCustom(new MultiTouchListener());

    }

    /**
     * Paints both tools white, then paints the given icon and label blue. The pair passed in must
     * be one of the two tools for the highlight to match a visible list.
     */
    public void resetBottom(ImageView iv, TextView txt) {
        txtNeon.setTextColor(getResources().getColor(R.color.white));
        txtBackground.setTextColor(getResources().getColor(R.color.white));
        ivNeon.setColorFilter(getResources().getColor(R.color.white));
        ivBackground.setColorFilter(getResources().getColor(R.color.white));
        iv.setColorFilter(getResources().getColor(R.color.blueColor));
        txt.setTextColor(getResources().getColor(R.color.blueColor));

    }

    /**
     * Replaces the item adapter on every category tap; tapping an item applies that spiral through
     * setSpiral.
     */
    public void setAdapter(SpiralCategory category) {
        this.recyclerView.setAdapter(new NeonItemAdapter(new NeonItemAdapter.INeonItemClick() {
            @Override
            public void onclick(final DownloadSpiralDTO download, int pos) {
                setSpiral(download);
            }
        }, this, category.getImagesItemList()));
    }

    /**
     * Loads the downloaded file into imgpost, replacing the source image shown there; if the DTO
     * or its path is null, nothing changes.
     */
    public final void setBackground(DownloadBackgroumdDTO download, int pos) {
        RequestManager with = Glide.with(this);

        if (download != null) {
            if (download.getDownloadPath() != null) {
                with
                        .load(new File(download.getDownloadPath()))
                        .into(this.imgpost);
            }
        }
    }

    /**
     * Same pattern as setAdapter, but for backgrounds: taps in the new item adapter route to
     * setBackground.
     */
    public void setBackgroundAdapter(NeonBackground category) {
        this.recyclerViewBg.setAdapter(new NeonBackgrondAdapter(new NeonBackgrondAdapter.INeonItemClick() {
            @Override
            public void onclick(final DownloadBackgroumdDTO download, int pos) {
                setBackground(download, pos);
            }
        }, this, category.getImagesItemList()));
    }

    /**
     * The back image goes into the static frameBack and the front image into frameFront; Glide
     * loads both asynchronously, so either may appear first.
     */
    public final void setSpiral(DownloadSpiralDTO download) {
        Glide.with(this).load(download.getDownloadBackPath()).into(SpiralEditPhotoActivity.frameBack);
        Glide.with(this).load(download.getDownloadFrontPath()).into(frameFront);
    }

    public static final class Companion {
        private Companion() {
        }
        /**
         * Returns null before any instance has run initView and after the instance that set the
         * field is destroyed.
         */
        public final CollageView getStickerBack() {
            return SpiralEditPhotoActivity.frameBack;
        }
    }
}
