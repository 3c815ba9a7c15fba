/*
 * Runs a template collage editor with a sticker and text overlay. onCreate reads image URIs from
 * the "uris" intent extra and crops them in the background through AsyncBitmapsCrop.
 * BitmapCropCallback then sizes the template view to its background image, fills the cells from
 * the static mSrcBitmaps list and sets up the StickerView overlay, sfcView_faces; sticker and text
 * handlers need that to have happened. Tapping a cell opens N_LenceImageEditor, and
 * onActivityResult puts its result back at mSrcBitmapsposition. The text tools (font, color,
 * gradient, texture, opacity, shadow) all edit whatever sticker the StickerView reports as
 * current. Sharing captures the whole "total" layout into a file in an AsyncTask and then opens
 * ShareActivity.
 */
package com.example.intex_pc.galleryapp.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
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
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devsmart.android.ui.HorizontalListView;
import com.example.intex_pc.galleryapp.Loge.EventFIrebaseLog;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.TemplateManager_new;
import com.example.intex_pc.galleryapp.a_template.TemplateViewlENSE;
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
import com.example.intex_pc.galleryapp.a_template.model.TemplateModel;
import com.example.intex_pc.galleryapp.a_template.model.TextItem;
import com.example.intex_pc.galleryapp.asynk.AsyncBitmapsCrop;
import com.example.intex_pc.galleryapp.sticker.Sticker;
import com.example.intex_pc.galleryapp.sticker.StickerStateCallback;
import com.example.intex_pc.galleryapp.stickerviewlib.BitmapStickerIcon;
import com.example.intex_pc.galleryapp.stickerviewlib.DrawableSticker;
import com.example.intex_pc.galleryapp.stickerviewlib.FlipHorizontallyEvent;
import com.example.intex_pc.galleryapp.stickerviewlib.RotateIconEvent;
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
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import sollebex.nikunj.nikads.view.handling.Banner;
import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.DialogClicker;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.ui.NativeAdListActivity;
import sollebex.nikunj.nikads.view.util.TinyDB;
import sollebex.nikunj.nikads.view.view.SureExitDialog;
import sollebex.nikunj.nikssmanager2.ManageUtil;
import sollebex.nikunj.nikssmanager2.dialog.PremiumProDialog;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel_Table;
import sollebex.nikunj.nikssmanager2.ui.sticker.StickerManagerActivity;

/**
 * The activity is the click listener for the bottom bar, the photo tools and the text tool
 * buttons, and handles all of them in onClick. As a StickerStateCallback it records the touched
 * sticker in mCurrentFace and passes each event on to stickerStateCallSpreaders.
 */
public class N_LenceEditor extends AppCompatActivity implements View.OnClickListener, StickerStateCallback {
    /**
     * Request code for N_LenceImageEditor.
     */
    private static final int CHANGEPICK = 56;
    /**
     * Static so the nested handler classes can show or hide it. It is assigned in addtext and
     * cleared in onDestroy only while it still belongs to this instance's layout.
     */
    public static LinearLayout bottomtextfunction;
    /**
     * View ids of the two views to swap. This file only reads them, and the swap case does nothing
     * while either one is zero.
     */
    static int clickfirst;
    static int clicksecond;
    /**
     * Id of the view that receives a gallery-picked image in onActivityResult for request 12345.
     */
    static int currentid;
    /**
     * Holds the selected cell's bitmap just before N_LenceImageEditor is started for that cell.
     */
    public static Bitmap editedBitmap;
    /**
     * The porter flags tell the swap and pick code whether an id refers to a PorterShapeImageView
     * or a TouchImageView_3, because each branch casts findViewById to one of those types.
     */
    static boolean isfirstporter;
    static boolean islastporter;
    static boolean issecondporter;
    /**
     * Cropped source images, in the order of the incoming URIs. onBitmapCropSuccess replaces the
     * whole list, and an N_LenceImageEditor result overwrites the entry at mSrcBitmapsposition.
     */
    public static List<Bitmap> mSrcBitmaps;
    /**
     * Mutable deep copies of mSrcBitmaps, made once per crop success, so later edits to the
     * originals do not reach these copies.
     */
    public static List<Bitmap> mSrcBitmapsCopy;
    /**
     * Index of the template cell last tapped, set before N_LenceImageEditor is launched and read
     * when its result comes back.
     */
    static int mSrcBitmapsposition;
    public static FrameLayout seekbarlayout;
    /**
     * Entry 0 is an icon file name, not a color. Both color lists open a color-wheel dialog for
     * position 0 and pass every other entry to Color.parseColor.
     */
    public static String[] mcolors = {"ic_color_wheel.png", "#FF007F", "#FF0000", "#FF7F00", "#FFFF00", "#00FF00", "#00FFFF", "#007FFF", "#0000FF", "#7F00FF", "#FF00FF"};
    private LinearLayout FrameColor;
    private LinearLayout Gredient;
    private LinearLayout arrowLayout;
    List<BaseStickerModel> baseStickerModels;
    Base_am_interstial_new base_am_interstial_new;
    ImageView color;
    private Gallery color_function;
    /**
     * containerHeight and containerWidth are set from the measured size of the template background
     * image once it is laid out, and are passed to setCollageStyle.
     */
    int containerHeight;
    private int containerWidth;
    /**
     * The single processing dialog. showProcessDialog and dismissProcessDialog both remove it and
     * reset it to null, so at most one is tracked at a time.
     */
    ProcessDialogFragment dlg;
    /**
     * Set once in addtext. EditIconEvent calls it when the edit icon of a text sticker is
     * released.
     */
    EditClickListener editClickListener;
    LinearLayout editorlistview;
    private EditText edtText;
    EventFIrebaseLog eventFIrebaseLog;
    private FrameLayout fg_editor_text_control_rl;
    private ImageView firstColor;
    private FrameLayout frameFunction;
    FrameLayout frameLayout;
    private LinearLayout framelinecolorpicker;
    HorizontalListView gridBackground;
    RecyclerView gridFont;
    private Button ic_downarrow;
    private Button ic_leftarrow;
    private Button ic_rightarrow;
    private Button ic_uparrow;
    private Button ivColor;
    private Button ivFont;
    private Button ivKeyboard;
    private Button ivPattern;
    private Button ivRight;
    LinearLayout ivSharp;
    private Button iv_opacity;
    LinearLayout ivblend;
    LinearLayout ivblur;
    LinearLayout ivclose;
    LinearLayout ivcontrast;
    LinearLayout iveffect;
    LinearLayout ivmirror;
    LinearLayout ivphoto;
    LinearLayout ivreset;
    LinearLayout ivrotate;
    LinearLayout ivswipe;
    private LinearLayout layout_mainTextborder;
    RelativeLayout layout_text;
    private LinearLayout layout_sticker;
    private LinearLayout linear_seekbar;
    private FrameLayout lyBack;
    FrameLayout ly_right;
    LinearLayout ly_sticker;
    RelativeLayout ly_sub_function;
    LinearLayout ly_template;
    LinearLayout ly_text;
    /**
     * The sticker last reported through onImageDown or stickerSelected. noStickerSelected and
     * editButtonClicked reset it to null.
     */
    Sticker mCurrentFace;
    Dialog main_dialog;
    ManageUtil manageUtil;
    MediaScannerConnection msConn;
    private TemplateManager_new mtlManager;
    N_templetadapter n_templetadapter;
    HorizontalListView n_templetlist;
    private HorizontalListView picker;
    PorterShapeImageView porterShapeImageView_1;
    PorterShapeImageView porterShapeImageView_2;
    PorterShapeImageView porterShapeImageView_3;
    PorterShapeImageView porterShapeImageView_4;
    PorterShapeImageView porterShapeImageView_5;
    PorterShapeImageView porterShapeImageView_6;
    PorterShapeImageView porterShapeImageView_7;
    PorterShapeImageView porterShapeImageView_8;
    PorterShapeImageView porterShapeImageView_9;
    PorterShapeImageView porterShapeImageView_final;
    SharedPreferences preferences;
    ProgressDialog progressDialog;
    private RecyclerView recyclerGridSticker;
    private RecyclerView recyclerViewMainSticker;
    FloatingActionButton reset_shadow;
    /**
     * screenWidth and screenHeight are read once in onCreate. screenWidth alone drives the
     * container size used when new text or image stickers are placed.
     */
    int screenHeight;
    int screenWidth;
    /**
     * Width divided by height of the measured template background.
     */
    float screenscale;
    private ImageView secondColor;
    private SeekBar seekbar_opacity;
    /**
     * The overlay that holds all text and image stickers. It is looked up only in
     * onBitmapCropSuccess, so every sticker handler relies on cropping having succeeded first.
     */
    StickerView sfcView_faces;
    private Gallery shadow_function;
    private SeekBar shadowblurSeekbar;
    StickerAdapter stickerAdapter;
    /**
     * Bitmaps added through addText or addSticker(Bitmap). editButtonClicked looks the current
     * face's bitmap up here by identity before recycling it.
     */
    private List<Bitmap> stickerBitmapList;
    StickerGridAdapter stickerGridAdapter;
    /**
     * Listeners that receive every StickerStateCallback event this activity gets. The list is
     * created empty in onBitmapCropSuccess, and each forwarding method skips it while it is still
     * null.
     */
    private List<StickerStateCallback> stickerStateCallSpreaders;
    RelativeLayout swipeLayout;
    private TemplateModel templateModel;
    ImageView text;
    AlertDialog textaddDialog;
    private HorizontalListView texture;
    private TinyDB tinyDB;
    TemplateViewlENSE tlView;
    FrameLayout total;
    TouchImageView_3 touchImageView_1;
    TouchImageView_3 touchImageView_2;
    TouchImageView_3 touchImageView_3;
    TouchImageView_3 touchImageView_4;
    TouchImageView_3 touchImageView_5;
    TouchImageView_3 touchImageView_6;
    TouchImageView_3 touchImageView_7;
    TouchImageView_3 touchImageView_8;
    TouchImageView_3 touchImageView_9;
    TouchImageView_3 touchImageView_final;
    TextView tvEnteredname;
    private TextView txtCancel;
    private TextView txtDone;
    List<Uri> uris;
    TemplateTopBar viewTemplateTopBar;
    /**
     * Font asset file names. A position in the font list indexes this array directly, both for
     * Typeface.createFromAsset and in ImageAdapter.
     */
    String[] style1 = {"4.ttf", "5.ttf", "7.ttf", "8.ttf", "9.ttf", "10.ttf", "11.ttf", "12.ttf", "13.ttf", "14.ttf", "15.ttf", "16.ttf", "17.ttf", "18.otf", "19.ttf", "20.ttf", "21.ttf", "22.ttf", "23.ttf", "24.otf", "25.ttf", "26.ttf", "27.ttf", "28.ttf", "29.ttf"};
    int background = 0;
    /**
     * mulX and mulY give the aspect of the sticker container. Both start at 1.0, so the else
     * branch in the placement code runs and the container is a square of screenWidth, for example
     * 1080 by 1080.
     */
    public float mulX = 1.0f;
    public float mulY = 1.0f;
    /**
     * Drawable ids for the texture shader, indexed by the position clicked in the texture list.
     */
    int[] pattern_texture = {R.drawable.basic_1, R.drawable.basic_2, R.drawable.basic_3, R.drawable.basic_14, R.drawable.basic_15, R.drawable.basic_13, R.drawable.basic_12, R.drawable.basic_6, R.drawable.basic_9, R.drawable.basic_10};
    /**
     * Labels for the shadow_function gallery; its selection listener switches panels on the
     * selected position.
     */
    String[] shadow_functiontext = {"Color", "Position"};
    /**
     * Labels for the color_function gallery, in the order its selection listener tests them: 0
     * solid colors, 1 gradient, 2 texture.
     */
    String[] color_functiontext = {"Color", "Gredient", "Texture"};

    /**
     * Builds a file name under a folder named after the app's name string, in external storage,
     * from the current time in milliseconds. Returns null only when the folder is missing and
     * mkdirs fails; two calls within the same millisecond yield the same name.
     */
    private File getOutputMediaFile() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        String path = folder.getPath();
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        return new File(path + File.separator + ("MI_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));
    }

    /**
     * Hides the soft keyboard using the window token of the focused view. When nothing has focus,
     * a new View is used in its place so the call still gets a view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        View currentFocusedView = activity.getCurrentFocus();
        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(), 0);
    }

    /**
     * Installs the four corner icons (delete, zoom, flip or edit, rotate) on sfcView_faces.
     * setIcons replaces the icon set for the whole view, not for one sticker, so onStickerClicked
     * calls this again to make the third icon match the clicked sticker's type.
     */
    private void initStickerView(com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        Drawable drawable = getResources().getDrawable(R.drawable.sticker_ic_close_white_18dp);
        Log.e("draw", drawable + "....");
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(drawable, 0);
        // CloseIconEvent removes the current sticker when this icon is released.
        deleteIcon.setIconEvent(new CloseIconEvent());
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_scale_white_18dp), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        // Text stickers get an edit icon in place of the flip icon
        BitmapStickerIcon flipIcon;
        if (sticker instanceof TextSticker) {
            flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_edit_white_18dp), 1);
            flipIcon.setIconEvent(new EditIconEvent());
        } else {
            flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_flip_white_18dp), 1);
            flipIcon.setIconEvent(new FlipHorizontallyEvent());
        }
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_rotate_white_18dp), 2);
        rotateIcon.setIconEvent(new RotateIconEvent());
        // The order of this list does not place the icons; each icon's position comes from the
        // second constructor argument given above.
        this.sfcView_faces.setIcons(Arrays.asList(new BitmapStickerIcon[]{deleteIcon, zoomIcon, flipIcon, rotateIcon}));
        this.sfcView_faces.setBackgroundColor(0);
        this.sfcView_faces.setLocked(false);
        // The constrained flag, the listener and the other settings here repeat what
        // onBitmapCropSuccess sets, so they hold even when this runs for a newly added sticker.
        this.sfcView_faces.setConstrained(true);
        this.sfcView_faces.setOnStickerOperationListener(new StickerOperationHandler());
    }

    /**
     * Wires the sticker panel: the back strip opens StickerManagerActivity for request code 0, the
     * right strip hides the panel, and two RecyclerViews show the categories and the stickers of
     * one category. setAdapter must run first, because the calls after it use stickerAdapter and
     * baseStickerModels.
     */
    private void initViewsticker() {
        this.layout_sticker = (LinearLayout) findViewById(R.id.layout_sticker);
        this.lyBack = (FrameLayout) findViewById(R.id.ly_back);
        this.ly_right = (FrameLayout) findViewById(R.id.ly_right);
        this.lyBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("intads", "onClick: " + Constant.anIntAds);
                // Constant.anIntAds is a static counter shared through Constant. Starting from 0,
                // the first click shows the ad and sets it to 1, the next two clicks raise it to 2
                // and then to 3, which resets it to 0, and the fourth click shows the ad again.
                if (Constant.anIntAds == 0) {
                    N_LenceEditor.this.base_am_interstial_new.ShowInterstial(new InterstialListner() {
                        public void onAdCloseClick() {
                            // Closing the ad and a failed ad both lead to the sticker manager, so
                            // the user reaches it either way.
                            N_LenceEditor.this.startActivityForResult(new Intent(N_LenceEditor.this, StickerManagerActivity.class), 0);
                        }

                        public void onAdFailedClick() {
                            N_LenceEditor.this.startActivityForResult(new Intent(N_LenceEditor.this, StickerManagerActivity.class), 0);
                        }

                        public void onAdInstallClick() {
                        }
                    });
                    Constant.anIntAds++;
                    return;
                }
                // Interstitial is shown on every third click
                int i = Constant.anIntAds + 1;
                Constant.anIntAds = i;
                if (i == 3) {
                    Constant.anIntAds = 0;
                }
                N_LenceEditor.this.startActivityForResult(new Intent(N_LenceEditor.this, StickerManagerActivity.class), 0);
            }
        });
        this.ly_right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                N_LenceEditor.this.layout_sticker.setVisibility(View.GONE);
            }
        });
        this.recyclerViewMainSticker = (RecyclerView) findViewById(R.id.recyclerViewMainSticker);
        this.recyclerGridSticker = (RecyclerView) findViewById(R.id.recyclerGridSticker);
        this.recyclerViewMainSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.recyclerGridSticker.setLayoutManager(new GridLayoutManager(this, 4));
        // Creates the category adapter from the database before anything reads the category list.
        setAdapter();
        // Shows the first category's stickers at once; with no categories the grid keeps no
        // adapter.
        if (this.baseStickerModels != null && this.baseStickerModels.size() > 0) {
            setSubAdapter(this.baseStickerModels.get(0).getCat_name());
        }
        // Tapping a category loads that category's stickers into the grid. notifyadapter
        // re-attaches this same listener whenever it builds a new adapter.
        this.stickerAdapter.setClickLisetnerView(new ClickLisetnerView() {
            public void onClick(int position) {
                N_LenceEditor.this.setSubAdapter(N_LenceEditor.this.baseStickerModels.get(position).getCat_name());
            }
        });
    }

    /**
     * Shows the exit confirmation. On yes, while Glob.isFirstAdN_LenceEditor is 0, an interstitial
     * is shown and the activity finishes when it closes or fails, after which the flag is set to
     * 1. Later exits finish right away. "No" leaves the editor open.
     */
    private void onBackImpl() {
        new SureExitDialog().createRateDialog(this).setButtonListner(new DialogClicker() {
            public void yesClicked() {
                if (Glob.isFirstAdN_LenceEditor == 0) {
                    N_LenceEditor.this.base_am_interstial_new.ShowInterstial(new InterstialListner() {
                        public void onAdCloseClick() {
                            N_LenceEditor.this.finish();
                            Glob.isFirstAdN_LenceEditor = 1;
                        }

                        public void onAdFailedClick() {
                            N_LenceEditor.this.finish();
                            Glob.isFirstAdN_LenceEditor = 1;
                        }

                        public void onAdInstallClick() {
                        }
                    });
                } else {
                    N_LenceEditor.this.finish();
                }
            }

            public void noClicked() {
            }

            public void useClicked() {
            }
        }).show();
    }

    /**
     * Hides the template list, the swap panel and the sub-function bar, and empties
     * ly_sub_function. onClick calls this before handling any id, so each click starts with these
     * panels hidden.
     */
    private void reset() {
        this.n_templetlist.setVisibility(View.GONE);
        this.swipeLayout.setVisibility(View.GONE);
        this.editorlistview.setVisibility(View.GONE);
        this.ly_sub_function.removeAllViews();
    }

    /**
     * Scales the image to fit inside maxWidth by maxHeight while keeping its aspect. Example: a
     * 1000x500 image (ratio 2.0) with a 400x400 box gives 400/400 = 1.0, which is not above 2.0,
     * so the height becomes 400 / 2.0 = 200 and the result is 400x200. A bound of zero or less
     * returns the same image object unscaled.
     */
    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight <= 0 || maxWidth <= 0) {
            return image;
        }
        float ratio = ((float) image.getWidth()) / ((float) image.getHeight());
        // A box wider than the image's ratio means the height is the limit, so the width is
        // derived from it; otherwise the width is the limit.
        if (((float) maxWidth) / ((float) maxHeight) > ratio) {
            maxWidth = (int) (((float) maxHeight) * ratio);
        } else {
            maxHeight = (int) (((float) maxWidth) / ratio);
        }
        return Bitmap.createScaledBitmap(image, maxWidth, maxHeight, true);
    }

    /**
     * Color-wheel dialog for tvEnteredname. OK stores the choice in Constant.color, which is also
     * the dialog's starting color the next time, and applies it as both text and hint color. The
     * selection callback and Cancel do nothing.
     */
    private void showColorPickerDialogDemo() {
        ColorPickerDialogBuilder.with(this).setTitle("Choose color").initialColor(Constant.color).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
            public void onColorSelected(int selectedColor) {
            }
        }).setPositiveButton("ok", new ColorPickerClickListener() {
            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                Constant.color = selectedColor;
                N_LenceEditor.this.tvEnteredname.setTextColor(selectedColor);
                N_LenceEditor.this.tvEnteredname.setTextColor(selectedColor);
                N_LenceEditor.this.tvEnteredname.setHintTextColor(selectedColor);
                if (allColors != null) {
                    StringBuilder sb = null;
                    for (Integer color : allColors) {
                        if (color != null) {
                            if (sb == null) {
                                sb = new StringBuilder("Color List:");
                            }
                            sb.append("\r\n#" + Integer.toHexString(color.intValue()).toUpperCase());
                        }
                    }
                }
            }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        }).showColorEdit(true).setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright)).build().show();
    }

    /**
     * Returns null when no output file could be named or writing it failed. A failure to create
     * the empty file first is only logged.
     */
    private File storeImage(Bitmap image) {
        // getOutputMediaFile returns null when the folder cannot be created, and that null is
        // passed on to the caller.
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            Log.e("Yoyo", "Error creating media file, check storage permissions: ");
            return pictureFile;
        }
        try {
            // A failure here is only printed; the FileOutputStream below creates the file again or
            // fails with FileNotFoundException.
            pictureFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            try {
                // The bitmap is written as PNG; PNG is lossless and does not use the quality
                // value.
                image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally {
                // The finally block closes the stream even when compress throws; an IOException
                // from the close is handled by the outer catch.
                fos.close();
            }
            // Runs only after a successful write, so the media scanner sees a finished file.
            scanPhoto(pictureFile.getPath().toString());
        } catch (FileNotFoundException e2) {
            Log.e("Yoyo", "File not found: " + e2.getMessage());
            return null;
        } catch (IOException e3) {
            Log.e("Yoyo", "Error accessing file: " + e3.getMessage());
            return null;
        }
        return pictureFile;
    }

    /**
     * Creates a text sticker on a blank bitmap and places it where the StickerView puts stickers
     * by default. resizeText runs after setText so the sticker's size fits the new text before it
     * is added.
     */
    public void addSticker(Context context, Bitmap mBitmap, TextItem textItem) {
        TextSticker item = new TextSticker(context, new BitmapDrawable(getResources(), mBitmap));
        item.setText(textItem.getText());
        item.resizeText();
        item.setLocked(false);
        initStickerView(item);
        this.sfcView_faces.addSticker(item);
    }

    /**
     * Adds an image sticker placed by the container size, margin, padding, relative x and y, and
     * rotation, then redraws the overlay.
     */
    public void addStickerFromTemplate(Bitmap mBitmap, int containerWidth2, int containerHeight2, int margin, int padding, float x, float y, float rotate) {
        com.example.intex_pc.galleryapp.stickerviewlib.Sticker drawableSticker = new DrawableSticker(new BitmapDrawable(getResources(), mBitmap));
        drawableSticker.setLocked(false);
        initStickerView(drawableSticker);
        this.sfcView_faces.addSticker(drawableSticker, containerWidth2, containerHeight2, margin, padding, x, y, rotate);
        this.sfcView_faces.invalidate();
    }

    /**
     * Adds b to stickerBitmapList, where editButtonClicked can later find and recycle it, and
     * redraws the sticker view.
     */
    public void addText(Bitmap b) {
        Sticker mBitmapSticker = new Sticker(720);
        mBitmapSticker.setBitmap(b);
        float w1 = ((float) mBitmapSticker.getWidth()) / 3.0f;
        float h1 = ((float) mBitmapSticker.getHeight()) / 3.0f;
        float s = w1 / ((float) mBitmapSticker.getWidth());
        Matrix m1 = new Matrix();
        Matrix sm = new Matrix();
        sm.postScale(s, s);
        m1.postTranslate(w1, h1);
        this.stickerBitmapList.add(b);
        this.sfcView_faces.invalidate();
    }

    /**
     * Builds a text sticker from a TextItem: its text, its color string (Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse) and the given typeface. It is placed
     * like addStickerFromTemplate, taking the rotation from textItem.getRotate().
     */
    public void addTextFromTemplate(Context context, TextItem textItem, Typeface style, Bitmap mBitmap, int containerWidth2, int containerHeight2, int margin, int padding, float x, float y, float rotate) {
        com.example.intex_pc.galleryapp.stickerviewlib.Sticker textSticker = new TextSticker(context, new BitmapDrawable(getResources(), mBitmap));
        ((TextSticker) textSticker).setText(textItem.getText());
        ((TextSticker) textSticker).setTextColor(Color.parseColor(textItem.getTextColor()));
        ((TextSticker) textSticker).setTypeface(style);
        ((TextSticker) textSticker).resizeText();
        textSticker.setLocked(false);
        initStickerView(textSticker);
        Log.e(" my vallye    ", textSticker + "   " + containerWidth2 + "   " + containerHeight2 + "  " + margin + "   " + padding + "  " + x + "  " + y + "  " + rotate);
        this.sfcView_faces.addSticker(textSticker, containerWidth2, containerHeight2, margin, padding, x, y, textItem.getRotate());
    }

    /**
     * Looks up every text-tool view and attaches adapters and listeners; it must run after
     * setContentView. Most handlers cast the current sticker to TextSticker. onStickerClicked
     * shows bottomtextfunction, which holds these tools, only when a text sticker is clicked.
     */
    public void addtext() {
        bottomtextfunction = (LinearLayout) findViewById(R.id.bottomtextfunction);
        this.layout_mainTextborder = (LinearLayout) findViewById(R.id.layout_mainTextborder);
        this.fg_editor_text_control_rl = (FrameLayout) findViewById(R.id.fg_editor_text_control_rl);
        this.edtText = (EditText) findViewById(R.id.edt_text);
        this.txtDone = (TextView) findViewById(R.id.txtDone);
        this.txtCancel = (TextView) findViewById(R.id.txtCancel);
        this.ivKeyboard = (Button) findViewById(R.id.iv_keyboard);
        this.ivFont = (Button) findViewById(R.id.iv_font);
        this.ivColor = (Button) findViewById(R.id.iv_color);
        this.ivPattern = (Button) findViewById(R.id.iv_pattern);
        this.ivRight = (Button) findViewById(R.id.iv_right);
        this.color_function = (Gallery) findViewById(R.id.color_function);
        // Its selection listener, set further down, switches the color panels by position,
        // following color_functiontext.
        this.color_function.setAdapter(new ColorFunctionAdapter(this, this.color_functiontext));
        this.framelinecolorpicker = (LinearLayout) findViewById(R.id.framelinecolorpicker);
        this.picker = (HorizontalListView) findViewById(R.id.picker);
        this.Gredient = (LinearLayout) findViewById(R.id.Gredient);
        this.firstColor = (ImageView) findViewById(R.id.firstColor);
        this.secondColor = (ImageView) findViewById(R.id.secondColor);
        this.texture = (HorizontalListView) findViewById(R.id.texture);
        this.FrameColor = (LinearLayout) findViewById(R.id.FrameColor);
        this.ly_sub_function = (RelativeLayout) findViewById(R.id.ly_sub_function);
        seekbarlayout = (FrameLayout) findViewById(R.id.seekbarlayout);
        this.layout_text = (RelativeLayout) findViewById(R.id.layout_text);
        this.gridFont = (RecyclerView) findViewById(R.id.gridViewFont);
        this.shadow_function = (Gallery) findViewById(R.id.shadow_function);
        this.gridBackground = (HorizontalListView) findViewById(R.id.gridViewBackground);
        this.seekbar_opacity = (SeekBar) findViewById(R.id.seekbar_opacity);
        this.iv_opacity = (Button) findViewById(R.id.iv_opacity);
        this.arrowLayout = (LinearLayout) findViewById(R.id.arrowLayout);
        this.ic_leftarrow = (Button) findViewById(R.id.ic_leftarrow);
        this.ic_rightarrow = (Button) findViewById(R.id.ic_rightarrow);
        this.ic_uparrow = (Button) findViewById(R.id.ic_uparrow);
        this.ic_downarrow = (Button) findViewById(R.id.ic_downarrow);
        this.frameFunction = (FrameLayout) findViewById(R.id.frameFunction);
        this.shadowblurSeekbar = (SeekBar) findViewById(R.id.shadowblurSeekbar);
        this.linear_seekbar = (LinearLayout) findViewById(R.id.linear_seekbar);
        this.gridFont.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        final FOntaAdapter fontAdapter = new FOntaAdapter(this, this.style1);
        this.gridFont.setAdapter(fontAdapter);
        // The arrow buttons and reset_shadow go to onClick, whose second switch moves or clears
        // the shadow of the current text sticker.
        this.ic_leftarrow.setOnClickListener(this);
        this.ic_rightarrow.setOnClickListener(this);
        this.ic_uparrow.setOnClickListener(this);
        this.ic_downarrow.setOnClickListener(this);
        this.reset_shadow = (FloatingActionButton) findViewById(R.id.reset_shadow);
        this.reset_shadow.setOnClickListener(this);
        // Position 0 shows the shadow color grid, 1 the offset arrows, 2 the blur seekbar; each
        // case hides the other two.
        this.shadow_function.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    N_LenceEditor.this.frameFunction.setVisibility(View.VISIBLE);
                    N_LenceEditor.this.gridBackground.setVisibility(View.VISIBLE);
                    N_LenceEditor.this.arrowLayout.setVisibility(View.GONE);
                    N_LenceEditor.this.shadowblurSeekbar.setVisibility(View.GONE);
                }
                if (position == 1) {
                    N_LenceEditor.this.frameFunction.setVisibility(View.VISIBLE);
                    N_LenceEditor.this.arrowLayout.setVisibility(View.VISIBLE);
                    N_LenceEditor.this.shadowblurSeekbar.setVisibility(View.GONE);
                    N_LenceEditor.this.gridBackground.setVisibility(View.GONE);
                }
                if (position == 2) {
                    N_LenceEditor.this.frameFunction.setVisibility(View.VISIBLE);
                    N_LenceEditor.this.shadowblurSeekbar.setVisibility(View.VISIBLE);
                    N_LenceEditor.this.gridBackground.setVisibility(View.GONE);
                    N_LenceEditor.this.arrowLayout.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Each progress event adds 1.0 to the current shadow radius and keeps the offsets and
        // color. The radius grows by one per event, whatever the new progress value is.
        this.shadowblurSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isTouched) {
                com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = N_LenceEditor.this.getcurrentSticker();
                StickerView iv = N_LenceEditor.this.getcurrentStickerView();
                ((TextSticker) sticker).setShadow(((TextSticker) sticker).getRadius() + 1.0f, ((TextSticker) sticker).getDx(), ((TextSticker) sticker).getDy(), ((TextSticker) sticker).getColor());
                ((TextSticker) sticker).resizeText();
                // replace and invalidate follow each property change, so the StickerView keeps the
                // changed sticker and redraws it.
                iv.replace(sticker);
                iv.invalidate();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.shadow_function.setAdapter(new ImageBackgroundAdapter(this, this.shadow_functiontext));
        this.gridBackground.setAdapter(new GalleryImageAdapterEffect(this, mcolors));
        this.texture.setAdapter(new TextureAdapter(this, this.pattern_texture));
        this.picker.setAdapter(new GalleryImageAdapterEffect(this, mcolors));
        // Selecting Gredient resets both swatches and the sticker's gradient to black and white
        // (-1 is opaque white), so the swatches and the shader start out matching.
        this.color_function.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    N_LenceEditor.this.picker.setVisibility(View.VISIBLE);
                    N_LenceEditor.this.texture.setVisibility(View.GONE);
                    N_LenceEditor.this.Gredient.setVisibility(View.GONE);
                }
                if (position == 1) {
                    N_LenceEditor.this.picker.setVisibility(View.GONE);
                    N_LenceEditor.this.texture.setVisibility(View.GONE);
                    N_LenceEditor.this.Gredient.setVisibility(View.VISIBLE);
                    N_LenceEditor.this.firstColor.setBackgroundColor(Color.BLACK);
                    N_LenceEditor.this.secondColor.setBackgroundColor(-1);
                    com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = N_LenceEditor.this.getcurrentSticker();
                    StickerView iv = N_LenceEditor.this.getcurrentStickerView();
                    ((TextSticker) sticker).setshaderGreident(Color.BLACK, -1);
                    ((TextSticker) sticker).resizeText();
                    iv.replace(sticker);
                    iv.invalidate();
                }
                if (position == 2) {
                    N_LenceEditor.this.picker.setVisibility(View.GONE);
                    N_LenceEditor.this.texture.setVisibility(View.VISIBLE);
                    N_LenceEditor.this.Gredient.setVisibility(View.GONE);
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Decodes the clicked drawable and sets it as the text shader. Nothing changes when no
        // sticker is selected.
        this.texture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = N_LenceEditor.this.getcurrentSticker();
                StickerView iv = N_LenceEditor.this.getcurrentStickerView();
                if (sticker != null) {
                    ((TextSticker) sticker).setshader(BitmapFactory.decodeResource(N_LenceEditor.this.getResources(), N_LenceEditor.this.pattern_texture[position]));
                    iv.replace(sticker);
                    iv.invalidate();
                }
            }
        });
        this.iv_opacity.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                N_LenceEditor.this.seekbar_opacity.setVisibility(View.VISIBLE);
            }
        });
        // Opacity is progress divided by the seekbar's max. With a max of 100, progress 25 gives
        // alpha 0.25.
        this.seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean isTouched) {
                com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = N_LenceEditor.this.getcurrentSticker();
                StickerView iv = N_LenceEditor.this.getcurrentStickerView();
                if (sticker != null) {
                    ((TextSticker) sticker).setAlpha(((float) progress) / (((float) seekBar.getMax()) * 1.0f));
                    iv.replace(sticker);
                    iv.invalidate();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // A view keeps only its last click listener, so the iv_opacity listener set here replaces
        // the one above and its clicks go to onClick.
        this.ivFont.setOnClickListener(this);
        this.ivKeyboard.setOnClickListener(this);
        this.ivColor.setOnClickListener(this);
        this.ivPattern.setOnClickListener(this);
        this.ivRight.setOnClickListener(this);
        this.iv_opacity.setOnClickListener(this);
        // The edit listener is called from EditIconEvent with the sticker's text, the sticker and
        // its view. It opens the text panel filled with that text and rebinds txtDone so the edit
        // goes back to that same sticker.
        setEditClickListener(new EditClickListener() {
            public void edit(String nameText, final com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker, final StickerView stickerView) {
                N_LenceEditor.this.viewTemplateTopBar.setEnabled(false);
                Log.e("srttrtrt", nameText + "...");
                N_LenceEditor.this.layout_text.setVisibility(View.VISIBLE);
                N_LenceEditor.this.edtText.setFocusable(true);
                N_LenceEditor.this.edtText.requestFocus();
                ((InputMethodManager) N_LenceEditor.this.getSystemService("input_method")).showSoftInput(N_LenceEditor.this.edtText, InputMethodManager.SHOW_IMPLICIT);
                N_LenceEditor.this.edtText.setText(nameText);
                // Writes the unchanged text straight back to the current sticker through replace,
                // which also resizes and redraws it.
                N_LenceEditor.this.replace(N_LenceEditor.this.edtText.getText().toString());
                N_LenceEditor.this.txtDone.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        N_LenceEditor.hideKeyboard(N_LenceEditor.this);
                        // The panel switch is posted 200 ms after the keyboard hide request, not
                        // run at once.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                N_LenceEditor.bottomtextfunction.setVisibility(View.VISIBLE);
                                N_LenceEditor.this.layout_text.setVisibility(View.GONE);
                                N_LenceEditor.this.viewTemplateTopBar.setEnabled(false);
                                N_LenceEditor.this.layout_mainTextborder.setVisibility(View.VISIBLE);
                                N_LenceEditor.this.fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                                // With a view at hand the existing sticker gets the new text.
                                // Without one, a new text sticker is made on a blank bitmap half
                                // the item's default size.
                                if (stickerView != null) {
                                    ((TextSticker) sticker).setText(N_LenceEditor.this.edtText.getText().toString());
                                    ((TextSticker) sticker).resizeText();
                                    stickerView.replace(sticker);
                                    stickerView.invalidate();
                                    return;
                                }
                                TextItem item = new TextItem(N_LenceEditor.this.edtText.getText().toString());
                                Bitmap bitmap = Bitmap.createBitmap((int) (0.5f * item.getWidth()), (int) (0.5f * item.getHeight()), Bitmap.Config.ARGB_8888);
                                N_LenceEditor.this.addSticker(N_LenceEditor.this, bitmap, item);
                            }
                        }, 200);
                    }
                });
                // While this edit flow is open, font clicks use this listener and not the one set
                // below.
                fontAdapter.setClickLisetnerView(new ClickLisetnerView() {
                    public void onClick(int position) {
                        if (!N_LenceEditor.this.style1[position].equals("")) {
                            Typeface tf = Typeface.createFromAsset(N_LenceEditor.this.getAssets(), N_LenceEditor.this.style1[position]);
                            com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = N_LenceEditor.this.getcurrentSticker();
                            StickerView iv = N_LenceEditor.this.getcurrentStickerView();
                            ((TextSticker) sticker).setTypeface(tf);
                            ((TextSticker) sticker).resizeText();
                            iv.replace(sticker);
                            iv.invalidate();
                        }
                    }
                });
            }
        });
        // Initial font listener: a non-empty asset name is loaded as a typeface and applied to the
        // current sticker; with no sticker selected nothing changes.
        fontAdapter.setClickLisetnerView(new ClickLisetnerView() {
            public void onClick(int position) {
                if (!N_LenceEditor.this.style1[position].equals("")) {
                    Typeface tf = Typeface.createFromAsset(N_LenceEditor.this.getAssets(), N_LenceEditor.this.style1[position]);
                    com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = N_LenceEditor.this.getcurrentSticker();
                    StickerView iv = N_LenceEditor.this.getcurrentStickerView();
                    if (sticker != null) {
                        ((TextSticker) sticker).setTypeface(tf);
                        ((TextSticker) sticker).resizeText();
                        iv.replace(sticker);
                        iv.invalidate();
                    }
                }
            }
        });
        // Gradient start color: the picked color becomes the swatch and the shader's first color,
        // and the sticker's current second color is kept.
        this.firstColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ColorPickerDialogBuilder.with(N_LenceEditor.this).setTitle("Choose color").initialColor(Color.parseColor("#FF007F")).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                    public void onColorSelected(int selectedColor) {
                    }
                }).setPositiveButton("ok", new ColorPickerClickListener() {
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        N_LenceEditor.this.firstColor.setBackgroundColor(selectedColor);
                        com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = N_LenceEditor.this.getcurrentSticker();
                        StickerView iv = N_LenceEditor.this.getcurrentStickerView();
                        ((TextSticker) sticker).setshaderGreident(selectedColor, ((TextSticker) sticker).getSecondColor());
                        ((TextSticker) sticker).resizeText();
                        iv.replace(sticker);
                        iv.invalidate();
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).build().show();
            }
        });
        // Gradient end color, the mirror of the handler above: the sticker's current first color
        // is kept and the picked color becomes the second.
        this.secondColor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ColorPickerDialogBuilder.with(N_LenceEditor.this).setTitle("Choose color").initialColor(Color.parseColor("#FF007F")).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                    public void onColorSelected(int selectedColor) {
                    }
                }).setPositiveButton("ok", new ColorPickerClickListener() {
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        N_LenceEditor.this.secondColor.setBackgroundColor(selectedColor);
                        com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = N_LenceEditor.this.getcurrentSticker();
                        StickerView iv = N_LenceEditor.this.getcurrentStickerView();
                        ((TextSticker) sticker).setshaderGreident(((TextSticker) sticker).getFirstColor(), selectedColor);
                        ((TextSticker) sticker).resizeText();
                        iv.replace(sticker);
                        iv.invalidate();
                    }
                }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).build().show();
            }
        });
        // Shadow color. Position 0 opens a color wheel; any other position parses its mcolors
        // entry. Radius and offsets stay unchanged.
        this.gridBackground.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    ColorPickerDialogBuilder.with(N_LenceEditor.this).setTitle("Choose color").initialColor(Color.parseColor("#FF007F")).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                        public void onColorSelected(int selectedColor) {
                        }
                    }).setPositiveButton("ok", new ColorPickerClickListener() {
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = N_LenceEditor.this.getcurrentSticker();
                            StickerView iv = N_LenceEditor.this.getcurrentStickerView();
                            ((TextSticker) sticker).setShadow(((TextSticker) sticker).getRadius(), ((TextSticker) sticker).getDx(), ((TextSticker) sticker).getDy(), selectedColor);
                            ((TextSticker) sticker).resizeText();
                            iv.replace(sticker);
                            iv.invalidate();
                        }
                    }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).build().show();
                    return;
                }
                com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = N_LenceEditor.this.getcurrentSticker();
                StickerView iv = N_LenceEditor.this.getcurrentStickerView();
                ((TextSticker) sticker).setShadow(((TextSticker) sticker).getRadius(), ((TextSticker) sticker).getDx(), ((TextSticker) sticker).getDy(), Color.parseColor(N_LenceEditor.mcolors[position]));
                ((TextSticker) sticker).resizeText();
                iv.replace(sticker);
                iv.invalidate();
            }
        });
        // Text color. Position 0 opens a color wheel and returns early, so the parse below always
        // gets a real color entry.
        this.picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (position == 0) {
                    ColorPickerDialogBuilder.with(N_LenceEditor.this).setTitle("Choose color").initialColor(Color.parseColor("#FF007F")).wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12).setOnColorSelectedListener(new OnColorSelectedListener() {
                        public void onColorSelected(int selectedColor) {
                        }
                    }).setPositiveButton("ok", new ColorPickerClickListener() {
                        public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                            com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = N_LenceEditor.this.getcurrentSticker();
                            StickerView iv = N_LenceEditor.this.getcurrentStickerView();
                            ((TextSticker) sticker).setTextColor(selectedColor);
                            iv.replace(sticker);
                            iv.invalidate();
                        }
                    }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    }).build().show();
                    return;
                }
                com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = N_LenceEditor.this.getcurrentSticker();
                StickerView iv = N_LenceEditor.this.getcurrentStickerView();
                if (position != 0) {
                    ((TextSticker) sticker).setTextColor(Color.parseColor(N_LenceEditor.mcolors[position]));
                }
                iv.replace(sticker);
                iv.invalidate();
            }
        });
        // Cancel leaves the sticker as it was and only re-enables the top bar and hides the text
        // panel, after the same 200 ms delay as Done.
        this.txtCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                N_LenceEditor.hideKeyboard(N_LenceEditor.this);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        N_LenceEditor.this.viewTemplateTopBar.setEnabled(true);
                        N_LenceEditor.this.layout_text.setVisibility(View.GONE);
                    }
                }, 200);
            }
        });
    }

    /**
     * Dismisses the processing dialog with dismissAllowingStateLoss, which does not throw once the
     * activity state has been saved, then also removes the fragment in a transaction and forgets
     * it. Any exception is swallowed, so a repeated call is harmless.
     */
    protected void dismissProcessDialog() {
        try {
            if (this.dlg != null) {
                this.dlg.dismissAllowingStateLoss();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(this.dlg);
                ft.addToBackStack(null);
                ft.commit();
                this.dlg = null;
            }
        } catch (Exception e) {
        }
        Log.e("dialogggggggggggggggg", "close.............");
    }

    /**
     * Compares by identity: when the current face's bitmap is in stickerBitmapList it is removed
     * and recycled. Setting the local to null afterwards stops it matching again later in the
     * loop. The event is then passed to each forwarded callback.
     */
    public void editButtonClicked() {
        if (this.mCurrentFace != null) {
            Bitmap bitmap = this.mCurrentFace.getBitmap();
            for (int i = 0; i < this.stickerBitmapList.size(); i++) {
                if (bitmap == this.stickerBitmapList.get(i)) {
                    this.stickerBitmapList.remove(bitmap);
                    bitmap.recycle();
                    bitmap = null;
                }
            }
            this.mCurrentFace = null;
        }
        if (this.stickerStateCallSpreaders != null) {
            for (StickerStateCallback stickerStateCall : this.stickerStateCallSpreaders) {
                stickerStateCall.editButtonClicked();
            }
        }
    }

    /**
     * Joins Constant.templatesPath and the name with a slash; nothing checks whether the file
     * exists.
     */
    public String getFile(String imgName) {
        return Constant.templatesPath + "/" + imgName;
    }

    /**
     * Scales bm to exactly newWidth by newHeight, which may distort it, and recycles bm, so the
     * caller must not use bm afterwards. Example: 200x100 to 100x100 gives scales 0.5 and 1.0.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / ((float) width);
        float scaleHeight = ((float) newHeight) / ((float) height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }

    /**
     * Returns whatever StickerView reports as current, which may be null.
     */
    public com.example.intex_pc.galleryapp.stickerviewlib.Sticker getcurrentSticker() {
        return this.sfcView_faces.getCurrentSticker();
    }

    /**
     * Always returns sfcView_faces; the handlers call it in place of reading the field.
     */
    public StickerView getcurrentStickerView() {
        return this.sfcView_faces;
    }

    public void noStickerSelected() {
        this.mCurrentFace = null;
        if (this.stickerStateCallSpreaders != null) {
            for (StickerStateCallback stickerStateCall : this.stickerStateCallSpreaders) {
                stickerStateCall.noStickerSelected();
            }
        }
    }

    /**
     * Runs the same grouped query as setAdapter and builds a new StickerAdapter. The click
     * listener has to be set again because the new adapter does not carry the old one.
     */
    public void notifyadapter() {
        List<BaseStickerModel> deptTableModels = SQLite.select().from(BaseStickerModel.class).groupBy(BaseStickerModel_Table.cat_name).queryList();
        this.baseStickerModels = deptTableModels;
        this.stickerAdapter = new StickerAdapter(this, deptTableModels);
        this.recyclerViewMainSticker.setAdapter(this.stickerAdapter);
        this.stickerAdapter.setClickLisetnerView(new ClickLisetnerView() {
            public void onClick(int position) {
                N_LenceEditor.this.setSubAdapter(N_LenceEditor.this.baseStickerModels.get(position).getCat_name());
            }
        });
        this.stickerAdapter.notifyDataSetChanged();
    }

    /**
     * Handles three results. CHANGEPICK puts the image edited in N_LenceImageEditor back into
     * mSrcBitmaps and the selected template cell. 12345 loads a gallery image into the view with
     * id currentid. 0 comes back from StickerManagerActivity with a category name in the "data"
     * extra.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHANGEPICK && resultCode == RESULT_OK) {
            Log.e("mSrcBitmaps", mSrcBitmaps.toString() + ":");
            mSrcBitmaps.set(mSrcBitmapsposition, N_LenceImageEditor.finalimg);
            Log.e("mSrcBitmaps", mSrcBitmaps.toString() + ":");
            if (islastporter) {
                // The selected cell's image is first set to null through
                // setImageBitmapWithStatKeep, then the new image is set.
                TemplateViewlENSE.m_vSel.setImageBitmapWithStatKeep(null);
                TemplateViewlENSE.m_vSel.setImageBitmap(N_LenceImageEditor.finalimg, false);
                TemplateViewlENSE.m_vSel.invalidate();
            } else {
                TemplateViewlENSE.m_vSel.setImageBitmapWithStatKeep(null);
                TemplateViewlENSE.m_vSel.setImageBitmap(N_LenceImageEditor.finalimg, false);
                TemplateViewlENSE.m_vSel.invalidate();
            }
        }
        if (resultCode == RESULT_OK && requestCode == 12345) {
            try {
                // MediaStore loads the picked image at full size, and the porter flag decides
                // which view type findViewById is cast to.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                Log.e("Galery Bitmap:", bitmap.toString());
                if (islastporter) {
                    this.porterShapeImageView_1 = (PorterShapeImageView) findViewById(currentid);
                    this.porterShapeImageView_1.setImageBitmap(bitmap);
                } else {
                    this.touchImageView_1 = (TouchImageView_3) findViewById(currentid);
                    this.touchImageView_1.setImageBitmap(bitmap);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 0 && resultCode == RESULT_OK) {
            // A null category name leaves the sticker panel unchanged.
            String result = data.getExtras().getString("data");
            if (result != null) {
                // Reloads the categories, since the sticker manager may have added some.
                notifyadapter();
                for (int i = 0; i < this.baseStickerModels.size(); i++) {
                    if (this.baseStickerModels.get(i).getCat_name().equals(result)) {
                        try {
                            // findViewHolderForAdapterPosition returns null for a row that is not
                            // laid out; the catch turns that into a skipped click, and
                            // setSubAdapter below still shows the category.
                            this.recyclerViewMainSticker.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.linear_image).performClick();
                        } catch (NullPointerException e2) {
                        }
                        break;
                    }
                }
                setSubAdapter(result);
            }
        }
    }

    /**
     * Back closes the open layers one at a time, in the order text panel, text tools bar, sticker
     * panel (0 is View.VISIBLE), and only then asks whether to exit.
     */
    public void onBackPressed() {
        if (this.layout_text.getVisibility() == 0) {
            this.layout_text.setVisibility(View.GONE);
        } else if (bottomtextfunction.getVisibility() == 0) {
            bottomtextfunction.setVisibility(View.GONE);
        } else if (this.layout_sticker.getVisibility() == 0) {
            this.layout_sticker.setVisibility(View.GONE);
        } else {
            onBackImpl();
        }
    }

    /**
     * Handles clicks in two passes. The first switch covers the bottom bar, the photo picker and
     * the swap; the second covers the text tool ids and reads the current sticker first.
     */
    public void onClick(View view) {
        // Read before reset hides the template list, so ly_template can toggle the list on and
        // off.
        boolean templateShown = this.n_templetlist.getVisibility() == 0;
        reset();
        switch (view.getId()) {
            case R.id.changePhoto:
                // Gallery pick; the result comes back to onActivityResult with request code 12345.
                startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 12345);
                break;
            case R.id.iv_Image1:
                this.touchImageView_1.setActivated(true);
                break;
            case R.id.ly_sticker:
                this.eventFIrebaseLog.setLog("click_ON_Sticker_Button");
                this.layout_sticker.setVisibility(View.VISIBLE);
                break;
            case R.id.ly_template:
                Log.e("Yes", this.n_templetlist.getVisibility() + "n_templetlist.getVisibility()");
                if (templateShown) {
                    reset();
                    Log.e("Yes", "yes");
                    break;
                } else {
                    this.n_templetlist.setVisibility(View.VISIBLE);
                    Log.e("Yes", "No");
                    break;
                }
            case R.id.ly_text:
                this.eventFIrebaseLog.setLog("click_ON_Text_Button");
                // Clears the edit box and rebinds txtDone so Done creates a new text sticker
                // instead of editing one.
                this.edtText.setText(null);
                this.layout_text.setVisibility(View.VISIBLE);
                this.edtText.requestFocus();
                ((InputMethodManager) getSystemService("input_method")).showSoftInput(this.edtText, InputMethodManager.SHOW_IMPLICIT);
                this.txtDone.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        N_LenceEditor.hideKeyboard(N_LenceEditor.this);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                N_LenceEditor.bottomtextfunction.setVisibility(View.VISIBLE);
                                N_LenceEditor.this.layout_text.setVisibility(View.GONE);
                                N_LenceEditor.this.viewTemplateTopBar.setEnabled(false);
                                N_LenceEditor.this.layout_mainTextborder.setVisibility(View.VISIBLE);
                                N_LenceEditor.this.fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                                // Text that is empty after trimming creates nothing and hides the
                                // text tools bar.
                                if (N_LenceEditor.this.edtText.getText().toString().trim().length() == 0) {
                                    N_LenceEditor.bottomtextfunction.setVisibility(View.GONE);
                                    return;
                                }
                                final TextItem item = new TextItem(N_LenceEditor.this.edtText.getText().toString(), "26.ttf", 0.5f, 0.5f, 0.5f, 0.5f, 40.0f, "#ffffff", 0.0f);
                                float mulX = N_LenceEditor.this.mulX;
                                float mulY = N_LenceEditor.this.mulY;
                                int containerWidth;
                                int containerHeight;
                                // With mulX and mulY both 1.0 the else branch runs: for
                                // screenWidth 1080, containerHeight is 1080 and containerWidth is
                                // 1080 * (1.0 / 1.0) = 1080.
                                if (mulX > mulY) {
                                    containerWidth = N_LenceEditor.this.screenWidth;
                                    containerHeight = (int) (((float) containerWidth) * (mulY / mulX));
                                } else {
                                    containerHeight = N_LenceEditor.this.screenWidth;
                                    containerWidth = (int) (((float) containerHeight) * (mulX / mulY));
                                }
                                // The blank bitmap is the container size times the item's width
                                // and height fractions; a fraction of 0.5 on a 1080 container
                                // gives 540 pixels.
                                Bitmap bitmap = Bitmap.createBitmap((int) (((float) containerWidth) * item.getWidth()), (int) (((float) containerHeight) * item.getHeight()), Bitmap.Config.ARGB_8888);
                                N_LenceEditor.this.addTextFromTemplate(N_LenceEditor.this, item, Typeface.createFromAsset(N_LenceEditor.this.getAssets(), item.getTypeFace()), bitmap, containerWidth, containerHeight, 0, 0, item.getXpos(), item.getYpos(), 0.0f);
                            }
                        }, 200);
                    }
                });
                break;
            case R.id.swip:
                // Swaps the bitmaps of two views. The four branches cover each mix of
                // PorterShapeImageView and TouchImageView_3 that the porter flags allow, and each
                // assumes both drawables are BitmapDrawables.
                int i = clickfirst;
                if (!(i == 0 || clicksecond == 0)) {
                    if (isfirstporter && issecondporter) {
                        this.porterShapeImageView_1 = (PorterShapeImageView) findViewById(i);
                        this.porterShapeImageView_2 = (PorterShapeImageView) findViewById(clicksecond);
                        Bitmap firstDrawable = ((BitmapDrawable) this.porterShapeImageView_1.getDrawable()).getBitmap();
                        Bitmap secondDrawable = ((BitmapDrawable) this.porterShapeImageView_2.getDrawable()).getBitmap();
                        this.porterShapeImageView_1.setImageBitmap(secondDrawable);
                        this.porterShapeImageView_2.setImageBitmap(firstDrawable);
                        break;
                    } else if (!isfirstporter && !issecondporter) {
                        this.touchImageView_1 = (TouchImageView_3) findViewById(i);
                        this.touchImageView_2 = (TouchImageView_3) findViewById(clicksecond);
                        Bitmap firstDrawable2 = ((BitmapDrawable) this.touchImageView_1.getDrawable()).getBitmap();
                        Bitmap secondDrawable2 = ((BitmapDrawable) this.touchImageView_2.getDrawable()).getBitmap();
                        this.touchImageView_1.setImageBitmap(secondDrawable2);
                        this.touchImageView_2.setImageBitmap(firstDrawable2);
                        break;
                    } else if (isfirstporter && !issecondporter) {
                        this.porterShapeImageView_1 = (PorterShapeImageView) findViewById(i);
                        this.touchImageView_2 = (TouchImageView_3) findViewById(clicksecond);
                        Bitmap firstDrawable3 = ((BitmapDrawable) this.porterShapeImageView_1.getDrawable()).getBitmap();
                        Bitmap secondDrawable3 = ((BitmapDrawable) this.touchImageView_2.getDrawable()).getBitmap();
                        this.porterShapeImageView_1.setImageBitmap(secondDrawable3);
                        this.touchImageView_2.setImageBitmap(firstDrawable3);
                        break;
                    } else {
                        this.touchImageView_1 = (TouchImageView_3) findViewById(i);
                        this.porterShapeImageView_2 = (PorterShapeImageView) findViewById(clicksecond);
                        Bitmap firstDrawable4 = ((BitmapDrawable) this.touchImageView_1.getDrawable()).getBitmap();
                        Bitmap secondDrawable4 = ((BitmapDrawable) this.porterShapeImageView_2.getDrawable()).getBitmap();
                        this.touchImageView_1.setImageBitmap(secondDrawable4);
                        this.porterShapeImageView_2.setImageBitmap(firstDrawable4);
                        break;
                    }
                }
                break;
        }
        com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = getcurrentSticker();
        StickerView iv = getcurrentStickerView();
        switch (view.getId()) {
            // The arrows move the shadow in steps of 2: down subtracts 2 from dy, up adds 2, left
            // adds 2 to dx and right subtracts 2. Example: dy 8 becomes 6 after one down click.
            case R.id.ic_downarrow:
                ((TextSticker) sticker).setShadow(((TextSticker) sticker).getRadius(), ((TextSticker) sticker).getDx(), ((TextSticker) sticker).getDy() - 2.0f, ((TextSticker) sticker).getColor());
                ((TextSticker) sticker).resizeText();
                iv.replace(sticker);
                iv.invalidate();
                return;
            case R.id.ic_leftarrow:
                ((TextSticker) sticker).setShadow(((TextSticker) sticker).getRadius(), ((TextSticker) sticker).getDx() + 2.0f, ((TextSticker) sticker).getDy(), ((TextSticker) sticker).getColor());
                ((TextSticker) sticker).resizeText();
                iv.replace(sticker);
                iv.invalidate();
                return;
            case R.id.ic_rightarrow:
                ((TextSticker) sticker).setShadow(((TextSticker) sticker).getRadius(), ((TextSticker) sticker).getDx() - 2.0f, ((TextSticker) sticker).getDy(), ((TextSticker) sticker).getColor());
                ((TextSticker) sticker).resizeText();
                iv.replace(sticker);
                iv.invalidate();
                return;
            case R.id.ic_uparrow:
                ((TextSticker) sticker).setShadow(((TextSticker) sticker).getRadius(), ((TextSticker) sticker).getDx(), ((TextSticker) sticker).getDy() + 2.0f, ((TextSticker) sticker).getColor());
                ((TextSticker) sticker).resizeText();
                iv.replace(sticker);
                iv.invalidate();
                return;
            // Color tool: shows the solid color list and FrameColor and hides the other tool
            // panels and the reset button.
            case R.id.iv_color:
                this.fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                this.gridFont.setVisibility(View.GONE);
                this.gridBackground.setVisibility(View.GONE);
                this.picker.setVisibility(View.VISIBLE);
                this.framelinecolorpicker.setVisibility(View.GONE);
                this.linear_seekbar.setVisibility(View.GONE);
                this.reset_shadow.hide();
                this.FrameColor.setVisibility(View.VISIBLE);
                return;
            case R.id.iv_font:
                this.fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                this.gridFont.setVisibility(View.VISIBLE);
                this.gridBackground.setVisibility(View.GONE);
                this.framelinecolorpicker.setVisibility(View.GONE);
                this.picker.setVisibility(View.GONE);
                this.linear_seekbar.setVisibility(View.GONE);
                this.FrameColor.setVisibility(View.GONE);
                this.reset_shadow.hide();
                return;
            // Fills the edit box with the current sticker's text and rebinds txtDone so Done
            // writes the text back into that sticker.
            case R.id.iv_keyboard:
                this.fg_editor_text_control_rl.setVisibility(View.GONE);
                this.layout_text.setVisibility(View.VISIBLE);
                this.reset_shadow.hide();
                this.viewTemplateTopBar.setEnabled(false);
                String str = ((TextSticker) getcurrentSticker()).getText();
                Log.e("srttrtrt", str + "...");
                this.layout_text.setVisibility(View.VISIBLE);
                this.seekbar_opacity.setVisibility(View.GONE);
                this.edtText.setFocusable(true);
                this.edtText.requestFocus();
                ((InputMethodManager) getSystemService("input_method")).showSoftInput(this.edtText, InputMethodManager.SHOW_IMPLICIT);
                this.edtText.setText(str);
                this.txtDone.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        N_LenceEditor.this.layout_text.setVisibility(View.GONE);
                        N_LenceEditor.this.viewTemplateTopBar.setEnabled(false);
                        N_LenceEditor.this.layout_mainTextborder.setVisibility(View.VISIBLE);
                        N_LenceEditor.hideKeyboard(N_LenceEditor.this);
                        com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = N_LenceEditor.this.getcurrentSticker();
                        StickerView iv = N_LenceEditor.this.getcurrentStickerView();
                        // getcurrentStickerView returns sfcView_faces, so once cropping has set
                        // that field this branch updates the current sticker.
                        if (iv != null) {
                            ((TextSticker) sticker).setText(N_LenceEditor.this.edtText.getText().toString());
                            ((TextSticker) sticker).resizeText();
                            iv.replace(sticker);
                            iv.invalidate();
                            return;
                        }
                        TextItem item = new TextItem(N_LenceEditor.this.edtText.getText().toString());
                        Bitmap bitmap = Bitmap.createBitmap((int) (0.5f * item.getWidth()), (int) (0.5f * item.getHeight()), Bitmap.Config.ARGB_8888);
                        N_LenceEditor.this.addSticker(N_LenceEditor.this, bitmap, item);
                    }
                });
                return;
            case R.id.iv_opacity:
                this.fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                this.gridFont.setVisibility(View.GONE);
                this.gridBackground.setVisibility(View.GONE);
                this.picker.setVisibility(View.GONE);
                this.framelinecolorpicker.setVisibility(View.GONE);
                this.linear_seekbar.setVisibility(View.VISIBLE);
                this.seekbar_opacity.setVisibility(View.VISIBLE);
                this.FrameColor.setVisibility(View.GONE);
                this.reset_shadow.hide();
                return;
            // Opening the shadow tool gives the sticker a starting shadow, radius 1.0 with offsets
            // 8 and 8 in black, which the arrow, color and blur controls then adjust.
            case R.id.iv_pattern:
                this.fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                this.gridFont.setVisibility(View.GONE);
                ((TextSticker) sticker).setShadow(1.0f, 8.0f, 8.0f, Color.BLACK);
                ((TextSticker) sticker).resizeText();
                iv.replace(sticker);
                iv.invalidate();
                this.gridBackground.setVisibility(View.VISIBLE);
                this.framelinecolorpicker.setVisibility(View.VISIBLE);
                this.linear_seekbar.setVisibility(View.GONE);
                this.picker.setVisibility(View.VISIBLE);
                this.frameFunction.setVisibility(View.VISIBLE);
                this.arrowLayout.setVisibility(View.GONE);
                this.FrameColor.setVisibility(View.GONE);
                this.reset_shadow.show();
                return;
            // Closes the text tools bar and its panels; the sticker keeps all its changes.
            case R.id.iv_right:
                bottomtextfunction.setVisibility(View.GONE);
                this.fg_editor_text_control_rl.setVisibility(View.GONE);
                this.linear_seekbar.setVisibility(View.GONE);
                this.reset_shadow.hide();
                return;
            // Clears the shadow by setting radius and both offsets to zero.
            case R.id.reset_shadow:
                ((TextSticker) sticker).setShadow(0.0f, 0.0f, 0.0f, Color.BLACK);
                ((TextSticker) sticker).resizeText();
                iv.replace(sticker);
                iv.invalidate();
                return;
            default:
                return;
        }
    }

    /**
     * Sets up the screen. setContentView comes before every findViewById. The intent must carry a
     * "uris" string list, and Constant.templateModel must already be set. Cropping starts before
     * the remaining views are found, and its callbacks use tlView, which is found just before.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main3dlayout);
        this.eventFIrebaseLog = new EventFIrebaseLog(this);
        Banner.Admob(this, (RelativeLayout) findViewById(R.id.ad_container));
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        this.base_am_interstial_new = new Base_am_interstial_new(this);
        this.tinyDB = new TinyDB(this);
        // Closing the keyboard also hides the text entry panel if it is showing.
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            public void onVisibilityChanged(boolean z) {
                if (!z && N_LenceEditor.this.layout_text != null && N_LenceEditor.this.layout_text.getVisibility() == 0) {
                    N_LenceEditor.this.layout_text.setVisibility(View.GONE);
                }
            }
        });
        this.screenHeight = ScreenInfoUtil.screenHeight(this);
        this.screenWidth = ScreenInfoUtil.screenWidth(this);
        getWindow().setFlags(1024, 1024);
        List<String> extras = getIntent().getStringArrayListExtra("uris");
        this.uris = new ArrayList<>();
        // Parses each URI string in order; that order becomes the order of mSrcBitmaps.
        for (int i = 0; i < extras.size(); i++) {
            this.uris.add(Uri.parse(extras.get(i)));
        }
        Log.e("Uri", this.uris.toString() + ":");
        this.stickerBitmapList = new ArrayList<>();
        this.frameLayout = (FrameLayout) findViewById(R.id.image);
        this.tlView = (TemplateViewlENSE) findViewById(R.id.templateView);
        this.templateModel = Constant.templateModel;
        this.mtlManager = new TemplateManager_new(this, this.templateModel);
        // The crop size depends on the image count; see getCollageCropSize. BitmapCropCallback
        // gets the start, failure and success events.
        AsyncBitmapsCrop.AsyncBitmapCropExecute(this, this.uris, getCollageCropSize(this.uris.size()), new BitmapCropCallback());
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");
        this.viewTemplateTopBar = (TemplateTopBar) findViewById(R.id.templateTopBar);
        this.viewTemplateTopBar.setOnTemplateTopBarListener(new TemplateTopBar.OnTemplateTopBarListener() {
            public void onTopItemClick(TemplateTopBar.TemplateTopBarType btnType) {
                if (btnType == TemplateTopBar.TemplateTopBarType.TOP_BACK) {
                    N_LenceEditor.this.onBackImpl();
                }
                // The store screen opens only when the "bool" preference is true.
                if (btnType == TemplateTopBar.TemplateTopBarType.TOP_STORE && N_LenceEditor.this.preferences.getBoolean("bool", false)) {
                    Intent intent = new Intent(N_LenceEditor.this, NativeAdListActivity.class);
                    N_LenceEditor.this.startActivity(intent);
                }
                if (btnType == TemplateTopBar.TemplateTopBarType.Top_Pro) {
                    new PremiumProDialog().createRateDialog(N_LenceEditor.this).show();
                }
                if (btnType == TemplateTopBar.TemplateTopBarType.TOP_SHARE) {
                    // Redraws the sticker overlay, then starts LongOperation, which captures the
                    // layout, saves it and opens the share screen.
                    N_LenceEditor.this.sfcView_faces.invalidate();
                    new LongOperation().execute(new String[]{""});
                }
            }
        });
        this.total = (FrameLayout) findViewById(R.id.total);
        this.ly_sub_function = (RelativeLayout) findViewById(R.id.ly_sub_function);
        this.ly_template = (LinearLayout) findViewById(R.id.ly_template);
        this.ly_text = (LinearLayout) findViewById(R.id.ly_text);
        this.ly_sticker = (LinearLayout) findViewById(R.id.ly_sticker);
        this.editorlistview = (LinearLayout) findViewById(R.id.bottomSubFunctions);
        this.swipeLayout = (RelativeLayout) findViewById(R.id.swiplayout);
        this.iveffect = (LinearLayout) findViewById(R.id.effect);
        this.ivrotate = (LinearLayout) findViewById(R.id.rorate);
        this.ivmirror = (LinearLayout) findViewById(R.id.mirror);
        this.ivclose = (LinearLayout) findViewById(R.id.dismis);
        this.ivcontrast = (LinearLayout) findViewById(R.id.contrast);
        this.ivblend = (LinearLayout) findViewById(R.id.blend);
        this.ivreset = (LinearLayout) findViewById(R.id.reset);
        this.ivblur = (LinearLayout) findViewById(R.id.blur);
        this.ivSharp = (LinearLayout) findViewById(R.id.sharpen);
        this.ivphoto = (LinearLayout) findViewById(R.id.changePhoto);
        this.ivswipe = (LinearLayout) findViewById(R.id.swip);
        this.ivphoto.setOnClickListener(this);
        this.ivswipe.setOnClickListener(this);
        this.ivclose.setOnClickListener(this);
        this.n_templetlist = (HorizontalListView) findViewById(R.id.n_templetlist);
        // Tapping the background area closes the panels through reset.
        this.total.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                N_LenceEditor.this.reset();
            }
        });
        this.n_templetlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                N_LenceEditor.this.frameLayout.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) N_LenceEditor.this.getSystemService("layout_inflater");
            }
        });
        this.ly_template.setOnClickListener(this);
        this.ly_text.setOnClickListener(this);
        this.ly_sticker.setOnClickListener(this);
        // addtext and initViewsticker run last, once every view they look up is in the content
        // view.
        addtext();
        initViewsticker();
    }

    protected void onDestroy() {
        super.onDestroy();
        // The static views are released only while they still hold this screen's own views.
        if (seekbarlayout == findViewById(R.id.seekbarlayout)) {
            seekbarlayout = null;
            bottomtextfunction = null;
        }
    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Only passes the event on to the forwarded callbacks.
     */
    public void onDoubleClicked() {
        if (this.stickerStateCallSpreaders != null) {
            for (StickerStateCallback stickerStateCall : this.stickerStateCallSpreaders) {
                stickerStateCall.onDoubleClicked();
            }
        }
    }

    /**
     * Records the touched sticker without passing the event on.
     */
    public void onImageDown(Sticker sticker) {
        this.mCurrentFace = sticker;
    }

    /**
     * Sets text on the current sticker, resizes it to fit and redraws the overlay. The current
     * sticker is cast to TextSticker.
     */
    public void replace(String text) {
        com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = getcurrentSticker();
        ((TextSticker) sticker).setText(text);
        ((TextSticker) sticker).resizeText();
        this.sfcView_faces.replace(sticker);
        this.sfcView_faces.invalidate();
    }

    /**
     * Asks the media scanner to index the saved file: on KITKAT and later through a scan-file
     * broadcast for that file, and on older versions through a media-mounted broadcast carrying
     * the file URI.
     */
    public void scanPhoto(String imageFileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            mediaScanIntent.setData(Uri.fromFile(new File(imageFileName)));
            sendBroadcast(mediaScanIntent);
            return;
        }
        sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(new File(imageFileName))));
    }

    /**
     * groupBy on cat_name yields one row per category, and each row stands for its category in the
     * horizontal list.
     */
    public void setAdapter() {
        this.baseStickerModels = new ArrayList<>();
        List<BaseStickerModel> deptTableModels = SQLite.select().from(BaseStickerModel.class).groupBy(BaseStickerModel_Table.cat_name).queryList();
        this.baseStickerModels = deptTableModels;
        this.stickerAdapter = new StickerAdapter(this, deptTableModels);
        this.recyclerViewMainSticker.setAdapter(this.stickerAdapter);
    }

    public void setEditClickListener(EditClickListener editListener) {
        this.editClickListener = editListener;
    }

    /**
     * Loads every sticker row whose cat_name equals s into the grid. A click decodes that
     * sticker's image file, fits it inside the container scaled by the item's width and height
     * fractions, and adds it at the item's relative position with no rotation.
     */
    public void setSubAdapter(String s) {
        List<BaseStickerModel> subModels = SQLite.select().from(BaseStickerModel.class).where(BaseStickerModel_Table.cat_name.eq(s)).queryList();
        Log.e("subModels", subModels.size() + ".." + s);
        this.stickerGridAdapter = new StickerGridAdapter(this, subModels);
        this.recyclerGridSticker.setAdapter(this.stickerGridAdapter);
        this.stickerGridAdapter.setclick(new ClickLisetnerSubStickerView() {
            public int hashCode() {
                return super.hashCode();
            }

            public void onClick(int position, String imagePath) {
                float mulX = N_LenceEditor.this.mulX;
                float mulY = N_LenceEditor.this.mulY;
                int containerWidth;
                int containerHeight;
                if (mulX > mulY) {
                    containerWidth = N_LenceEditor.this.screenWidth;
                    containerHeight = (int) (((float) containerWidth) * (mulY / mulX));
                } else {
                    containerHeight = N_LenceEditor.this.screenWidth;
                    containerWidth = (int) (((float) containerHeight) * (mulX / mulY));
                }
                StickerItem item = new StickerItem("stick1_tmp5", 0.5f, 0.5f, 0.4f, 0.4f);
                // resize keeps the sticker's aspect, so the box only caps its size; for example a
                // 1080 container and a 0.4 fraction give a cap of 432 pixels on that side.
                Bitmap mBitmap = N_LenceEditor.resize(BitmapFactory.decodeFile(imagePath), (int) (((float) containerWidth) * item.getWidth()), (int) (((float) containerHeight) * item.getHeight()));
                N_LenceEditor.this.addStickerFromTemplate(mBitmap, containerWidth, containerHeight, 0, 0, item.getXpos(), item.getYpos(), 0.0f);
            }
        });
    }

    /**
     * Removes any earlier processing dialog, then shows a new one titled with the dlg_processing
     * string under the tag "process". Exceptions are swallowed, so a failed show leaves the editor
     * usable.
     */
    protected void showProcessDialog() {
        try {
            if (this.dlg != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.remove(this.dlg);
                ft.addToBackStack(null);
                ft.commit();
                this.dlg = null;
            }
            if (this.dlg == null) {
                this.dlg = new ProcessDialogFragment();
                Bundle args = new Bundle();
                args.putString("text", getResources().getString(R.string.dlg_processing));
                this.dlg.setArguments(args);
            }
            this.dlg.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {
        }
        Log.e("dialogggggggggggggggg", "open.............");
    }

    /**
     * Records the selected sticker and passes it to each forwarded callback.
     */
    public void stickerSelected(Sticker sticker) {
        this.mCurrentFace = sticker;
        if (this.stickerStateCallSpreaders != null) {
            for (StickerStateCallback stickerStateCall : this.stickerStateCallSpreaders) {
                stickerStateCall.stickerSelected(sticker);
            }
        }
    }

    /**
     * Renders text into a bitmap: the width is the measured text width plus 100.5 and the height
     * is ascent plus descent plus 100.5, truncated by the int cast. The text is drawn at x 0 with
     * its baseline at -ascent, so the extra room falls to the right and below. Example: a width of
     * 200.3 gives (int) 300.8 = 300.
     */
    public Bitmap textAsBitmap(String text, float textSize, int textColor, Typeface type) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(type);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent();
        Bitmap image = Bitmap.createBitmap((int) (paint.measureText(text) + 100.5f), (int) (baseline + paint.descent() + 100.5f), Bitmap.Config.ARGB_8888);
        new Canvas(image).drawText(text, 0.0f, baseline, paint);
        return image;
    }

    /**
     * Same sizing as textAsBitmap, with bg stretched to fill the bitmap before the text is drawn
     * on top. getResizedBitmap recycles bg, so the caller's bitmap is unusable afterwards.
     */
    public Bitmap textAsBitmapBg(String text, float textSize, int textColor, Typeface type, Bitmap bg) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(type);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent();
        int width = (int) (paint.measureText(text) + 100.5f);
        int height = (int) (paint.descent() + baseline + 100.5f);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(getResizedBitmap(bg, width, height), 0.0f, 0.0f, paint);
        canvas.drawText(text, 0.0f, baseline, paint);
        return result;
    }

    /**
     * Draws the view into a bitmap of its current size. The view must already be laid out, because
     * Bitmap.createBitmap throws for a zero width or height.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(returnedBitmap));
        return returnedBitmap;
    }

    /**
     * Same as addText: records b in stickerBitmapList for editButtonClicked and redraws the
     * sticker view.
     */
    public void addSticker(Bitmap b) {
        Sticker mBitmapSticker = new Sticker(720);
        mBitmapSticker.setBitmap(b);
        float w1 = ((float) mBitmapSticker.getWidth()) / 3.0f;
        float h1 = ((float) mBitmapSticker.getHeight()) / 3.0f;
        float s = w1 / ((float) mBitmapSticker.getWidth());
        Matrix m1 = new Matrix();
        Matrix sm = new Matrix();
        sm.postScale(s, s);
        m1.postTranslate(w1, h1);
        this.stickerBitmapList.add(b);
        this.sfcView_faces.invalidate();
    }

    // Crop size of the source images, by number of images in the collage
    public int getCollageCropSize(int count) {
        // Counts of zero, and of five or more, all fall through to 612.
        switch (count) {
            case 1:
                return 960;
            case 2:
                return 800;
            case 3:
                return 700;
            case 4:
                return 600;
            default:
                return 612;
        }
    }

    /**
     * Shows one row per drawable id in photo. Each call inflates a new row instead of reusing
     * convertView.
     */
    class N_templetadapter extends BaseAdapter {
        int[] photo;

        N_templetadapter(int[] i) {
            this.photo = i;
        }

        public int getCount() {
            return this.photo.length;
        }

        public Object getItem(int position) {
            return Integer.valueOf(position);
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View rowView = N_LenceEditor.this.getLayoutInflater().inflate(R.layout.n_item1, parent, false);
            ((ImageView) rowView.findViewById(R.id.n_itemimage)).setImageResource(this.photo[position]);
            return rowView;
        }
    }

    /**
     * The receiver gets the sticker's current text along with the sticker and its view, so it can
     * write the new text back to that sticker.
     */
    public interface EditClickListener {
        void edit(String str, com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker, StickerView stickerView);
    }

    /**
     * Font preview list with one row per entry in style1. Each row shows "Font" in that typeface;
     * a tap applies it to tvEnteredname and stores the index in Constant.styleposition.
     */
    public class ImageAdapter extends BaseAdapter {
        public int getCount() {
            return N_LenceEditor.this.style1.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            final Typeface face;
            LayoutInflater inflater = (LayoutInflater) N_LenceEditor.this.getSystemService("layout_inflater");
            new View(N_LenceEditor.this);
            View grid = inflater.inflate(R.layout.fontlayout, null);
            TextView textView = (TextView) grid.findViewById(R.id.grid_text);
            textView.setText("Font");
            textView.setTextSize(25.0f);
            // The typeface is loaded from assets on every getView call.
            face = Typeface.createFromAsset(N_LenceEditor.this.getAssets(), N_LenceEditor.this.style1[position]);
            textView.setTypeface(face);
            textView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    N_LenceEditor.this.tvEnteredname.setTypeface(face);
                    Constant.styleposition = position;
                }
            });
            return grid;
        }
    }

    /**
     * Receives the crop events. Start shows the processing dialog, failure dismisses it, and
     * success does the rest of the setup: template layout, cell tap handling and the sticker
     * overlay.
     */
    class BitmapCropCallback implements AsyncBitmapsCrop.OnBitmapCropListener {
        BitmapCropCallback() {
        }

        public void onBitmapCriopFaile() {
            N_LenceEditor.this.dismissProcessDialog();
        }

        public void onBitmapCropStart() {
            N_LenceEditor.this.showProcessDialog();
        }

        public void onBitmapCropSuccess(List<Bitmap> bmps) {
            Log.e("successs...", bmps.size() + ":Bitmaps.....");
            // The cropped list replaces mSrcBitmaps outright, and mSrcBitmapsCopy is rebuilt with
            // mutable copies in the same order.
            N_LenceEditor.mSrcBitmaps = bmps;
            N_LenceEditor.mSrcBitmapsCopy = new ArrayList<>();
            for (int i = 0; i < N_LenceEditor.mSrcBitmaps.size(); i++) {
                N_LenceEditor.mSrcBitmapsCopy.add(N_LenceEditor.mSrcBitmaps.get(i).copy(N_LenceEditor.mSrcBitmaps.get(i).getConfig(), true));
            }
            // Without a background URL the template view is not sized or filled here.
            if (N_LenceEditor.this.templateModel.getBgUrl() != null) {
                final ImageView imageView = (ImageView) N_LenceEditor.this.findViewById(R.id.imageView);
                Picasso.get().load(new File(N_LenceEditor.this.getFile(N_LenceEditor.this.templateModel.getBgUrl()))).into(imageView);
                // Size the template view to the background once it has been measured
                imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        // Layout passes before the image has a measured height are ignored. The
                        // listener removes itself on the first pass with a height, so the template
                        // is set up only once.
                        if (imageView.getMeasuredHeight() > 0) {
                            imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            int screenWidth = imageView.getMeasuredWidth();
                            int screenHeight = imageView.getMeasuredHeight();
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) N_LenceEditor.this.tlView.getLayoutParams();
                            params.width = screenWidth;
                            params.height = screenHeight;
                            // For a 1080x1350 background the scale is 1080 / 1350 = 0.8.
                            N_LenceEditor.this.screenscale = ((float) screenWidth) / ((float) screenHeight);
                            N_LenceEditor.this.containerWidth = screenWidth;
                            N_LenceEditor.this.containerHeight = params.height;
                            Bitmap bmp = BitmapFactory.decodeFile(N_LenceEditor.this.getFile(N_LenceEditor.this.templateModel.getBgUrl()));
                            TemplateRes mTemplateRes = N_LenceEditor.this.mtlManager.getRes(0);
                            // Uses the template's first resource with the measured container size
                            // and the template's own width and height. The bitmap list and images
                            // are set after this call.
                            N_LenceEditor.this.tlView.setCollageStyle(mTemplateRes, N_LenceEditor.this.containerHeight, N_LenceEditor.this.containerWidth, N_LenceEditor.this.templateModel.getWidth(), N_LenceEditor.this.templateModel.getHeight());
                            N_LenceEditor.this.tlView.imagecount = N_LenceEditor.mSrcBitmaps.size();
                            N_LenceEditor.this.tlView.setBitmapList(N_LenceEditor.mSrcBitmaps);
                            N_LenceEditor.this.tlView.setCollageImages(N_LenceEditor.mSrcBitmaps, true);
                            // A background file that fails to decode leaves the template
                            // background unset.
                            if (bmp != null) {
                                N_LenceEditor.this.tlView.setBackgroundImageBitmap(bmp, false);
                            }
                        }
                    }
                });
            }
            // Tapping a cell stores its index and bitmap in the static fields, then opens
            // N_LenceImageEditor; the result comes back under CHANGEPICK.
            N_LenceEditor.this.tlView.setItemOnClickListener(new TemplateViewlENSE.OnItemClickListener() {
                public void ItemClick(int position, View view, String photo) {
                    Log.e("lense", "onCollageViewItemClick: " + position);
                    N_LenceEditor.mSrcBitmapsposition = position;
                    N_LenceEditor.editedBitmap = N_LenceEditor.this.tlView.getSelBitmap();
                    Intent intent = new Intent(N_LenceEditor.this, N_LenceImageEditor.class);
                    N_LenceEditor.this.startActivityForResult(intent, CHANGEPICK);
                }
            });
            // Dismisses the processing dialog before the overlay setup below, which is the last
            // step of the success path.
            N_LenceEditor.this.dismissProcessDialog();
            N_LenceEditor.this.sfcView_faces = (StickerView) N_LenceEditor.this.findViewById(R.id.img_facial);
            N_LenceEditor.this.sfcView_faces.setBackgroundColor(0);
            N_LenceEditor.this.sfcView_faces.setLocked(false);
            N_LenceEditor.this.sfcView_faces.setConstrained(true);
            N_LenceEditor.this.sfcView_faces.setOnStickerOperationListener(new StickerOperationHandler());
            // Created empty here; the forwarding methods skip it until then.
            N_LenceEditor.this.stickerStateCallSpreaders = new ArrayList<>();
            Log.e("mSrcBitmaps", N_LenceEditor.mSrcBitmaps.toString() + ":");
            Log.e("mSrcBitmapsCopy", N_LenceEditor.mSrcBitmapsCopy.toString() + ":");
            // An empty crop result still finishes the setup above and only shows a toast.
            if (N_LenceEditor.mSrcBitmaps == null || N_LenceEditor.mSrcBitmaps.size() < 1) {
                Toast.makeText(N_LenceEditor.this, "Image is not exist!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Delete icon handler. Only the release acts, and it removes the current sticker from the
     * view.
     */
    class CloseIconEvent implements StickerIconEvent {
        CloseIconEvent() {
        }

        public void onActionDown(StickerView stickerView, MotionEvent event) {
        }

        public void onActionMove(StickerView stickerView, MotionEvent event) {
        }

        // Stickers with id 99 cannot be removed
        public void onActionUp(StickerView stickerView, MotionEvent event) {
            if (stickerView.getCurrentSticker().getId() != 99) {
                stickerView.removeCurrentSticker();
            }
        }
    }

    /**
     * Edit icon handler. On release, a text sticker's text, the sticker and its view go to
     * editClickListener when one is set; other sticker types do nothing.
     */
    class EditIconEvent implements StickerIconEvent {
        EditIconEvent() {
        }

        public void onActionDown(StickerView stickerView, MotionEvent event) {
        }

        public void onActionMove(StickerView stickerView, MotionEvent event) {
        }

        public void onActionUp(StickerView stickerView, MotionEvent event) {
            com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker = stickerView.getCurrentSticker();
            if (currentSticker instanceof TextSticker) {
                String templetTxt = ((TextSticker) currentSticker).getText();
                Log.e("templ", templetTxt + "..." + N_LenceEditor.this.editClickListener);
                if (N_LenceEditor.this.editClickListener != null) {
                    N_LenceEditor.this.editClickListener.edit(templetTxt, currentSticker, stickerView);
                }
            } else if (currentSticker instanceof DrawableSticker) {
            }
        }
    }

    /**
     * Writes the captured total layout to a file off the main thread, then goes to the share screen
     * once the ad closes or fails.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        File f;
        Bitmap b;

        private LongOperation() {
        }

        /**
         * Clears the sticker selection boxes before the capture so the handles are not drawn into
         * the image. viewToBitmap runs here on the main thread, before doInBackground.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            if (N_LenceEditor.this.sfcView_faces != null) {
                N_LenceEditor.this.sfcView_faces.clearAllStickerBox();
            }
            this.b = N_LenceEditor.this.viewToBitmap(N_LenceEditor.this.total);
        }

        /**
         * Writes the captured bitmap. On success it publishes the bitmap and path through
         * Constant; a null file returns null, and onPostExecute shows an error.
         */
        protected String doInBackground(String... params) {
            Bitmap b = this.b;
            this.f = N_LenceEditor.this.storeImage(b);
            if (this.f == null) {
                return null;
            }
            Constant.finalImage = b;
            Constant.path = this.f.getPath();
            return "Executed";
        }

        /**
         * On success an interstitial is shown. Closing it or a failed ad logs the event, opens
         * ShareActivity with the saved path in "imagePath" and finishes this editor.
         */
        protected void onPostExecute(String result) {
            if (LongOperation.this.f == null) {
                Toast.makeText(N_LenceEditor.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            N_LenceEditor.this.base_am_interstial_new.ShowInterstial(new InterstialListner() {
                public void onAdCloseClick() {
                    N_LencePhotoSelecterActivity.fa.finish();
                    N_LenceEditor.this.eventFIrebaseLog.setLog("Click_On_Save_Button_ADClose");
                    Intent intent = new Intent(N_LenceEditor.this, ShareActivity.class);
                    intent.putExtra("imagePath", LongOperation.this.f.getAbsolutePath());
                    N_LenceEditor.this.startActivity(intent);
                    N_LenceEditor.this.finish();
                }

                public void onAdFailedClick() {
                    N_LencePhotoSelecterActivity.fa.finish();
                    N_LenceEditor.this.eventFIrebaseLog.setLog("Click_On_Save_Button_ADFail");
                    Intent intent = new Intent(N_LenceEditor.this, ShareActivity.class);
                    intent.putExtra("imagePath", LongOperation.this.f.getAbsolutePath());
                    N_LenceEditor.this.startActivity(intent);
                    N_LenceEditor.this.finish();
                }

                public void onAdInstallClick() {
                    N_LenceEditor.this.eventFIrebaseLog.setLog("Click_On_Save_Button_ADClick");
                }
            });
            // Clears the selection boxes again once the save has finished.
            if (N_LenceEditor.this.sfcView_faces != null) {
                N_LenceEditor.this.sfcView_faces.clearAllStickerBox();
            }
        }
    }

    /**
     * Keeps the text tools bar in step with the selection: it is shown for a clicked text sticker
     * and hidden for other stickers or a deleted text sticker. A click also resets the corner
     * icons for the clicked sticker's type.
     */
    class StickerOperationHandler implements StickerView.OnStickerOperationListener {
        StickerOperationHandler() {
        }

        public void onStickerAdded(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }

        public void onStickerClicked(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
            // Rebuilding the icons on each click gives text stickers the edit icon and other
            // stickers the flip icon.
            N_LenceEditor.this.initStickerView(sticker);
            if (sticker instanceof TextSticker) {
                N_LenceEditor.bottomtextfunction.setVisibility(View.VISIBLE);
            } else {
                N_LenceEditor.bottomtextfunction.setVisibility(View.GONE);
            }
        }

        public void onStickerDeleted(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
            if (sticker instanceof TextSticker) {
                N_LenceEditor.bottomtextfunction.setVisibility(View.GONE);
            }
        }

        public void onStickerDragFinished(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }

        public void onStickerZoomFinished(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }

        public void onStickerFlipped(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }

        /**
         * Hides the text tools bar when the touch-down callback gets no sticker.
         */
        public void onStickerTouchedDown(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
            if (sticker == null) {
                N_LenceEditor.bottomtextfunction.setVisibility(View.GONE);
            }
        }

        public void onStickerDoubleTapped(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }
    }
}
