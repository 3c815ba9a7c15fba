/*
 * Lets the user put a drip overlay and a backdrop behind a person cut out of the editor's current
 * bitmap, then hands the finished picture back. onCreate takes EditorActivity.sourceBitmap and
 * wires the views in initView, which shows the uncut image at once. cutmask then separates the
 * person on a worker thread and, on the UI thread, swaps in the cutout together with the first
 * downloaded drip. Drip items, backdrop categories and backdrop images come from SQLite tables and
 * fill horizontal lists whose taps load files through Glide. CustomDrip reports gestures through
 * the DripDrawCallback methods, which scale, move or resize the drawing or hide panels, and
 * saveFile snapshots rlDraw and passes it to EditorActivity after an interstitial.
 */
package com.example.intex_pc.galleryapp.drip;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivity;
import com.example.intex_pc.galleryapp.portrait.ImageUtils;
import com.example.intex_pc.galleryapp.portrait.PortraitDraw;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.xpro.camera.lite.utils.C7572C;
import com.xpro.camera.lite.utils.NcnnModel;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikssmanager2.newmodel.drip.DownloadDripDTO;
import sollebex.nikunj.nikssmanager2.newmodel.drip.DripItem;
import sollebex.nikunj.nikssmanager2.newmodel.drip.background.DownloadDripBackgroundDTO;
import sollebex.nikunj.nikssmanager2.newmodel.drip.background.DripBackground;

public class DripArtActivity extends AppCompatActivity implements CustomDrip.DripDrawCallback, View.OnClickListener {
    private ConstraintLayout ctBackground;
    private ImageView imageDripBackground;
    private TextView txtcolor;
    private TextView txtPortrait;
    private ImageView ivBackground;
    private ConstraintLayout ctReCycle;
    private CustomDrip imgBackground;
    private RecyclerView rcColor;
    private RecyclerView rcDrip;
    private ProgressBar pgBitmap;
    private ImageView ivDrip;
    private View viewDripTouch;
    private PortraitDraw portraitDrawView;
    private RecyclerView rcTitleBackground,rcBackground;
    private ImageView ivNone;
    private RelativeLayout rlDraw;
    private RelativeLayout rlTabBar;
    private ImageView imgBack;
@Override
public void onClick(View view){

    // Each of the two bottom tabs pairs a CustomDrip tab name with one panel. The drip tab shows
    // ctReCycle (the drip and colour lists) and hides ctBackground, and the background tab does
    // the reverse; resetBottom highlights the chosen icon and label.
    int id = view.getId();
    if (id == R.id.imgBack) {
        onBackPressed();

    } else if (id == R.id.txtDrip) {
        imgBackground.setTab("dripView");
        resetBottom(ivDrip, txtPortrait);
        setAnimationGone(ctBackground);
        setAnimationVisibility(ctReCycle);

    } else if (id == R.id.ivDone) {
        saveFile();
    } else if (id == R.id.txtBackground) {
        imgBackground.setTab("background");
        resetBottom(ivBackground, txtcolor);
        setAnimationGone(ctReCycle);
        setAnimationVisibility(ctBackground);
    } else if (id == R.id.ivNone) {
        // Clearing the backdrop image also switches CustomDrip to the background tab, whichever
        // panel is showing; any colour set on rlDraw through the colour list is not reset here.
        imgBackground.setTab("background");
        imageDripBackground.setImageBitmap(null);
    }
}
    private LinearLayout txtDrip;
    private LinearLayout txtBackground;
    private LinearLayout layoutAds;
    private LinearLayout rlImage;

    /**
     * Must run after setContentView and after bitmapOrigin is set, because it hands bitmapOrigin
     * to CustomDrip with no drip overlay, so the uncut picture shows while cutmask is still
     * working.
     */
    private void initView() {
        rlDraw = findViewById(R.id.rlDraw);
        imageDripBackground = findViewById(R.id.imageDripBackground);
        imgBackground = findViewById(R.id.imgBackground);
        pgBitmap = findViewById(R.id.pgBitmap);
        rlTabBar = findViewById(R.id.rlTabBar);
        imgBack = findViewById(R.id.imgBack);
        ivDone = findViewById(R.id.ivDone);
        ivNone = findViewById(R.id.ivNone);
        ctReCycle = findViewById(R.id.ctReCycle);
        rcColor = findViewById(R.id.rcColor);
        rcDrip = findViewById(R.id.rcDrip);
        viewDripTouch = findViewById(R.id.viewDripTouch);
        ctBackground = findViewById(R.id.ctBackground);
        rcTitleBackground = findViewById(R.id.rcTitleBackground);
        rcBackground = findViewById(R.id.rcBackground);
        layoutAds = findViewById(R.id.layoutAds);
        rlImage = findViewById(R.id.rlImage);
        txtDrip = findViewById(R.id.txtDrip);
        txtBackground = findViewById(R.id.txtBackground);
        ivDrip = findViewById(R.id.ivDrip);
        txtPortrait = findViewById(R.id.txtPortrait);
        ivBackground = findViewById(R.id.ivBackground);
        txtcolor = findViewById(R.id.txtcolor);

        // rlDraw becomes CustomDrip's touch view, and this activity receives its scale, drag, size
        // and panel-hiding callbacks.
        imgBackground.setOnTouchView(rlDraw);
        imgBackground.setOnDripListener(this);
        imgBackground.setBitmap(bitmapOrigin, null, pgBitmap, viewDripTouch);
        imgBackground.setTab("dripView");
        resetBottom(ivDrip, txtPortrait);
        txtDrip.setOnClickListener(this);
        txtBackground.setOnClickListener(this);
        ivDone.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        ivNone.setOnClickListener(this);
        rcDrip.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rcColor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rcBackground.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        rcTitleBackground.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        initDrip();
        initDripBackground();
        ColorAdapter colorAdapter = new ColorAdapter();
        colorAdapter.setOnColorClick(new ColorAdapter.ColorAdapterListener() {
            @Override
            public void colorClick(int position, String color) {
                if (colorAdapter != null) {
                    colorAdapter.setItemPlayingPosition(position);
                }
                // Color.parseColor accepts strings such as "#FF0000" and throws
                // IllegalArgumentException on one it cannot read, so the adapter's colour strings
                // must be in that form.
                rlDraw.setBackgroundColor(Color.parseColor(color));
            }
        });
        rcColor.setAdapter(colorAdapter);
    }
    /**
     * Each drip item row becomes a list entry. A tap with no DTO does nothing; otherwise the file
     * at its download path is decoded to a bitmap and given to CustomDrip with the current
     * bitmapOrigin, which is still the uncut picture until cutmask has finished.
     */
    private void initDrip() {
        List<DripItem> list = SQLite.select().from(DripItem.class).queryList();
        rcDrip.setAdapter(new DripAdapter(new DripAdapter.INeonItemClick() {
            @Override
            public void onclick(DownloadDripDTO dripDTO, int position) {
                if (dripDTO == null) {
                    return;
                }
                Glide.with(DripArtActivity.this).asBitmap().load(new File(dripDTO.getDownloadPath())).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        imgBackground.setTab("dripView");
                        imgBackground.setBitmap(bitmapOrigin, resource, pgBitmap, viewDripTouch);
                        findViewById(R.id.progress_bar).setVisibility(View.GONE);

                    }
                });
            }
        }, this, list));


    }
    /**
     * Builds a new model on every call. The helper gets the two file names and the "modle" folder
     * name, and its returned string is used as the directory that both files are read from, passed
     * to InitPerson as proto first and bin second.
     */
    public NcnnModel initNcnnModel() {

        NcnnModel ncnnModel = new NcnnModel();
        String ncnnModelFiles[] = {"person.bin", "person.proto"};
        String ncnnModelDir = C7572C.m26520a(this, "modle", ncnnModelFiles);


        ncnnModel.InitPerson(ncnnModelDir + "/person.proto", ncnnModelDir + "/person.bin");


        return ncnnModel;
    }


    /**
     * Runs the person segmentation off the main thread and posts the result back with
     * runOnUiThread, because the views may only be touched on the UI thread. If the mask step
     * returns null, or the screen has been destroyed meanwhile, nothing is replaced and no view
     * changes.
     */
    public void cutmask() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                NcnnModel ncnnModel = initNcnnModel();
                // The rectangle covers the whole bitmap, so the whole frame is searched. For a
                // 1080×1920 picture it is {0, 0, 1080, 1920}, and each pixel buffer holds
                // 2,073,600 ints.
                int rect[] = new int[]{0, 0, bitmapOrigin.getWidth(), bitmapOrigin.getHeight()};
                int wid = bitmapOrigin.getWidth();
                int hei = bitmapOrigin.getHeight();
                int comLen = wid * hei;

                int[] products = new int[comLen];
                bitmapOrigin.getPixels(products, 0, bitmapOrigin.getWidth(), 0, 0, bitmapOrigin.getWidth(),
                        bitmapOrigin.getHeight());
                int[] bmpMask = new int[comLen];

                // The model writes its result into bmpMask. That array becomes an ARGB_8888 bitmap
                // of the same size, which ImageUtils.getMask combines with the original to produce
                // the cutout.
                ncnnModel.GetPersonRectRefineContour(bitmapOrigin, rect, bmpMask);
                Bitmap bmpMaskBitmap = Bitmap.createBitmap(wid, hei, Bitmap.Config.ARGB_8888);
                bmpMaskBitmap.setPixels(bmpMask, 0, bmpMaskBitmap.getWidth(), 0, 0, wid, hei);
                Bitmap cutOut = ImageUtils.getMask(DripArtActivity.this, bitmapOrigin, bmpMaskBitmap, wid, hei);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen left meanwhile drops the result: Glide refuses a load for a
                        // destroyed activity.
                        if (isDestroyed()) {
                            return;
                        }
                        if (cutOut != null) {
                            // The cutout replaces bitmapOrigin, so later drip taps in initDrip
                            // also draw over the cut person rather than the full picture.
                            mCropped = cutOut;

                            bitmapOrigin = cutOut;
                            // The first downloaded drip, if there is one, becomes the default
                            // overlay; with none, the cutout is shown alone. If the mask step
                            // returned null, the progress bar stays visible.
                            List<DownloadDripDTO> dripDTOList = SQLite.select().from(DownloadDripDTO.class).queryList();
                            if (dripDTOList.size() > 0) {
                                Glide.with(DripArtActivity.this).asBitmap().load(new File(dripDTOList.get(0).getDownloadPath())).into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        imgBackground.setTab("dripView");
                                        imgBackground.setBitmap(bitmapOrigin, resource, pgBitmap, viewDripTouch);
                                        findViewById(R.id.progress_bar).setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                            } else {
                                imgBackground.setTab("dripView");
                                imgBackground.setBitmap(bitmapOrigin, null, pgBitmap, viewDripTouch);
                            }
                            // This runs right after the Glide request starts, so the bar
                            // disappears before the default drip has finished loading; the hide
                            // inside onResourceReady then repeats it.
                            findViewById(R.id.progress_bar).setVisibility(View.GONE);


                        }
                    }
                });
            }
        });
        thread.start();

    }


    /**
     * Fills the category row from the DripBackground table and opens the first category's images
     * straight away. With an empty table, rcBackground gets no adapter and stays blank.
     */
    private void initDripBackground() {
        List<DripBackground> backgroundList = SQLite.select().from(DripBackground.class).queryList();
        rcTitleBackground.setAdapter(new DripBackgroundCategoryAdapter(new DripBackgroundCategoryAdapter.INeonItemClick() {
            @Override
            public void onclick(DripBackground dripBackground) {
                setBackgroundAdapter(dripBackground);
            }
        }, DripArtActivity.this, backgroundList));
        if (backgroundList.size() > 0) {
            setBackgroundAdapter(backgroundList.get(0));
        }
    }

    /**
     * Scale and drag reported by CustomDrip are set as view properties on the CustomDrip view
     * itself, which moves the drawn picture without changing its layout bounds.
     */
    @Override
    public void onScaleBackground(float scaleX, float scaleY) {
        this.imgBackground.setScaleX(scaleX);
        this.imgBackground.setScaleY(scaleY);
    }
    @Override
    public void onBackgroundDrag(float x, float y) {
        this.imgBackground.setTranslationX(x);
        this.imgBackground.setTranslationY(y);
    }
    @Override
    public void onUpdateSize(float x, float y) {
        // The reported size is cut to whole pixels and written into rlDraw's existing layout
        // params; for example 720.9 × 1280.4 becomes 720 × 1280. rlDraw is the area that saveFile
        // captures.
        this.rlDraw.getLayoutParams().width = (int) x;
        this.rlDraw.getLayoutParams().height = (int) y;
    }
    /**
     * The fade-in lasts 400 ms and the fade-out 300 ms. Visibility is set right after the
     * animation starts, so the view's final state does not wait for the animation to end.
     */
    public final void setAnimationVisibility(View view) {
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(400);
        view.startAnimation(animation);
        view.setVisibility(View.VISIBLE);
    }

    public final void setAnimationGone(View view) {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }
    /**
     * Paints both tab icons and labels white, then the given pair blue; for example,
     * resetBottom(ivBackground, txtcolor) leaves only the background tab highlighted. Callers pass
     * a matching icon and label.
     */
    public void resetBottom(ImageView img, TextView txt) {
        txtPortrait.setTextColor(getResources().getColor(R.color.white));
        txtcolor.setTextColor(getResources().getColor(R.color.white));
        ivDrip.setColorFilter(getResources().getColor(R.color.white));
        ivBackground.setColorFilter(getResources().getColor(R.color.white));
        img.setColorFilter(getResources().getColor(R.color.blueColor));
        txt.setTextColor(getResources().getColor(R.color.blueColor));

    }
    /**
     * The flag runs opposite to visibility: true hides the drip panel and false fades it back in.
     * onTouchBackground does the same for the background panel.
     */
    @Override
    public void onTouchDrip(boolean show) {
        if (!show) {
            setAnimationVisibility(ctReCycle);
            return;
        }
        setAnimationGone(ctReCycle);

    }

    /**
     * Replaced with a new instance after each interstitial closes or fails to show, so the next
     * saveFile uses that new instance.
     */
    Base_am_interstial_new base_am_interstial_new;

    @Override
    public void onTouchBackground(boolean show) {
        if (!show) {
            setAnimationVisibility(ctBackground);
            return;
        }
        setAnimationGone(ctBackground);
    }

    @Override
    public void errorAddFile() {

    }


    private ImageView ivDone;

    /**
     * Captures rlDraw through its drawing cache, building the bitmap while caching is still on,
     * because turning it off discards the cache. The result reaches EditorActivity through its
     * static sourceBitmap only when the ad closes or fails to show; an install click neither sets
     * it nor finishes.
     */
    public final void saveFile() {
        this.rlDraw.setDrawingCacheEnabled(true);
        final Bitmap createBitmap = Bitmap.createBitmap(this.rlDraw.getDrawingCache());
        this.rlDraw.setDrawingCacheEnabled(false);

        base_am_interstial_new.ShowInterstial(new InterstialListner() {
            @Override
            public void onAdCloseClick() {
                base_am_interstial_new = new Base_am_interstial_new(DripArtActivity.this);

                EditorActivity.sourceBitmap = createBitmap;

                finish();
            }

            @Override
            public void onAdFailedClick() {
                base_am_interstial_new = new Base_am_interstial_new(DripArtActivity.this);

                EditorActivity.sourceBitmap = createBitmap;

                finish();
            }

            @Override
            public void onAdInstallClick() {

            }
        });

    }

    /**
     * bitmapOrigin starts as the editor's bitmap and is replaced by the cutout on the UI thread;
     * mCropped holds that same cutout once cutmask succeeds.
     */
    Bitmap bitmapOrigin, mCropped = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        base_am_interstial_new = new Base_am_interstial_new(DripArtActivity.this);

        setContentView(R.layout.activity_drip);
        // bitmapOrigin must be read before initView, which passes it to CustomDrip. cutmask runs
        // last because its UI step uses views that initView looks up.
        bitmapOrigin = EditorActivity.sourceBitmap;

        initView();


        cutmask();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 100);
    }

    /**
     * Replaces the image row with the chosen category's images. A tap always switches CustomDrip
     * to the background tab, but only an item with a download path loads its file into
     * imageDripBackground, fading in with the show_image animation.
     */
    public void setBackgroundAdapter(DripBackground dripBackground) {
        rcBackground.setAdapter(new DripBackgrondAdapter(new DripBackgrondAdapter.INeonItemClick() {
            @Override
            public void onclick(DownloadDripBackgroundDTO dripDTO, int position) {
                imgBackground.setTab("background");
                if (dripDTO != null && dripDTO.getDownloadPath() != null) {
                    Glide.with(DripArtActivity.this).load(new File(dripDTO.getDownloadPath())).transition(GenericTransitionOptions.with(R.anim.show_image)).into(imageDripBackground);
                }
            }
        }, this, dripBackground.getImagesItemList()));


    }
}
