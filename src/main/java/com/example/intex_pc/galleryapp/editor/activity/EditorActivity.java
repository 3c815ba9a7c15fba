/*
 * Shows one picture and lets the user layer draggable image and text stickers on it. A "fit" mode
 * places the picture on an aspect-ratio canvas with a blurred, solid, gradient or pattern
 * background, and the composed result can be saved as a PNG. The picture travels through the
 * static sourceBitmap field: onCreate loads it from the intent's "imagePath" extra, the tool
 * screens started from myClickHandler are opened around it, and onResume redraws either the plain
 * image view or the template view from it. All sticker edits go through the one StickerView:
 * handlers fetch its current sticker, cast it to TextSticker, change font, colour, shadow,
 * gradient, texture or alpha, then call replace and invalidate. Panels are plain views switched
 * between VISIBLE and GONE; onBackPressed closes them one at a time before offering the exit
 * dialog, and saving snapshots the content view, writes it on a background task, then opens the
 * share screen.
 */
package com.example.intex_pc.galleryapp.editor.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Layout;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commit451.nativestackblur.NativeStackBlur;
import com.devsmart.android.ui.HorizontalListView;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.adapter.ColorFunctionAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.FOntaAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.GalleryImageAdapterEffect;
import com.example.intex_pc.galleryapp.a_template.adapter.ImageBackgroundAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.StickerAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.StickerGridAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.TextureAdapter;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerSubStickerView;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;
import com.example.intex_pc.galleryapp.a_template.model.StickerItem;
import com.example.intex_pc.galleryapp.a_template.model.TextItem;
import com.example.intex_pc.galleryapp.drip.DripArtActivity;
import com.example.intex_pc.galleryapp.editor.adapter.BackgroundAdapter;
import com.example.intex_pc.galleryapp.editor.adapter.BackgroundCategotyAdapter;
import com.example.intex_pc.galleryapp.editor.adapter.CollageBgAdapter;
import com.example.intex_pc.galleryapp.editor.adapter.CollageGredientAdapter;
import com.example.intex_pc.galleryapp.editor.adapter.ColorPickerAdapter;
import com.example.intex_pc.galleryapp.editor.background.BackgroundCategory;
import com.example.intex_pc.galleryapp.editor.crop.CropActivity;
import com.example.intex_pc.galleryapp.editor.data.BackgroundUtils;
import com.example.intex_pc.galleryapp.editor.data.ColorUtils;
import com.example.intex_pc.galleryapp.editor.draw.DrawingActivity;
import com.example.intex_pc.galleryapp.editor.edit.widget.ProgressDialogUtils;
import com.example.intex_pc.galleryapp.editor.listener.ClickLisetnerGridView;
import com.example.intex_pc.galleryapp.neon.SpiralEditPhotoActivity;
import com.example.intex_pc.galleryapp.other.ScreenInfoUtil;
import com.example.intex_pc.galleryapp.other.ShareActivity;
import com.example.intex_pc.galleryapp.other.TemplateView;
import com.example.intex_pc.galleryapp.portrait.ImageUtils;
import com.example.intex_pc.galleryapp.portrait.PotraitActivity;
import com.example.intex_pc.galleryapp.stickerviewlib.BitmapStickerIcon;
import com.example.intex_pc.galleryapp.stickerviewlib.DrawableSticker;
import com.example.intex_pc.galleryapp.stickerviewlib.FlipHorizontallyEvent;
import com.example.intex_pc.galleryapp.stickerviewlib.RotateIconEvent;
import com.example.intex_pc.galleryapp.stickerviewlib.Sticker;
import com.example.intex_pc.galleryapp.stickerviewlib.StickerIconEvent;
import com.example.intex_pc.galleryapp.stickerviewlib.StickerView;
import com.example.intex_pc.galleryapp.stickerviewlib.TextSticker;
import com.example.intex_pc.galleryapp.stickerviewlib.ZoomIconEvent;
import com.example.intex_pc.galleryapp.util.Constant;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import sollebex.nikunj.nikads.view.view.SureExitDialog;
import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.ui.sticker.StickerManagerActivity;

public class EditorActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code for the crop screen; when it returns, onActivityResult puts the current
     * sourceBitmap back into the image view, whatever the result code.
     */
    private static final int CROP_IMAGE_RQ = 17;
    /**
     * Static picture that onCreate fills and onResume, the blur background and the crop result all
     * read. Because it is static, a change made anywhere in the process is seen here on the next
     * onResume.
     */
    public static Bitmap sourceBitmap;
    private ImageView ivBacked;
    private LinearLayout ivSaved;
    private LinearLayout bottomBar;
    public static MenuItem saveitem;
    /**
     * The "next" menu entry, stored by onCreateOptionsMenu. setIN_SAVeVISIBLE hides it whenever
     * the save button is shown, and onDestroy clears it together with seekbarlayout.
     */
    public static MenuItem item;
    private LinearLayout effectTool;
    private LinearLayout frameTool;
    private LinearLayout cropTool;
    private LinearLayout drawTool;
    private LinearLayout stickerTool;
    private LinearLayout textTool;
    private LinearLayout adjustTool;
    private ProgressBar progressCircular;
    private RelativeLayout contentView;
    public ImageView imageView;
    private StickerView stickerView;
    private TemplateView templateView;
    private ImageView ivAddPhoto;
    private ImageView ivAdjust;
    private ImageView ivCrop;
    private ImageView ivDraw;
    private ImageView ivEffect;
    private ImageView ivFrame;
    private ImageView ivSticker;
    private ImageView ivText;
    private TextView txtAddPhoto;
    private TextView txtAdjust;
    private TextView txtCrop;
    private TextView txtDraw;
    private TextView txtEffect;
    private TextView txtFrame;
    private TextView txtSticker;
    private TextView txtText;
    private TextView txtFit;
    private TextView txtPortrait;
    private ImageView ivFit;
    private ImageView ivPortrait;
    private ImageView ivNeon;
    /**
     * Static handle to this activity's seek bar frame, assigned in addtext. onDestroy nulls it
     * only while it still refers to this activity's own view.
     */
    public static FrameLayout seekbarlayout;
    private HorizontalScrollView mirrorRatioHorizontalScrollView;
    private HorizontalScrollView collageRatioHorizontalScrollView;
    private ProgressBar progressBar;
    private ImageView button23;
    private ImageView button32;
    private ImageView button11;
    private ImageView button43;
    private ImageView button34;
    private ImageView button45;
    private ImageView button57;
    private ImageView button169;
    private ImageView button916;
    private FrameLayout frameRatio;
    private FrameLayout frameBackground;
    private RecyclerView recyclerView;
    private LinearLayout layoutFitRatioBackground;
    private LinearLayout Gredient, framelinecolorpicker, FrameColor;
    private HorizontalListView picker;
    /**
     * Drawables offered by the texture list; the tapped list position indexes this array to pick
     * the bitmap that becomes the text shader.
     */
    int[] pattern_texture= {R.drawable.basic_1,R.drawable.basic_2,R.drawable.basic_3,R.drawable.basic_14,R.drawable.basic_15, R.drawable.basic_13, R.drawable.basic_12, R.drawable.basic_6, R.drawable.basic_9, R.drawable.basic_10};
    /**
     * Entry 0 is an icon file name, not a colour. Both colour lists treat position 0 as "open the
     * colour wheel dialog" and pass every other entry to Color.parseColor, so position 3 gives
     * "#FF7F00".
     */
    public static String[] mcolors = {"ic_color_wheel.png", "#FF007F", "#FF0000", "#FF7F00", "#FFFF00", "#00FF00", "#00FFFF", "#007FFF", "#0000FF", "#7F00FF", "#FF00FF"};
    FloatingActionButton reset_shadow;
    private LinearLayout layout_mainTextborder, layout_sticker;
    private FrameLayout lyBack, layoutMainBottom, frameFunction;
    FrameLayout ly_right;
    private FrameLayout fg_editor_text_control_rl;
    private  LinearLayout linear_seekbar, bottomtextfunction;
    private Gallery shadow_function,color_function;
    RelativeLayout layout_text;
    private HorizontalListView texture;
    private SeekBar shadowblurSeekbar, seekbar_opacity;
    private Button ic_leftarrow, ic_rightarrow, ic_uparrow, ic_downarrow;
    private LinearLayout arrowLayout;

    RecyclerView gridFont;
    HorizontalListView gridBackground;
    EditClickListener editClickListener;
    ManageUtil manageUtil;
    private TextView txtCancel;

    private TextView txtDone;
    private EditText edtText;
    private Button ivKeyboard, ivFont, ivColor, iv_opacity, ivPattern, ivRight;

    private TextView txtNeon;

    boolean isDoublTapEnables = false;
    /**
     * Size in pixels of the canvas, set by initScreenCor and changeScale and passed to
     * templateView.setCollageStyle as height then width.
     */
    private  int containerWidth, containerHeight;
    /**
     * Canvas height divided by canvas width; 1 is square and 16f / 9f is a tall 9:16 frame.
     */
    float screenscale;
    /**
     * Area available for the canvas: the full screen width, and a height that leaves 250 dp for
     * the toolbars (see initScreenCor).
     */
    private int screenWidth, screenHeight;
    /**
     * Toggled by the fit tool; onResume reads it to choose between the template canvas and the
     * plain image view.
     */
    boolean isFit = false;

    private ImageView ivDrip;
    private TextView txtDrip;
    private LinearLayout dripTool;

    private LinearLayout fragmentColor;
    private LinearLayout fragmentGredient;
    private LinearLayout fragmentCustom;
    private ImageView ivDoneColorMenu;
    private ImageView ivCloseColorMenu;
    private ImageView ivDoneGredientMenu;
    private ImageView ivCloseGredientMenu, ivDoneBgCustomMenu, ivCloseBgCustomMenu;
    private ImageView ivCloseFitMenu, ivDoneFitMenu;
    private RecyclerView recyclerBg, recyclerBgCustom, customBgRecyclerView;

    /**
     * Four background choices; the list position maps to onClickGrid cases 0 to 3: blur of the
     * picture, white, the colour panel, and the gradient panel.
     */
    private int[] iconBg = {R.drawable.ic_blur, R.drawable.ic_whitesquare, R.drawable.ic_color_wheel, R.drawable.background_g1};
    private CollageBgAdapter collageBgAdapter;
    private RelativeLayout layoutBg;

    private RecyclerView colorRecyclerView;
    private RecyclerView GredientrRecyclerView;

    /**
     * Gradient drawables indexed by the gradient adapter's position; each tap decodes the chosen
     * one as the template background.
     */
    int[] pattern_gredient = {R.drawable.pattern_gradient_01, R.drawable.pattern_gradient_02, R.drawable.pattern_gradient_03,
            R.drawable.pattern_gradient_04, R.drawable.pattern_gradient_05, R.drawable.pattern_gradient_06,
            R.drawable.pattern_gradient_07, R.drawable.pattern_gradient_08, R.drawable.pattern_gradient_09,
            R.drawable.pattern_gradient_10, R.drawable.pattern_gradient_11, R.drawable.pattern_gradient_12,
            R.drawable.pattern_gradient_13, R.drawable.pattern_gradient_14, R.drawable.pattern_gradient_15,
            R.drawable.pattern_gradient_16, R.drawable.pattern_gradient_17, R.drawable.pattern_gradient_18,
            R.drawable.pattern_gradient_19, R.drawable.pattern_gradient_20, R.drawable.pattern_gradient_21,
            R.drawable.pattern_gradient_22, R.drawable.pattern_gradient_23};

    Context context;

    /**
     * Font files in the app's assets, indexed by the font adapter's position and loaded with
     * Typeface.createFromAsset.
     */
    String[] style1 = new String[]{"4.ttf", "5.ttf", "7.ttf", "8.ttf", "9.ttf", "10.ttf", "11.ttf", "12.ttf", "13.ttf", "14.ttf", "15.ttf", "16.ttf", "17.ttf", "18.otf", "19.ttf", "20.ttf", "21.ttf", "22.ttf", "23.ttf", "24.otf", "25.ttf", "26.ttf", "27.ttf", "28.ttf", "29.ttf"};
    /**
     * Tab labels for the shadow gallery; the selected position picks which shadow controls are
     * shown.
     */
    String[] shadow_functiontext={"Color","Position"};
    /**
     * Tab labels for the text-fill gallery: position 0 shows plain colours, 1 a two-colour
     * gradient, and 2 textures.
     */
    String[] color_functiontext={"Color","Gredient","Texture"};
    /**
     * Static so any callback can pass the activity. Callers wait 200 ms after calling it before
     * they change panels.
     */
    public static void hideKeyboard(Activity activity) {

        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
    /**
     * Builds a fresh set of four corner icons and installs them on the shared sticker view, then
     * sets a new operation listener. A text sticker gets an edit icon where an image sticker gets
     * a flip icon. The icon set always follows the sticker passed most recently, which is why
     * onStickerClicked calls this again for each tapped sticker.
     */
    private void initStickerView(Sticker textSticker) {
        Drawable removeIcon = getResources().getDrawable(R.drawable.sticker_ic_close_white_18dp);
        Log.e("draw", removeIcon + "....");
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(removeIcon, 0);
        deleteIcon.setIconEvent(new DeleteStickerIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon;
        // text stickers get an edit icon in place of the flip icon
        if (textSticker instanceof TextSticker) {
            flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_edit_white_18dp),
                    1);
            flipIcon.setIconEvent(new EditStickerIconEvent());
        } else {
            flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_flip_white_18dp),
                    1);
            flipIcon.setIconEvent(new FlipHorizontallyEvent());
        }

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_rotate_white_18dp),
                2);
        rotateIcon.setIconEvent(new RotateIconEvent());

        // The list order fixes the order in which the sticker view holds the four icons: delete,
        // zoom, flip or edit, rotate.
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, rotateIcon));
        stickerView.setBackgroundColor(Color.TRANSPARENT);

        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        // A new handler object is attached on each call, so only the most recent one receives
        // sticker events.
        stickerView.setOnStickerOperationListener(new StickerOperationHandler());
    }

    /**
     * Finds every view, wires listeners and builds the background adapters. It must run after
     * setContentView and after the context field is set, because the adapters and layout managers
     * below are built with that context; onCreate keeps this order.
     */
    private void initView() {
        templateView = (TemplateView) findViewById(R.id.templateView);
        // initScreenCor reads templateView's layout params, so templateView has to be found on the
        // line above before it runs.
        initScreenCor();
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        mirrorRatioHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.mirror_ratio_horizontalScrollView);

        effectTool = (LinearLayout) findViewById(R.id.effect_tool);
        cropTool = (LinearLayout) findViewById(R.id.crop_tool);
        adjustTool = (LinearLayout) findViewById(R.id.adjust_tool);
        contentView = (RelativeLayout) findViewById(R.id.content_view);
        imageView = (ImageView) findViewById(R.id.image_view);
        frameTool = (LinearLayout) findViewById(R.id.frame_tool);
        progressCircular = (ProgressBar) findViewById(R.id.progress_circular);
        drawTool = (LinearLayout) findViewById(R.id.draw_tool);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        textTool = (LinearLayout) findViewById(R.id.text_tool);
        stickerTool = (LinearLayout) findViewById(R.id.sticker_tool);
        ivFit = (ImageView) findViewById(R.id.ivFit);
        txtNeon = (TextView) findViewById(R.id.txtNeon);
        txtFit = (TextView) findViewById(R.id.txtFit);
        ivNeon = (ImageView) findViewById(R.id.ivNeon);
        ivPortrait = (ImageView) findViewById(R.id.ivPortrait);
        txtPortrait = (TextView) findViewById(R.id.txtPortrait);
        ivAdjust = (ImageView) findViewById(R.id.ivAdjust);
        txtAdjust = (TextView) findViewById(R.id.txtAdjust);
        ivEffect = (ImageView) findViewById(R.id.ivEffect);
        txtEffect = (TextView) findViewById(R.id.txtEffect);
        ivDraw = (ImageView) findViewById(R.id.ivDraw);
        txtDraw = (TextView) findViewById(R.id.txtDraw);
        ivText = (ImageView) findViewById(R.id.ivText);
        txtText = (TextView) findViewById(R.id.txtText);
        ivSticker = (ImageView) findViewById(R.id.ivSticker);
        txtSticker = (TextView) findViewById(R.id.txtSticker);
        ivFrame = (ImageView) findViewById(R.id.ivFrame);
        txtFrame = (TextView) findViewById(R.id.txtFrame);
        ivCrop = (ImageView) findViewById(R.id.ivCrop);
        txtCrop = (TextView) findViewById(R.id.txtCrop);
        ivAddPhoto = (ImageView) findViewById(R.id.ivAddPhoto);
        txtAddPhoto = (TextView) findViewById(R.id.txtAddPhoto);
        layoutFitRatioBackground = (LinearLayout) findViewById(R.id.layoutFitRatioBackground);
        frameRatio = (FrameLayout) findViewById(R.id.frameRatio);
        frameBackground = (FrameLayout) findViewById(R.id.frameBackground);
        collageRatioHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.collage_ratio_horizontalScrollView);
        button11 = (ImageView) findViewById(R.id.button11);
        button32 = (ImageView) findViewById(R.id.button32);
        button23 = (ImageView) findViewById(R.id.button23);
        button43 = (ImageView) findViewById(R.id.button43);
        button34 = (ImageView) findViewById(R.id.button34);
        button45 = (ImageView) findViewById(R.id.button45);
        button57 = (ImageView) findViewById(R.id.button57);
        button169 = (ImageView) findViewById(R.id.button169);
        button916 = (ImageView) findViewById(R.id.button916);
        recyclerBg = (RecyclerView) findViewById(R.id.recyclerBg);
        recyclerBgCustom = (RecyclerView) findViewById(R.id.recyclerBgCustom);
        layoutBg = (RelativeLayout) findViewById(R.id.layoutBg);
        colorRecyclerView = (RecyclerView) findViewById(R.id.colorRecyclerView);
        GredientrRecyclerView = (RecyclerView) findViewById(R.id.GredientrRecyclerView);


        //FRAGMENT_COLOR
        fragmentColor = (LinearLayout) findViewById(R.id.fragmentColor);
        ivDoneColorMenu = (ImageView) findViewById(R.id.ivDoneColorMenu);
        ivCloseColorMenu = (ImageView) findViewById(R.id.ivCloseColorMenu);

        //FRAGMENT_GREDIENT
        fragmentGredient = (LinearLayout) findViewById(R.id.fragmentGredient);
        ivDoneGredientMenu = (ImageView) findViewById(R.id.ivDoneGredientMenu);
        ivCloseGredientMenu = (ImageView) findViewById(R.id.ivCloseGredientMenu);

        //FRAGMENT_FIT
        ivDoneFitMenu = (ImageView) findViewById(R.id.ivDoneFitMenu);
        ivCloseFitMenu = (ImageView) findViewById(R.id.ivCloseFitMenu);

        //VISBILITY_LY_VISBIITY
        layoutMainBottom = (FrameLayout) findViewById(R.id.layoutMainBottom);

        //FRAGMENT_BG_CUSTOM
        fragmentCustom = (LinearLayout) findViewById(R.id.fragmentCustom);
        ivDoneBgCustomMenu = (ImageView) findViewById(R.id.ivDoneBgCustomMenu);
        ivCloseBgCustomMenu = (ImageView) findViewById(R.id.ivCloseBgCustomMenu);
        customBgRecyclerView = (RecyclerView) findViewById(R.id.customBgRecyclerView);


        // Every background list scrolls horizontally in a single row.
        recyclerBg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerBgCustom.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        customBgRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        colorRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        GredientrRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        ivDoneColorMenu.setOnClickListener(this);
        ivCloseColorMenu.setOnClickListener(this);

        ivDoneGredientMenu.setOnClickListener(this);
        ivCloseGredientMenu.setOnClickListener(this);

        ivDoneBgCustomMenu.setOnClickListener(this);
        ivCloseBgCustomMenu.setOnClickListener(this);

        ivDoneFitMenu.setOnClickListener(this);
        ivCloseFitMenu.setOnClickListener(this);

        button11.setOnClickListener(this);
        button23.setOnClickListener(this);
        button32.setOnClickListener(this);
        button43.setOnClickListener(this);
        button34.setOnClickListener(this);
        button45.setOnClickListener(this);
        button57.setOnClickListener(this);
        button169.setOnClickListener(this);
        button916.setOnClickListener(this);

        // Hints that the ratio strip scrolls: after 1 s it jumps to the far right, then 500 ms
        // later it glides back to the start.
        mirrorRatioHorizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mirrorRatioHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mirrorRatioHorizontalScrollView.smoothScrollTo(0, 0);
                    }
                }, 500);
            }
        }, 1000);

        // Both helpers look up their own views. addtext must finish before any sticker is tapped,
        // because the sticker handler shows and hides bottomtextfunction, which addtext assigns.
        initViewsticker();
        addtext();

        ivBacked = (ImageView) findViewById(R.id.iv_backed);
        ivSaved = (LinearLayout) findViewById(R.id.iv_saved);
        ivBacked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Save clears the handled sticker first, then snapshots contentView on the UI thread. Only
        // the PNG encoding and file write move to the background task.
        ivSaved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.clearHandlingStickers();
                Bitmap bitmap = getBitmapFromView(contentView);
                new SaveImageAsync(EditorActivity.this, bitmap).execute();
            }
        });


        // The ratio strip and the background panel share space: opening the ratio strip always
        // hides the background panel, and a second tap hides the strip.
        frameRatio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutBg.setVisibility(View.GONE);
                if (collageRatioHorizontalScrollView.getVisibility() == View.VISIBLE) {
                    collageRatioHorizontalScrollView.setVisibility(View.GONE);
                } else {
                    collageRatioHorizontalScrollView.setVisibility(View.VISIBLE);
                }
            }
        });

        // The mirror image of the ratio toggle: opening backgrounds hides the ratio strip.
        frameBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                collageRatioHorizontalScrollView.setVisibility(View.GONE);
                if (layoutBg.getVisibility() == View.VISIBLE) {
                    layoutBg.setVisibility(View.GONE);
                } else {
                    layoutBg.setVisibility(View.VISIBLE);
                }
            }
        });
        collageBgAdapter = new CollageBgAdapter(context, iconBg);
        recyclerBg.setAdapter(collageBgAdapter);
        collageBgAdapter.setClickLisetnerView(new ClickLisetnerGridView() {
            @Override
            public void onClickGrid(int position) {
                // Cases 0 and 1 change the background at once; cases 2 and 3 swap the main toolbar
                // for the colour or gradient panel, which the done and close buttons in onClick
                // undo.
                switch (position) {
                    case 0:
                        // Blurs the current picture with radius 50 and uses it as the backdrop.
                        // Any exception from the blur falls back to plain white.
                        try {
                            Bitmap bitmap=NativeStackBlur.process(sourceBitmap,50);
                            templateView.setBackgroundImageBitmap(bitmap,false);
                        } catch (Exception e) {
                            templateView.setBackgroundColor(Color.WHITE);
                        }

                        break;
                    case 1:
                        templateView.setBackgroundColor(Color.WHITE);
                        break;
                    case 2:
                        layoutMainBottom.setVisibility(View.GONE);
                        fragmentColor.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        layoutMainBottom.setVisibility(View.GONE);
                        fragmentGredient.setVisibility(View.VISIBLE);
                        break;

                }
            }
        });
        // Tapping a swatch sets that colour directly as the template background; the panel stays
        // open until done or close is pressed.
        ColorPickerAdapter colorAdapter = new ColorPickerAdapter(context, ColorUtils.getColors(context));
        colorRecyclerView.setAdapter(colorAdapter);
        colorAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int color) {
                templateView.setBackgroundColor(color);
            }
        });
        CollageGredientAdapter gredientAdapter = new CollageGredientAdapter(context, pattern_gredient);
        GredientrRecyclerView.setAdapter(gredientAdapter);
        gredientAdapter.setClickLisetnerView(new ClickLisetnerGridView() {
            @Override
            public void onClickGrid(int position) {
                // Decodes a new bitmap from the drawable on every tap; the position must stay
                // within pattern_gredient's 23 entries.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), pattern_gredient[position]);
                templateView.setBackgroundImageBitmap(bitmap, false);
            }
        });

        // Picking a category hides the main toolbar, animates in the custom panel, and installs a
        // new BackgroundAdapter built from that category's strings. Bitmaps chosen there are set
        // with true as the second argument, while the blur and gradient choices pass false.
        BackgroundCategotyAdapter categoryAdapter = new BackgroundCategotyAdapter(context, BackgroundUtils.getBackgrounds(), new BackgroundCategotyAdapter.StickerCallback() {
            @Override
            public void onStickerCategory(BackgroundCategory backgroundCategory, int position) {
                layoutMainBottom.setVisibility(View.GONE);
                showView(fragmentCustom);
                BackgroundAdapter backgroundAdapter = new BackgroundAdapter(context, backgroundCategory.getStrings(), new BackgroundAdapter.StickerCallback() {
                    @Override
                    public void onSticker(Bitmap iconItem, String name, int position) {
                        templateView.setBackgroundImageBitmap(iconItem, true);
                    }
                }, position);
                customBgRecyclerView.setAdapter(backgroundAdapter);
            }
        });
        recyclerBgCustom.setAdapter(categoryAdapter);

        // The drip tool views are found last; resetBottom colours them, so resetBottom must not
        // run before initView has finished.
        dripTool = (LinearLayout) findViewById(R.id.drip_tool);
        ivDrip = (ImageView) findViewById(R.id.ivDrip);
        txtDrip = (TextView) findViewById(R.id.txtDrip);

    }
    /**
     * Sets up the sticker picker: a category strip on top and a four-column grid of that
     * category's stickers below. The first category is loaded at once when the database has any.
     */
    private void initViewsticker() {
        layout_sticker = (LinearLayout) findViewById(R.id.layout_sticker);
        lyBack = (FrameLayout) findViewById(R.id.ly_back);
        ly_right = (FrameLayout) findViewById(R.id.ly_right);
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap opens the sticker manager with request code 0. The counter only
                // cycles: from 0 it goes to 1, from 1 to 2, and from 2 it reaches 3 and is reset
                // to 0, so the sequence is 0, 1, 2, 0.
                Log.e("intads","onClick: "+Constant.anIntAds);
                if (Constant.anIntAds == 0) {
                    startActivityForResult(
                            new Intent(EditorActivity.this, StickerManagerActivity.class),
                            0);
                    Constant.anIntAds++;
                } else {
                    Constant.anIntAds++;
                    if (Constant.anIntAds == 3)
                        Constant.anIntAds = 0;
                    startActivityForResult(
                            new Intent(EditorActivity.this, StickerManagerActivity.class),
                            0);
                }
            }
        });
        // Closes the picker panel only; stickers already placed stay on the canvas.
        ly_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_sticker.setVisibility(View.GONE);

            }
        });

        recyclerViewMainSticker = (RecyclerView) findViewById(R.id.recyclerViewMainSticker);
        recyclerGridSticker = (RecyclerView) findViewById(R.id.recyclerGridSticker);
        recyclerViewMainSticker.setLayoutManager(new LinearLayoutManager(EditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        recyclerGridSticker.setLayoutManager(new GridLayoutManager(EditorActivity.this, 4));
        // Loads one row per category into baseStickerModels and attaches the category adapter,
        // which the null and size check below depends on.
        setAdapter();

        if (baseStickerModels != null && baseStickerModels.size() > 0) {
            setSubAdapter(baseStickerModels.get(0).getCat_name());
        }
        // Replaces the listener that setAdapter installed with one that behaves the same: a tapped
        // category shows its stickers in the grid.
        stickerAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {

                setSubAdapter(baseStickerModels.get(position).getCat_name());
            }
        });
    }

    /**
     * One entry per sticker category, because of the group-by on cat_name; category strip
     * positions index into this list.
     */
    List<BaseStickerModel> baseStickerModels;
    private RecyclerView recyclerViewMainSticker, recyclerGridSticker;
    StickerAdapter stickerAdapter;
    StickerGridAdapter stickerGridAdapter;

    /**
     * Reached from onBackPressed only when no panel is left open; it shows the exit confirmation
     * dialog.
     */
    private void openDiscardDilog() {
        new SureExitDialog().createRateDialog(EditorActivity.this).show();
    }

    /**
     * The caller must pass a TextSticker; any other kind throws ClassCastException at the first
     * cast.
     */
    private void replaceSticker(Sticker textSticker, String text, int textColor, Typeface typeface) {
        ((TextSticker) textSticker).setText(text);
        ((TextSticker) textSticker).setTextColor(textColor);
        ((TextSticker) textSticker).setTypeface(typeface);
        stickerView.replace(textSticker);
    }

    /**
     * Wraps the bitmap as a drawable sticker and gives it the standard icon set before adding it.
     */
    public void addSticker(Bitmap bitmap) {
        Drawable thumbDrawable = new BitmapDrawable(getResources(), bitmap);
        DrawableSticker drawableSticker = new DrawableSticker(thumbDrawable);
        initStickerView(drawableSticker);

        stickerView.addSticker(drawableSticker, 1);
    }

    /**
     * Same as the bitmap version, but BitmapDrawable decodes the image from the file path given.
     */
    public void addSticker(String path) {
        Drawable thumbDrawable = new BitmapDrawable(getResources(), path);
        DrawableSticker drawableSticker = new DrawableSticker(thumbDrawable);
        initStickerView(drawableSticker);

        stickerView.addSticker(drawableSticker, 1);
    }

    /**
     * The bitmap only serves as the sticker's drawable; the text comes from textItem and
     * resizeText fits it. This is the fallback used when text is confirmed without a sticker view.
     */
    public void addSticker(Context context, Bitmap bitmap, TextItem textItem) {
        TextSticker textSticker = new TextSticker(context, new BitmapDrawable(getResources(), bitmap));
        textSticker.setText(textItem.getText());
        textSticker.resizeText();
        textSticker.setLocked(false);
        initStickerView(textSticker);
        stickerView.addSticker(textSticker);
    }

    /**
     * Adds an image sticker inside a frame of tempWidth by tempHeight with border offsets, a
     * relative position and an angle. The sticker grid calls it with zero borders and angle 0.
     */
    public void addStickerFromTemplate(Bitmap bitmap,int tempWidth ,int tempHeight,int borderX,int borderY, float xpos, float ypos,float angle)
    {
        final Sticker drawableSticker1 = new DrawableSticker(new BitmapDrawable(getResources(), bitmap));
        drawableSticker1.setLocked(false);
        initStickerView(drawableSticker1);
        stickerView.addSticker(drawableSticker1, tempWidth, tempHeight,borderX,borderY,xpos, ypos,angle);
        stickerView.invalidate();
    }

    /**
     * Colour comes from textItem's colour string through Color.parseColor, so an unparsable string
     * throws IllegalArgumentException. The rotation passed to the sticker view is
     * textItem.getRotate(); the angle argument only appears in the log line.
     */
    public void addTextFromTemplate(Context context, final TextItem textItem, Typeface typeface, Bitmap bitmap,int tempWidth ,int tempHeight,int borderX,int borderY, float xpos, float ypos,float angle) {
        Resources themeResources = this.getResources();
        Drawable tempDrawable = new BitmapDrawable(themeResources, bitmap);
        final TextSticker textSticker = new TextSticker(context, tempDrawable);
        textSticker.setText(textItem.getText());
        textSticker.setTextColor(Color.parseColor(textItem.getTextColor()));
        textSticker.setTypeface(typeface);
        textSticker.resizeText();
        textSticker.setLocked(false);
        initStickerView(textSticker);
        Log.e(" my vallye    ", textSticker+"   "+tempWidth+"   "+tempHeight+"  "+borderX+"   "+borderY+"  "+xpos+"  "+ypos+"  "+angle);
        stickerView.addSticker(textSticker, tempWidth, tempHeight,borderX,borderY,xpos, ypos,textItem.getRotate());

    }


    /**
     * Creates a centred text sticker without a bitmap and without calling initStickerView, so its
     * icons are whatever set the sticker view already holds.
     */
    public void addTextSticker(String text, int textColor, Typeface typeface) {
        TextSticker textSticker = new TextSticker(this);
        textSticker.setText(text);
        textSticker.setTextColor(textColor);
        textSticker.setTypeface(typeface);
        textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        textSticker.resizeText();

        stickerView.addSticker(textSticker);
    }



    //Text
    public void addtext() {
        // Wires the text toolbar and its panels: font list, fill colour, gradient and texture,
        // shadow colour, offset and blur, and opacity. Most handlers act on getcurrentSticker cast
        // to TextSticker, so they expect the selected sticker to be text; only the texture,
        // opacity and first font listeners check for null first.
        bottomtextfunction = (LinearLayout) findViewById(R.id.bottomtextfunction);
        layout_mainTextborder = (LinearLayout) findViewById(R.id.layout_mainTextborder);
        fg_editor_text_control_rl = (FrameLayout) findViewById(R.id.fg_editor_text_control_rl);
        edtText = (EditText)  findViewById(R.id.edt_text);
        txtDone = (TextView)  findViewById(R.id.txtDone);
        txtCancel = (TextView)  findViewById(R.id.txtCancel);
        ivKeyboard = (Button)  findViewById(R.id.iv_keyboard);
        ivFont = (Button)  findViewById(R.id.iv_font);
        ivColor = (Button)  findViewById(R.id.iv_color);
        ivPattern = (Button)  findViewById(R.id.iv_pattern);
        ivRight = (Button)  findViewById(R.id.iv_right);
        color_function = (Gallery) findViewById(R.id.color_function);
        color_function.setAdapter(new ColorFunctionAdapter(this, color_functiontext));
        framelinecolorpicker = (LinearLayout) findViewById(R.id.framelinecolorpicker);
        picker = (HorizontalListView)  findViewById(R.id.picker);
        Gredient = (LinearLayout)  findViewById(R.id.Gredient);
        firstColor = (ImageView)  findViewById(R.id.firstColor);
        secondColor = (ImageView)  findViewById(R.id.secondColor);
        texture = (HorizontalListView)  findViewById(R.id.texture);
        FrameColor = (LinearLayout)  findViewById(R.id.FrameColor);
        seekbarlayout = (FrameLayout)  findViewById(R.id.seekbarlayout);
        layout_text = (RelativeLayout)  findViewById(R.id.layout_text);
        gridFont = (RecyclerView) findViewById(R.id.gridViewFont);
        shadow_function = (Gallery) findViewById(R.id.shadow_function);
        gridBackground = (HorizontalListView) findViewById(R.id.gridViewBackground);
        seekbar_opacity = (SeekBar) findViewById(R.id.seekbar_opacity);
        iv_opacity = (Button) findViewById(R.id.iv_opacity);

        arrowLayout = (LinearLayout) findViewById(R.id.arrowLayout);
        ic_leftarrow = (Button) findViewById(R.id.ic_leftarrow);
        ic_rightarrow = (Button) findViewById(R.id.ic_rightarrow);
        ic_uparrow = (Button) findViewById(R.id.ic_uparrow);
        ic_downarrow = (Button) findViewById(R.id.ic_downarrow);
        frameFunction = (FrameLayout) findViewById(R.id.frameFunction);
        shadowblurSeekbar = (SeekBar)findViewById(R.id.shadowblurSeekbar);
        linear_seekbar = (LinearLayout) findViewById(R.id.linear_seekbar);

        // Fonts scroll in one horizontal row; each position maps to a file name in style1.
        gridFont.setLayoutManager(new LinearLayoutManager(EditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        final FOntaAdapter fOntaAdapter = new FOntaAdapter(this, style1);
        gridFont.setAdapter(fOntaAdapter);

        // The four arrows go to onClick, where each one shifts the shadow offset by 2.
        ic_leftarrow.setOnClickListener(this);

        ic_rightarrow.setOnClickListener(this);

        ic_uparrow.setOnClickListener(this);

        ic_downarrow.setOnClickListener(this);

        reset_shadow = (FloatingActionButton) findViewById(R.id.reset_shadow);
        reset_shadow.setOnClickListener(this);

        // Position 0 shows the shadow colour grid, 1 the offset arrows, and 2 the blur seek bar;
        // each branch hides the other two controls.
        shadow_function.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if(position==0){
                    frameFunction.setVisibility(View.VISIBLE);
                    gridBackground.setVisibility(View.VISIBLE);
                    arrowLayout.setVisibility(View.GONE);
                    shadowblurSeekbar.setVisibility(View.GONE);

                }
               if(position==1){
                    frameFunction.setVisibility(View.VISIBLE);
                    arrowLayout.setVisibility(View.VISIBLE);
                    shadowblurSeekbar.setVisibility(View.GONE);
                    gridBackground.setVisibility(View.GONE);

                }
                  if(position==2){
                    frameFunction.setVisibility(View.VISIBLE);
                    shadowblurSeekbar.setVisibility(View.VISIBLE);
                    gridBackground.setVisibility(View.GONE);
                    arrowLayout.setVisibility(View.GONE);

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        // Each progress callback raises the current shadow radius by 1 and keeps offsets and
        // colour, so the radius grows by the number of callbacks, not toward the bar's value. It
        // needs a text sticker to be selected.
        shadowblurSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Sticker sticker = getcurrentSticker();
                final StickerView stickerView = getcurrentStickerView();

                TextSticker textSticker=(TextSticker)sticker;
                textSticker.setShadow(textSticker.getRadius()+1,textSticker.getDx(),textSticker.getDy(),textSticker.getColor());
                textSticker.resizeText();
                stickerView.replace(sticker);
                stickerView.invalidate();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Shadow colours and text colours both use mcolors, so their position 0 is always the
        // colour wheel.
        shadow_function.setAdapter(new ImageBackgroundAdapter(this, shadow_functiontext));
        gridBackground.setAdapter(new GalleryImageAdapterEffect(this,mcolors));
        texture.setAdapter(new TextureAdapter(this, pattern_texture));

        picker.setAdapter(new GalleryImageAdapterEffect(this,mcolors));
        // Selecting Gradient also applies a black-to-white gradient to the current sticker at once
        // and repaints both swatches to match, so the swatches always show the colours in use.
        color_function.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    if(position==0){
                        picker.setVisibility(View.VISIBLE);
                        texture.setVisibility(View.GONE);
                        Gredient.setVisibility(View.GONE);
                    }
                    if(position==1){
                        picker.setVisibility(View.GONE);
                        texture.setVisibility(View.GONE);
                        Gredient.setVisibility(View.VISIBLE);

                        firstColor.setBackgroundColor(Color.BLACK);
                        secondColor.setBackgroundColor(Color.WHITE);
                        Sticker sticker = getcurrentSticker();
                        final StickerView stickerView = getcurrentStickerView();
                        TextSticker textSticker=(TextSticker)sticker;
                        textSticker.setshaderGreident(Color.BLACK,Color.WHITE);
                        textSticker.resizeText();
                        stickerView.replace(sticker);
                        stickerView.invalidate();
                    }
                    if(position==2){
                        picker.setVisibility(View.GONE);
                        texture.setVisibility(View.VISIBLE);
                        Gredient.setVisibility(View.GONE);
                    }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Only this handler and the opacity handler skip the change when nothing is selected; a
        // selected image sticker still fails the cast.
        texture.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

                Sticker sticker = getcurrentSticker();
                final StickerView stickerView = getcurrentStickerView();
                if(sticker!=null) {
                    TextSticker textSticker = (TextSticker) sticker;

                    textSticker.setshader(BitmapFactory.decodeResource(getResources(), pattern_texture[position]));

                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
            }
        });

        // This listener does not survive: iv_opacity.setOnClickListener(this) further down
        // replaces it, so taps reach the iv_opacity case in onClick.
        iv_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekbar_opacity.setVisibility(View.VISIBLE);

            }
        });

        // Opacity is progress divided by the bar's maximum; with a maximum of 100, progress 40
        // sets alpha 0.4f.
        seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                Sticker sticker = getcurrentSticker();
                final StickerView stickerView = getcurrentStickerView();
                if(sticker!=null) {
                    TextSticker textSticker = (TextSticker) sticker;
                    textSticker.setAlpha((float)i/(float)seekBar.getMax());
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ivFont.setOnClickListener(this);
        ivKeyboard.setOnClickListener(this);
        ivColor.setOnClickListener(this);
        ivPattern.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        iv_opacity.setOnClickListener(this);

        // Called by EditStickerIconEvent when the edit icon of a text sticker is released. It
        // opens the text entry with the sticker's text and points the Done button at this sticker;
        // Done keeps only the listener set last, here, in the text tool or in the keyboard case.
        setEditClickListener(new EditClickListener() {
            @Override
            public void edit(String text, final Sticker sticker, final StickerView stickerView) {

                Log.e("srttrtrt",text+"...");

                layout_text.setVisibility(View.VISIBLE);
                edtText.setFocusable(true);
                edtText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                edtText.setText(text);
                // Writes the text straight back into the current sticker, which resizes it before
                // any typing.
                replace(edtText.getText().toString());

                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard(EditorActivity.this);
                        // Waits 200 ms after hiding the keyboard so the panel changes happen once
                        // the keyboard has gone.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bottomtextfunction.setVisibility(View.VISIBLE);
                                layout_text.setVisibility(View.GONE);
                                layout_mainTextborder.setVisibility(View.VISIBLE);
                                fg_editor_text_control_rl.setVisibility(View.VISIBLE);

                                // Blank or whitespace-only text leaves the sticker unchanged and
                                // only hides the text toolbar.
                                if (edtText.getText().toString().trim().length() == 0) {
                                    bottomtextfunction.setVisibility(View.GONE);
                                } else {

                                    // stickerView here is the parameter captured from the edit
                                    // call. The TextItem branch runs only when the edit was
                                    // invoked without a view.
                                    if (stickerView != null) {
                                        ((TextSticker) sticker).setText(edtText.getText().toString());
                                        ((TextSticker) sticker).resizeText();
                                        stickerView.replace(sticker);
                                        stickerView.invalidate();

                                    } else {

                                        final TextItem textItem = new TextItem(edtText.getText().toString());
                                        // The blank bitmap is half the item's default width and
                                        // height; it only gives the new sticker its drawable.
                                        Bitmap bitmap = Bitmap.createBitmap((int) (textItem.getWidth() * 0.5f), (int) (textItem.getHeight() * 0.5f), Bitmap.Config.ARGB_8888);

                                        addSticker(EditorActivity.this, bitmap, textItem);
                                    }
                                }
                            }
                        }, 200);
                    }
                });

                // From the first edit on, this listener replaces the one installed below, and it
                // does not check for a selected sticker.
                fOntaAdapter.setClickLisetnerView(new ClickLisetnerView() {
                    @Override
                    public void onClick(int position) {
                        if (!style1[position].equals("")) {

                            Typeface myCustomfont = Typeface.createFromAsset(getAssets(), style1[position]);
                            Sticker sticker = getcurrentSticker();
                            final StickerView stickerView = getcurrentStickerView();
                            TextSticker textSticker=(TextSticker)sticker;
                            textSticker.setTypeface(myCustomfont);
                            textSticker.resizeText();

                            stickerView.replace(sticker);
                            stickerView.invalidate();

                        }
                    }
                });

            }
        });
        // Initial font listener: loads the font from assets on every tap and applies it only when
        // a sticker is selected.
        fOntaAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                if (!style1[position].equals("")) {

                    Typeface myCustomfont = Typeface.createFromAsset(getAssets(), style1[position]);
                    Sticker sticker = getcurrentSticker();
                    final StickerView stickerView = getcurrentStickerView();
                    if(sticker !=null) {
                        TextSticker textSticker = (TextSticker) sticker;
                        textSticker.setTypeface(myCustomfont);
                        textSticker.resizeText();

                        stickerView.replace(sticker);
                        stickerView.invalidate();
                    }
                }
            }
        });

        // Changes the gradient's first colour and keeps the sticker's current second colour;
        // cancel and live selection change nothing.
        firstColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder
                        .with(EditorActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.parseColor("#FF007F"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                firstColor.setBackgroundColor(selectedColor);
                                Sticker sticker = getcurrentSticker();
                                final StickerView stickerView = getcurrentStickerView();
                                TextSticker textSticker = (TextSticker) sticker;
                                textSticker.setshaderGreident(selectedColor, textSticker.getSecondColor());
                                textSticker.resizeText();
                                stickerView.replace(sticker);
                                stickerView.invalidate();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
            }
        });

        // Mirror of the first swatch: changes the second colour and keeps the sticker's first.
        secondColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder
                        .with(EditorActivity.this)
                        .setTitle("Choose color")
                        .initialColor(Color.parseColor("#FF007F"))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {

                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                secondColor.setBackgroundColor(selectedColor);
                                Sticker sticker = getcurrentSticker();
                                final StickerView stickerView = getcurrentStickerView();
                                TextSticker textSticker = (TextSticker) sticker;
                                textSticker.setshaderGreident(textSticker.getFirstColor(), selectedColor);
                                textSticker.resizeText();
                                stickerView.replace(sticker);
                                stickerView.invalidate();
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
            }
        });

        // Shadow colour: position 0 opens the wheel dialog, and any other position parses mcolors
        // at that index. Both keep the current radius and offsets.
        gridBackground.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {

                if (position == 0) {
                    ColorPickerDialogBuilder
                            .with(EditorActivity.this)
                            .setTitle("Choose color")
                            .initialColor(Color.parseColor("#FF007F"))
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                @Override
                                public void onColorSelected(int selectedColor) {

                                }
                            })
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                    Sticker sticker = getcurrentSticker();
                                    final StickerView stickerView = getcurrentStickerView();
                                    TextSticker textSticker=(TextSticker)sticker;
                                    textSticker.setShadow(textSticker.getRadius(),textSticker.getDx(),textSticker.getDy(),selectedColor);
                                    textSticker.resizeText();
                                    stickerView.replace(sticker);
                                    stickerView.invalidate();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .build()
                            .show();


                } else {

                    Sticker sticker = getcurrentSticker();
                    final StickerView stickerView = getcurrentStickerView();
                    TextSticker textSticker=(TextSticker)sticker;

                    textSticker.setShadow(textSticker.getRadius(),textSticker.getDx(),textSticker.getDy(),Color.parseColor(mcolors[position]));

                    textSticker.resizeText();
                    stickerView.replace(sticker);
                    stickerView.invalidate();

                }
            }
        });

        //Show color dialog
        picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Text colour: position 0 opens the wheel dialog, and other positions use the mcolors
            // entry. Unlike most text changes, this one does not call resizeText.
            public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long id) {

                if (position == 0) {
                    ColorPickerDialogBuilder
                            .with(EditorActivity.this)
                            .setTitle("Choose color")
                            .initialColor(Color.parseColor("#FF007F"))
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                @Override
                                public void onColorSelected(int selectedColor) {

                                }
                            })
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                    Sticker sticker = getcurrentSticker();
                                    final StickerView stickerView = getcurrentStickerView();
                                    TextSticker textSticker=(TextSticker)sticker;
                                    textSticker.setTextColor(selectedColor);
                                    stickerView.replace(sticker);
                                    stickerView.invalidate();
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .build()
                            .show();
                } else {

                    Sticker sticker = getcurrentSticker();
                    final StickerView stickerView = getcurrentStickerView();
                    TextSticker textSticker=(TextSticker)sticker;
                    if(position!=0) {
                        textSticker.setTextColor(Color.parseColor(mcolors[position]));
                    }
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }

            }
        });

        // Cancel only hides the entry panel after the keyboard delay; the sticker keeps whatever
        // text was last written into it.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard(EditorActivity.this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_text.setVisibility(View.GONE);
                    }
                }, 200);

            }
        });
    }


    /**
     * Sizes the template and content views to a height/width ratio inside the available area. The
     * frame is full width when that height fits and full height otherwise, and each size is
     * rounded by adding 0.5 before truncation. The rotation is applied again now and again 10 ms
     * later; any exception, such as layout params that are not FrameLayout.LayoutParams, is only
     * logged.
     */
    public void changeScale( float scale) {
        try {
            this.screenscale=scale;

        // Example with width 1080 and height 1500: scale 1.25 needs 1350.5 and fits, giving 1080 x
        // 1350. Scale 16f / 9f needs 1920 and does not fit, giving (int)(1500 / 1.778 + 0.5) = 844
        // x 1500.
        if (this.screenHeight > this.screenWidth * this.screenscale + 0.5f) {
            FrameLayout.LayoutParams lilpParam = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            lilpParam.width = this.screenWidth;
            lilpParam.height = ( int ) (lilpParam.width *screenscale + 0.5f);

            lilpParam = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            lilpParam.width = this.screenWidth;
            lilpParam.height = ( int ) (lilpParam.width *screenscale + 0.5f);

            // The container size is taken from contentView's params, which hold the same numbers
            // as templateView's.
            containerWidth = lilpParam.width;
            containerHeight = lilpParam.height;

        } else {
            FrameLayout.LayoutParams lilpParam = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            lilpParam.width = ( int ) (this.screenHeight/screenscale + 0.5f);
            lilpParam.height = this.screenHeight;

            lilpParam = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            lilpParam.width = ( int ) (this.screenHeight/screenscale + 0.5f);
            lilpParam.height = this.screenHeight;

            containerWidth = lilpParam.width;
            containerHeight = lilpParam.height;
        }

        templateView.setCollageStyle(null, containerHeight, containerWidth);
        templateView.setRotationDegree(templateView.getRotaitonDegree());

        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                templateView.setRotationDegree(templateView.getRotaitonDegree());
            }
        }, 10);
        }
            catch (Exception e)
            {
                Log.e("changeScale",e.toString());
            }

    }

    /**
     * Writes the snapshot to a timestamped PNG in a public Pictures folder named after the app,
     * showing progress while it writes. Afterwards it opens the share screen with request code 92.
     */
    @SuppressLint("StaticFieldLeak")
    public class SaveImageAsync extends AsyncTask<String, String, String> {
        private ProgressDialogUtils progressDialogUtils;
        private Context mContext;
        private Bitmap mBitmap;
        /**
         * Stays empty unless the write succeeds; onPostExecute opens the share screen only when it
         * is not empty.
         */
        private String path = "";

        public SaveImageAsync(Context context, Bitmap bitmap) {
            mContext = context;
            mBitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is created and shown on the UI thread before doInBackground starts.
            progressDialogUtils = new ProgressDialogUtils(EditorActivity.this, "");
            progressDialogUtils.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            // The whole PNG is encoded into memory first, so its total size is known for the
            // progress figure when it is copied in chunks.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The bitmap is compressed as PNG, the format its .png file name says.
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            byte[] b = bytes.toByteArray();

            // initialize the stream to read image from
            ByteArrayInputStream imageStream = new ByteArrayInputStream(b);

            // The app-named folder is created with mkdir, which creates only that one level under
            // Pictures.
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));

            if (!file.exists()) {
                file.mkdir();
            }
            Calendar cal = Calendar.getInstance();
            // Seconds resolution with hyphens in place of colons; two saves within the same second
            // get the same name, and FileOutputStream overwrites the first file.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
            String strDate = sdf.format(cal.getTime());

            File file1 = new File(file, "Editor_" + strDate + ".png");
            // open a stream to write bytes into the file
            try (OutputStream imageFileOS = new FileOutputStream(file1)) {

                // copy the bytes from the stream to file
                byte[] buff = new byte[128];

                // Progress is totalBytesRead * 100 / totalSize in int arithmetic: for a 1000-byte
                // PNG the first 128-byte chunk reports 12. The product stays within int range
                // while the PNG is under about 21 MB.
                int len;
                // initialize the total bytes read
                int totalBytesRead = 0;

                // initialize the total size
                int totalSize = b.length;

                // read until the stream has no more data
                while ((len = imageStream.read(buff)) > 0) {

                    // add the length of bytes to the total bytes read
                    totalBytesRead += len;

                    // publish the progress between 0 and 100
                    publishProgress(Integer.toString((totalBytesRead * 100) / totalSize));

                    // write those specific bytes from the byte buffer starting from offset 0
                    imageFileOS.write(buff, 0, len);
                }
                // The file path is recorded only after every chunk has been written without an
                // exception.
                imageFileOS.close();

                path = file1.getAbsolutePath() != null ? file1.getAbsolutePath() : "";

            } catch (FileNotFoundException e) {
                // On either exception the trace is printed and path stays empty, so no share
                // screen opens.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The return value is ignored; onPostExecute reads the path field instead.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // Progress strings come from publishProgress and are whole percentages from 0 to 100,
            // so parseInt accepts them.
            int progress = Integer.parseInt(values[0]);
            ProgressDialogUtils.setProgress(progress);
        }

        @Override
        protected void onPostExecute(String s) {

            // After 600 ms the dialog is dismissed and the file is passed to the media scanner so
            // galleries can see it. The share screen is then started for result 92, which
            // onActivityResult relays.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    progressDialogUtils.dismiss();
                    progressDialogUtils = null;

                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null, null);
                    if (!path.equals("")) {

                        Intent imageEditorIntent = new Intent(EditorActivity.this, ShareActivity.class);
                        imageEditorIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        imageEditorIntent.putExtra("imagePath", path);
                        startActivityForResult(imageEditorIntent, 92);
                    }
                }
            },600);
        }
    }

    /**
     * The view must already be laid out: a zero width or height makes Bitmap.createBitmap throw
     * IllegalArgumentException. ARGB_8888 with a transparent fill keeps uncovered areas
     * transparent in the saved PNG.
     */
    public Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Keeps the text toolbar in step with the selection: it is shown for a tapped text sticker and
     * hidden for other stickers, for a deleted text sticker or for a null touch.
     */
    class StickerOperationHandler implements StickerView.OnStickerOperationListener {
        @Override
        public void onStickerAdded(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerClicked(@NonNull Sticker sticker) {
            // Rebuilding the icons here makes the fourth icon an edit icon for text and a flip
            // icon for images.
            initStickerView(sticker);
            if (sticker instanceof TextSticker) {
                bottomtextfunction.setVisibility(View.VISIBLE);
            } else {
                bottomtextfunction.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStickerDeleted(@NonNull Sticker sticker) {
            if (sticker instanceof TextSticker) {
                bottomtextfunction.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStickerDragFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerTouchedDown(@NonNull Sticker sticker) {
            if (sticker == null) {
                bottomtextfunction.setVisibility(View.GONE);
            }
        }

        @Override
        public void onStickerZoomFinished(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerFlipped(@NonNull Sticker sticker) {

        }

        @Override
        public void onStickerDoubleTapped(@NonNull Sticker sticker) {

        }
    }


    /**
     * Removes the current sticker when the delete icon is released, except for a sticker whose id
     * is 99, which stays.
     */
    class DeleteStickerIconEvent implements StickerIconEvent {

        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {

        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {

        }

        @Override
        public void onActionUp(StickerView stickerView, MotionEvent event) {
            if (stickerView.getCurrentSticker().getId() != 99) {
                stickerView.removeCurrentSticker();
            }
        }
    }

    /**
     * Acts only for text stickers, passing their text to the listener that addtext registers.
     */
    class EditStickerIconEvent implements StickerIconEvent {

        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {

        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {

        }

        @Override
        public void onActionUp(StickerView stickerView, MotionEvent event) {
            Sticker currentSticker = stickerView.getCurrentSticker();

            if (currentSticker instanceof TextSticker) {
                String textt = ((TextSticker) currentSticker).getText();
                Log.e("templ", textt+"..."+editClickListener);
                if (editClickListener != null) {
                    editClickListener.edit(textt, currentSticker, stickerView);
                }
            }
        }
    }

    /**
     * Returns the sticker view's current selection, which may be null when nothing is selected.
     */
    public Sticker getcurrentSticker()
    {
        return stickerView.getCurrentSticker();
    }
    public StickerView getcurrentStickerView()
    {
        return  stickerView;
    }

    /**
     * The current sticker must be a TextSticker; the text is applied, resized and repainted in one
     * step.
     */
    public void replace(String text)
    {
        Sticker sticker=stickerView.getCurrentSticker();
        ((TextSticker) sticker).setText(text);
        ((TextSticker) sticker).resizeText();
        stickerView.replace(sticker);
        stickerView.invalidate();
    }


    /**
     * Receives the sticker's current text, the sticker, and the view that holds it.
     */
    public interface EditClickListener {
        void edit(String text, Sticker sticker, StickerView stickerView);
    }


    public void setEditClickListener(EditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }
    /**
     * Does nothing when the view is already visible. A laid-out view grows from zero scale and
     * alpha to full over 250 ms and becomes visible as the animation starts; otherwise it is shown
     * at once at full size.
     */
    public void showView(View dottLayout) {
        if (dottLayout.getVisibility() != View.VISIBLE)
            if (ViewCompat.isLaidOut(dottLayout) && !dottLayout.isInEditMode()) {
                dottLayout.setAlpha(0f);
                dottLayout.setScaleY(0f);
                dottLayout.setScaleX(0f);
                dottLayout.animate()
                        .scaleX(1f).scaleY(1f).alpha(1f)
                        .setDuration(250)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                dottLayout.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                dottLayout.setVisibility(View.VISIBLE);
                dottLayout.setAlpha(1f);
                dottLayout.setScaleY(1f);
                dottLayout.setScaleX(1f);
            }
    }

    /**
     * Only acts on a visible view. A laid-out view shrinks and fades over 250 ms and becomes GONE
     * when the animation ends; otherwise it is hidden at once.
     */
    public void hideView( final View dottLayout) {
        if (dottLayout.getVisibility() == View.VISIBLE) {
            if (ViewCompat.isLaidOut(dottLayout) && !dottLayout.isInEditMode()) {
                dottLayout.animate()
                        .scaleX(0f).scaleY(0f).alpha(0f)
                        .setDuration(250)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                dottLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationStart(Animator animation) {
                                dottLayout.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                dottLayout.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Works out the available area and sizes the template as a square on its smaller side. For a
     * width of 1080 and a usable height of 1375, 1375 is more than 1080.5, so the square is 1080 x
     * 1080.
     */
    public void initScreenCor() {

        // Usable height is the screen height in dp minus 250 dp, converted back to pixels.
        this.screenHeight = ScreenInfoUtil.dip2px(this,  ScreenInfoUtil.screenHeightDp(this) - 250);
        this.screenWidth = ScreenInfoUtil.screenWidth(this);
        screenscale=1;
        if (this.screenHeight > this.screenWidth + 0.5f) {
            FrameLayout.LayoutParams lilpParam = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            lilpParam.width = this.screenWidth;
            lilpParam.height = ( int ) (lilpParam.width + 0.5f);
            containerWidth = lilpParam.width;
            containerHeight = lilpParam.height;

        } else {
            FrameLayout.LayoutParams lilpParam = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            lilpParam.width = ( int ) (this.screenHeight + 0.5f);
            lilpParam.height = this.screenHeight;
            containerWidth = lilpParam.width;
            containerHeight = lilpParam.height;
        }
    }

    /**
     * Handles the bottom toolbar. Each tool is highlighted through resetBottom; text, sticker and
     * fit open panels in this screen, and the other tools start their own activities, crop for
     * result.
     */
    public void myClickHandler(View view) {
        switch (view.getId()) {
            case R.id.add_photo_tool:
                resetBottom(ivAddPhoto, txtAddPhoto);
                break;
            case R.id.crop_tool:
                resetBottom(ivCrop, txtCrop);
                // Started for result so the crop return can reload the image view from
                // sourceBitmap.
                startActivityForResult(new Intent( getApplicationContext(), CropActivity.class),CROP_IMAGE_RQ);

                break;
            case R.id.text_tool:
                resetBottom(ivText, txtText);
                // Clears the entry field and points Done at creating a new sticker, replacing any
                // edit-mode Done listener.
                edtText.setText(null);
                layout_text.setVisibility(View.VISIBLE);
                edtText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideKeyboard(EditorActivity.this);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bottomtextfunction.setVisibility(View.VISIBLE);
                                layout_text.setVisibility(View.GONE);
                                layout_mainTextborder.setVisibility(View.VISIBLE);
                                fg_editor_text_control_rl.setVisibility(View.VISIBLE);

                                if (edtText.getText().toString().trim().length() == 0) {
                                    bottomtextfunction.setVisibility(View.GONE);
                                } else {
                                        // The new sticker's font file, colour and position come
                                        // from this item; blank text creates no sticker.
                                        final TextItem textItem = new TextItem(edtText.getText().toString(), "26.ttf", 0.5f, 0.5f, 0.5f, 0.5f,40f, "#ffffff",0f);
                                        int tempWidth = 0, tempHeigh = 0;
                                        // The frame follows the mulX:mulY ratio within the screen
                                        // width. With both at 1 it is screenWidth square, for
                                        // example 1080 x 1080; with mulX 16 and mulY 9 it would be
                                        // 1080 x 607.
                                        if (mulX > mulY) {
                                            tempWidth = (int) (((float) screenWidth));
                                            tempHeigh = (int) ((float) screenWidth * (mulY / mulX));
                                        } else {
                                            tempWidth = (int) ((float) screenWidth * (mulX / mulY));
                                            tempHeigh = (int) (((float) screenWidth));
                                        }
                                        Bitmap bitmap = Bitmap.createBitmap((int) (textItem.getWidth() * tempWidth), (int) (textItem.getHeight() * tempHeigh), Bitmap.Config.ARGB_8888);
                                        Typeface myKidsFont = Typeface.createFromAsset(EditorActivity.this.getAssets(), textItem.getTypeFace());

                                        addTextFromTemplate(EditorActivity.this, textItem, myKidsFont, bitmap, tempWidth, tempHeigh, 0, 0, textItem.getXpos(), textItem.getYpos(), 0);

                                    }

                            }
                        }, 200);
                    }
                });
                break;
            case R.id.sticker_tool:
                resetBottom(ivSticker, txtSticker);
                setIN_SAVeVISIBLE();
                showView(stickerView);
                layout_sticker.setVisibility(View.VISIBLE);
                break;
            case R.id.draw_tool:
                resetBottom(ivDraw, txtDraw);
                startActivity(new Intent( getApplicationContext(), DrawingActivity.class));
                break;
            case R.id.effect_tool:
                resetBottom(ivEffect, txtEffect);
                startActivity(new Intent( getApplicationContext(), EffectActivity.class));
                break;
            case R.id.drip_tool:
                resetBottom(ivDrip, txtDrip);
                startActivity(new Intent( getApplicationContext(), DripArtActivity.class));
                break;
            case R.id.adjust_tool:
                resetBottom(ivAdjust, txtAdjust);
                startActivity(new Intent( getApplicationContext(), AdjustActivity.class));
                break;
            case R.id.neon_tool:
                resetBottom(ivNeon, txtNeon);
                startActivity(new Intent( getApplicationContext(), SpiralEditPhotoActivity.class));
                break;
            case R.id.portrait_tool:
                resetBottom(ivPortrait, txtPortrait);
                startActivity(new Intent( getApplicationContext(), PotraitActivity.class));
                break;
            case R.id.fit_tool:
                // Flips the mode and updates the label and icon. The direct onResume call then
                // redraws the picture on the template canvas or on the plain image view.
                isFit = !isFit;
                if (isFit) {
                    layoutFitRatioBackground.setVisibility(View.VISIBLE);
                    ivFit.setImageResource(R.drawable.ic_original);
                    txtFit.setText("Original");
                } else {
                    layoutFitRatioBackground.setVisibility(View.GONE);
                    ivFit.setImageResource(R.drawable.ic_fit);
                    txtFit.setText("Fit");
                }
                resetBottom(ivFit, txtFit);
                onResume();
                break;
        }
    }


    /**
     * Shows the save button and hides the next menu item once the menu exists; before
     * onCreateOptionsMenu, item is null and only the button changes.
     */
    public void setSAVeVISIBLE() {
        ivSaved.setVisibility(View.VISIBLE);
        if (item != null) {
            item.setVisible(false);
        }
    }
    /**
     * Called from onResume, the menu setup, the sticker tool and the next action, so the save
     * button is visible and the next item hidden after each of them.
     */
    public void setIN_SAVeVISIBLE() {
        ivSaved.setVisibility(View.VISIBLE);
        if (item != null) {
            item.setVisible(false);
        }
    }
    /**
     * Paints every tool label and icon white, then the passed pair blue, so exactly one tool looks
     * selected.
     */
    public void resetBottom(ImageView imageView, TextView txtView) {
        //RESETING BACK ALL IMAGE AND TEXT VIEW COLOR

        txtFit.setTextColor(getResources().getColor(R.color.white));
        txtNeon.setTextColor(getResources().getColor(R.color.white));
        txtPortrait.setTextColor(getResources().getColor(R.color.white));
        txtAdjust.setTextColor(getResources().getColor(R.color.white));
        txtEffect.setTextColor(getResources().getColor(R.color.white));
        txtDraw.setTextColor(getResources().getColor(R.color.white));
        txtText.setTextColor(getResources().getColor(R.color.white));
        txtSticker.setTextColor(getResources().getColor(R.color.white));
        txtFrame.setTextColor(getResources().getColor(R.color.white));
        txtCrop.setTextColor(getResources().getColor(R.color.white));
        txtCrop.setTextColor(getResources().getColor(R.color.white));
        txtDrip.setTextColor(getResources().getColor(R.color.white));
        txtAddPhoto.setTextColor(getResources().getColor(R.color.white));

        ivNeon.setColorFilter(getResources().getColor(R.color.white));
        ivPortrait.setColorFilter(getResources().getColor(R.color.white));
        ivFit.setColorFilter(getResources().getColor(R.color.white));
        ivAdjust.setColorFilter(getResources().getColor(R.color.white));
        ivEffect.setColorFilter(getResources().getColor(R.color.white));
        ivDraw.setColorFilter(getResources().getColor(R.color.white));
        ivSticker.setColorFilter(getResources().getColor(R.color.white));
        ivText.setColorFilter(getResources().getColor(R.color.white));
        ivFrame.setColorFilter(getResources().getColor(R.color.white));
        ivCrop.setColorFilter(getResources().getColor(R.color.white));
        ivCrop.setColorFilter(getResources().getColor(R.color.white));
        ivDrip.setColorFilter(getResources().getColor(R.color.white));
        ivAddPhoto.setColorFilter(getResources().getColor(R.color.white));

        //SETTING BLUE COLOR TO ID CLICK
        imageView.setColorFilter(getResources().getColor(R.color.blueColor));
        txtView.setTextColor(getResources().getColor(R.color.blueColor));
    }

    /**
     * Sets every ratio button to its plain image; callers then mark the chosen one.
     */
    public void resetRatio() {
        button11.setImageResource(R.drawable.ratio_1_1);
        button23.setImageResource(R.drawable.ratio_2_3);
        button32.setImageResource(R.drawable.ratio_3_2);
        button43.setImageResource(R.drawable.ratio_4_3);
        button34.setImageResource(R.drawable.ratio_3_4);
        button45.setImageResource(R.drawable.ratio_4_5);
        button57.setImageResource(R.drawable.ratio_5_4);
        button169.setImageResource(R.drawable.ratio_16_9);
        button916.setImageResource(R.drawable.ratio_9_16);
    }

    /**
     * Replaces baseStickerModels with a fresh per-category query, so the category search in
     * onActivityResult runs over current database rows.
     */
    public void notifyadapter() {
        baseStickerModels = SQLite.select()
                .from(BaseStickerModel.class)
                .groupBy(BaseStickerModel_Table.cat_name)
                .queryList();
        stickerAdapter = new StickerAdapter(EditorActivity.this, baseStickerModels);
        stickerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 0 is the sticker manager returning a category name under "data"; the matching
        // category is clicked in the strip and its stickers are loaded into the grid.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String scannedResult = bundle.getString("data");
                    if (scannedResult != null) {
                        setAdapter();
                        notifyadapter();
                        for (int i = 0; i < baseStickerModels.size(); i++) {
                            if (baseStickerModels.get(i).getCat_name().equals(scannedResult)) {
                                try {
                                    // findViewHolderForAdapterPosition returns null for a position
                                    // that is not laid out, as right after a new adapter is set;
                                    // the catch ignores that case and setSubAdapter still loads
                                    // the grid.
                                    View view = recyclerViewMainSticker.findViewHolderForAdapterPosition(i)
                                            .itemView.findViewById(R.id.linear_image);
                                    view.performClick();
                                }catch (NullPointerException e){

                                }
                                break;
                            }
                        }
                        setSubAdapter(scannedResult);


                    }
                }
                break;
            case CROP_IMAGE_RQ:
                imageView.setImageBitmap(sourceBitmap);
                break;
            case 92:
                // Share result 2 is passed up and closes this screen; 323 is forwarded with
                // isShare true and the share screen's isCategory value.
                if (resultCode == 2) {
                    setResult(2);
                    finish();
                }
                if (resultCode == 323) {
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("isShare", true);
                    returnIntent.putExtra("isCategory", data.getIntExtra("isCategory", 0));
                    setResult(323, returnIntent);
                    finish();

                }
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Closes one layer per press in a fixed order: text entry, text toolbar, sticker picker,
        // fit panel, colour, gradient and custom backgrounds. The exit dialog appears only when
        // all of them are closed.
        if (layout_text.getVisibility() == View.VISIBLE) {
            layout_text.setVisibility(View.GONE);
        } else if (bottomtextfunction.getVisibility() == View.VISIBLE) {
            bottomtextfunction.setVisibility(View.GONE);
        }
        else if (layout_sticker.getVisibility() == View.VISIBLE) {
            layout_sticker.setVisibility(View.GONE);
        }
        else if (layoutFitRatioBackground.getVisibility() == View.VISIBLE) {
            layoutFitRatioBackground.setVisibility(View.GONE);
        } else if (fragmentColor.getVisibility() == View.VISIBLE) {
            layoutMainBottom.setVisibility(View.VISIBLE);
            fragmentColor.setVisibility(View.GONE);
        } else if (fragmentGredient.getVisibility() == View.VISIBLE) {
            fragmentGredient.setVisibility(View.GONE);
            layoutMainBottom.setVisibility(View.VISIBLE);

        } else if (fragmentCustom.getVisibility() == View.VISIBLE) {
            hideView(fragmentCustom);
            layoutMainBottom.setVisibility(View.VISIBLE);

        } else {
            openDiscardDilog();
        }
    }

    @Override
    public void onClick(View view) {
        // Read once for the shadow and reset cases; those cases need it to be a TextSticker.
        Sticker currentSticker = stickerView.getCurrentSticker();
        switch (view.getId()) {
            case R.id.button11:
                // Each ratio passes height divided by width: button169 gives 0.5625 for a wide
                // 16:9 frame and button916 gives 16f / 9f for a tall one. The buttons are then
                // reset and the chosen one marked.
                changeScale(1.0f);
                resetRatio();
                button11.setImageResource(R.drawable.ratio_1_1_click);
                break;
            case R.id.button169:
                changeScale(0.5625f);
                resetRatio();
                button169.setImageResource(R.drawable.ratio_16_9_click);
                break;
            case R.id.button23:
                changeScale(1.5f);
                resetRatio();
                button23.setImageResource(R.drawable.ratio_2_3_click);
                break;
            case R.id.button32:
                changeScale(2f / 3f);
                resetRatio();
                button32.setImageResource(R.drawable.ratio_3_2_click);
                break;
            case R.id.button34:
                changeScale(4f / 3f);
                resetRatio();
                button34.setImageResource(R.drawable.ratio_3_4_click);
                break;
            case R.id.button43:
                changeScale(0.75f);
                resetRatio();
                button43.setImageResource(R.drawable.ratio_4_3_click);
                break;
            case R.id.button45:
                changeScale(1.25f);
                resetRatio();
                button45.setImageResource(R.drawable.ratio_4_5_click);
                break;
            case R.id.button57:
                changeScale(0.8f);
                resetRatio();
                button57.setImageResource(R.drawable.ratio_5_4_click);
                break;
            case R.id.button916:
                changeScale(16f / 9f);
                resetRatio();
                button916.setImageResource(R.drawable.ratio_9_16_click);
                break;
            case R.id.ic_downarrow: {
                // The arrows change the shadow offset by 2 px per tap: down lowers dy, up raises
                // dy, left raises dx and right lowers dx.
                TextSticker textSticker = (TextSticker) currentSticker;
                textSticker.setShadow(textSticker.getRadius(), textSticker.getDx(), textSticker.getDy() - 2, textSticker.getColor());
                textSticker.resizeText();
                stickerView.replace(currentSticker);
                stickerView.invalidate();
                break;
            }
            case R.id.ic_leftarrow: {
                TextSticker textSticker = (TextSticker) currentSticker;
                textSticker.setShadow(textSticker.getRadius(), textSticker.getDx() + 2, textSticker.getDy(), textSticker.getColor());
                textSticker.resizeText();
                stickerView.replace(currentSticker);
                stickerView.invalidate();
                break;
            }
            case R.id.ic_rightarrow: {
                TextSticker textSticker = (TextSticker) currentSticker;
                textSticker.setShadow(textSticker.getRadius(), textSticker.getDx() - 2, textSticker.getDy(), textSticker.getColor());
                textSticker.resizeText();
                stickerView.replace(currentSticker);
                stickerView.invalidate();
                break;
            }
            case R.id.ic_uparrow: {
                TextSticker textSticker = (TextSticker) currentSticker;
                textSticker.setShadow(textSticker.getRadius(), textSticker.getDx(), textSticker.getDy() + 2, textSticker.getColor());
                textSticker.resizeText();
                stickerView.replace(currentSticker);
                stickerView.invalidate();
                break;
            }
            // Done and close behave alike here: each hides its panel and brings back the main
            // toolbar, keeping the background already applied.
            case R.id.ivCloseBgCustomMenu:
            case R.id.ivDoneBgCustomMenu:
                hideView(fragmentCustom);
                layoutMainBottom.setVisibility(View.VISIBLE);
                break;
            case R.id.ivCloseColorMenu:
            case R.id.ivDoneColorMenu:
                fragmentColor.setVisibility(View.GONE);
                layoutMainBottom.setVisibility(View.VISIBLE);
                break;
            case R.id.ivCloseGredientMenu:
            case R.id.ivDoneGredientMenu:
                fragmentGredient.setVisibility(View.GONE);
                layoutMainBottom.setVisibility(View.VISIBLE);
                break;
            case R.id.ivCloseFitMenu:
            case R.id.ivDoneFitMenu:
                layoutFitRatioBackground.setVisibility(View.GONE);
                break;
            case R.id.iv_color:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);
                gridBackground.setVisibility(View.GONE);
                picker.setVisibility(View.VISIBLE);
                framelinecolorpicker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                reset_shadow.hide();
                FrameColor.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_font:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.VISIBLE);
                gridBackground.setVisibility(View.GONE);
                framelinecolorpicker.setVisibility(View.GONE);
                picker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                FrameColor.setVisibility(View.GONE);
                reset_shadow.hide();
                break;
            case R.id.iv_right:
                // Closes the text toolbar and all its panels and hides the shadow reset button.
                bottomtextfunction.setVisibility(View.GONE);
                fg_editor_text_control_rl.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                reset_shadow.hide();
                break;
            case R.id.reset_shadow: {
                // Resets the shadow to radius 0, no offset and black.
                TextSticker textSticker = (TextSticker) currentSticker;
                textSticker.setShadow(0, 0, 0, Color.BLACK);
                textSticker.resizeText();
                stickerView.replace(currentSticker);
                stickerView.invalidate();
                break;
            }
            case R.id.iv_keyboard: {
                // Reopens text entry for the selected sticker; the current sticker must be text.
                // Its Done listener replaces earlier ones and always updates the current sticker,
                // since the sticker view field is set.
                fg_editor_text_control_rl.setVisibility(View.GONE);
                layout_text.setVisibility(View.VISIBLE);
                reset_shadow.hide();
                String text = ((TextSticker) stickerView.getCurrentSticker()).getText();
                Log.e("srttrtrt", text + "...");
                layout_text.setVisibility(View.VISIBLE);
                seekbar_opacity.setVisibility(View.GONE);
                edtText.setFocusable(true);
                edtText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                edtText.setText(text);
                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_text.setVisibility(View.GONE);
                        layout_mainTextborder.setVisibility(View.VISIBLE);
                        hideKeyboard(EditorActivity.this);
                        Sticker sticker = stickerView.getCurrentSticker();
                        if (stickerView != null) {
                            TextSticker textSticker = (TextSticker) sticker;
                            textSticker.setText(edtText.getText().toString());
                            textSticker.resizeText();
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                        } else {
                            final TextItem textItem = new TextItem(edtText.getText().toString());
                            Bitmap bitmap = Bitmap.createBitmap((int) (textItem.getWidth() * 0.5f), (int) (textItem.getHeight() * 0.5f), Bitmap.Config.ARGB_8888);
                            addSticker(EditorActivity.this, bitmap, textItem);
                        }
                    }
                });
                break;
            }
            case R.id.iv_opacity:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);
                gridBackground.setVisibility(View.GONE);
                picker.setVisibility(View.GONE);
                framelinecolorpicker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.VISIBLE);
                FrameColor.setVisibility(View.GONE);
                reset_shadow.hide();
                break;
            case R.id.iv_pattern:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                // Opening the shadow tools applies a default shadow of radius 1, offset 8, 8 and
                // black, then shows the colour grid and the reset button.
                gridFont.setVisibility(View.GONE);
                ((TextSticker) stickerView.getCurrentSticker()).setShadow(1, 8, 8, Color.BLACK);
                ((TextSticker) stickerView.getCurrentSticker()).resizeText();
                stickerView.replace(stickerView.getCurrentSticker());
                stickerView.invalidate();
                gridBackground.setVisibility(View.VISIBLE);
                framelinecolorpicker.setVisibility(View.VISIBLE);
                linear_seekbar.setVisibility(View.GONE);
                picker.setVisibility(View.VISIBLE);
                frameFunction.setVisibility(View.VISIBLE);
                arrowLayout.setVisibility(View.GONE);
                FrameColor.setVisibility(View.GONE);
                reset_shadow.show();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Next makes the bitmap now shown in the image view the new source, then redraws through
        // onResume; the drawable must be a BitmapDrawable.
        if (menuItem.getItemId() == R.id.action_next) {
            sourceBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
            imageView.setImageBitmap(sourceBitmap);
            onResume();
            setIN_SAVeVISIBLE();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onDestroy() {
        // Another instance may have replaced the static fields, so they are cleared only when they
        // still point at this activity's view.
        if (seekbarlayout == findViewById(R.id.seekbarlayout)) {
            seekbarlayout = null;
            item = null;
        }
        super.onDestroy();
        Runtime.getRuntime().gc();
    }

    private ImageView secondColor, firstColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        context = EditorActivity.this;
        initView();
        if (getIntent().getExtras() != null) {
            // The picture is resampled from the Uri held in the "imagePath" extra.
            selectedAlphabet = ImageUtils.getResampleImageBitmap(Uri.parse(getIntent().getExtras().getString("imagePath")), EditorActivity.this);

        }
        EditorActivity.sourceBitmap = selectedAlphabet;
        if (getIntent().getIntExtra("isWhich", 0) == 1) {
            resetBottom(ivPortrait, txtPortrait);
            startActivity(new Intent( getApplicationContext(), PotraitActivity.class));
        } else if (getIntent().getIntExtra("isWhich", 0) == 2) {
            resetBottom(ivNeon, txtNeon);
            startActivity(new Intent( getApplicationContext(), SpiralEditPhotoActivity.class));
        } else if (getIntent().getIntExtra("isWhich", 0) == 3) {
            resetBottom(ivDrip, txtDrip);
            startActivity(new Intent(getApplicationContext(), DripArtActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_main, menu);
        // Stored so the save helpers can hide it; setIN_SAVeVISIBLE hides it right away.
        item = menu.findItem(R.id.action_next);
        setIN_SAVeVISIBLE();
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs both after returning from other screens and when the fit tool calls it directly, so
        // the display always reflects isFit and the current sourceBitmap.
        setIN_SAVeVISIBLE();
        if(isFit){
            // Fit mode puts the picture on the template with its own blur as backdrop, white if
            // the blur throws, and resets the frame to square.
            templateView.setEditedBitmap(sourceBitmap);
            try {
                Bitmap bitmap=NativeStackBlur.process(sourceBitmap,50);
                templateView.setBackgroundImageBitmap(bitmap,false);
            } catch (Exception e) {
                templateView.setBackgroundColor(Color.WHITE);
            }

            changeScale(1.0f);
            imageView.setVisibility(View.GONE);
            templateView.setVisibility(View.VISIBLE);

        }else {
            imageView.setVisibility(View.VISIBLE);
            templateView.setVisibility(View.GONE);
            imageView.setImageBitmap(sourceBitmap);
         // Original mode first sizes the content view to the bitmap's pixel size, then to the
         // image view's measured size after layout. sourceBitmap must not be null here.
         FrameLayout.LayoutParams lilpParam = (FrameLayout.LayoutParams) contentView.getLayoutParams();
            lilpParam.width = sourceBitmap.getWidth();
            lilpParam.height = sourceBitmap.getHeight();
            Log.e("TAG", "onGlobalLayout:... "+lilpParam.width+"  "+lilpParam.height);
            imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        // The listener removes itself on its first call, so each onResume applies
                        // one measurement.
                        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    int mWidth = imageView.getMeasuredWidth();
                    int mHeight = imageView.getMeasuredHeight();
                    Log.e("TAG", "onGlobalLayout: "+mWidth+"  "+mHeight);

                    FrameLayout.LayoutParams lilpParam = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                    lilpParam.width = mWidth;
                    lilpParam.height = mHeight;
                }
            });
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Queries one row per category, attaches a new category adapter, and makes a tapped category
     * load its stickers.
     */
    public void setAdapter() {
        baseStickerModels = new ArrayList<>();
        baseStickerModels = SQLite.select()
                .from(BaseStickerModel.class)
                .groupBy(BaseStickerModel_Table.cat_name)
                .queryList();
        stickerAdapter = new StickerAdapter(EditorActivity.this, baseStickerModels);
        recyclerViewMainSticker.setAdapter(stickerAdapter);
        stickerAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {

                setSubAdapter(baseStickerModels.get(position).getCat_name());
            }
        });
    }

    /**
     * Loads every sticker in the category into the grid. A tapped sticker is decoded from its file
     * path, scaled to fit 40 percent of the frame's width and height, and added at the item's
     * stored position with no border or rotation.
     */
    public void setSubAdapter(String cat_name) {

        List<BaseStickerModel> subModels = SQLite.select()
                .from(BaseStickerModel.class)
                .where(BaseStickerModel_Table.cat_name.eq(cat_name))
                .queryList();
        Log.e("subModels", subModels.size() + ".." + cat_name);
        stickerGridAdapter = new StickerGridAdapter(EditorActivity.this, subModels);
        recyclerGridSticker.setAdapter(stickerGridAdapter);
        stickerGridAdapter.setclick(new ClickLisetnerSubStickerView() {
            @Override
            public int hashCode() {
                return super.hashCode();
            }

            @Override
            public void onClick(int position, String path) {
                int tempWidth = 0, tempHeigh = 0;
                if (mulX > mulY) {
                    tempWidth = (int) (((float) screenWidth));
                    tempHeigh = (int) ((float) screenWidth * (mulY / mulX));
                } else {
                    tempWidth = (int) ((float) screenWidth * (mulX / mulY));
                    tempHeigh = (int) (((float) screenWidth));
                }
                final StickerItem stickerItem = new StickerItem("stick1_tmp5",0.5f, 0.5f,0.4f,0.4f);
                // With a square 1080 frame the target box is 432 x 432, and resize keeps the
                // decoded image's aspect ratio inside it.
                Bitmap bt = resize(BitmapFactory.decodeFile(path), (int) (tempWidth * stickerItem.getWidth()), (int) (tempHeigh * stickerItem.getHeight()));
                addStickerFromTemplate(bt, tempWidth, tempHeigh, 0, 0, stickerItem.getXpos(), stickerItem.getYpos(), 0);

            }
        });
    }

    /**
     * Scales the image to fit inside maxWidth by maxHeight while keeping its aspect ratio; if
     * either limit is zero or less, the image is returned unchanged. A 1000 x 500 image in a 432 x
     * 432 box has ratio 2 against 1, so the height becomes 432 / 2 = 216, giving 432 x 216.
     */
    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            final float ratioBitmap = (float) width / (float) height;
            final float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float) maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float) maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }

    /**
     * Picture loaded in onCreate and copied into sourceBitmap.
     */
    Bitmap selectedAlphabet;
    /**
     * Frame ratio factors used when sizing new stickers and text; both 1 give a square frame of
     * the screen width.
     */
    public float mulX = 1f;
    public float mulY = 1f;
}
