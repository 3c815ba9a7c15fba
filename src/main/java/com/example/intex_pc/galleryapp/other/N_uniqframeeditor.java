/*
 * Collage editor screen: it crops the photos whose URIs arrive in the launching intent, lays them
 * into a template view over a background image, and lets the user add and style text and image
 * stickers, swap or re-edit cells, and save the composed view. onCreate starts AsyncBitmapsCrop,
 * whose BitmapCropCallback stores the bitmaps in static lists and sizes the template once the
 * background image has been measured. Clicks on the toolbar and the text controls pass through
 * onClick, which resets panels and then acts on the sticker selected in the shared StickerView.
 * Cell edits go out to N_uniqimageeditor with CHANGEPICK and come back through onActivityResult,
 * using the static position and bitmap list. LongOperation snapshots the frame on the UI thread,
 * writes it to storage in the background, then opens the share screen.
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
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.PorterDuff;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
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
import com.example.intex_pc.galleryapp.gpu.GPUImage;
import com.example.intex_pc.galleryapp.gpu.GPUImageFilterTools;
import com.example.intex_pc.galleryapp.gpu.GPUImageScreenBlendFilter;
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
 * Acts as click listener for the bottom toolbar, the swap and photo buttons and the text-style
 * controls, and as the StickerStateCallback that forwards selection events to
 * stickerStateCallSpreaders. Much of its state is static, so nested handlers and the image editor
 * screen launched with CHANGEPICK can reach the same bitmaps and views.
 */
public class N_uniqframeeditor extends AppCompatActivity implements View.OnClickListener, StickerStateCallback {
    /**
     * Request code for returning from the image editor.
     */
    private static final int CHANGEPICK = 56;
    /**
     * Assigned in addtext and read statically by StickerOperationHandler to show the text tools
     * only for text stickers; onDestroy clears it only if it still belongs to this instance.
     */
    public static LinearLayout bottomtextfunction;
    /**
     * clickfirst and clicksecond hold the view ids of the two cells the swap button exchanges;
     * this class only reads them, and zero in either means no swap happens.
     */
    static int clickfirst;
    static int clicksecond;
    /**
     * View id of the cell that receives a photo picked from the gallery (request 12345);
     * islastporter decides whether it is cast to PorterShapeImageView or TouchImageView_3.
     */
    static int currentid;
    /**
     * Set to the template view's selected bitmap just before N_uniqimageeditor is started for a
     * cell, so that screen can read the image being edited.
     */
    public static Bitmap editedBitmap;
    /**
     * isfirstporter and issecondporter tell the swap code which view class each id in clickfirst
     * and clicksecond refers to; the four true/false combinations select four casting branches in
     * onClick.
     */
    static boolean isfirstporter;
    static boolean islastporter;
    static boolean issecondporter;
    /**
     * Cropped input photos in URI order, assigned by BitmapCropCallback and handed to the template
     * view; onActivityResult overwrites one entry with the edited image.
     */
    public static List<Bitmap> mSrcBitmaps;
    /**
     * Mutable copies of each bitmap in mSrcBitmaps, made once when cropping succeeds, so entries
     * of mSrcBitmaps can later be replaced while the first versions remain here.
     */
    public static List<Bitmap> mSrcBitmapsCopy;
    /**
     * Index of the template cell last clicked; onActivityResult writes the edited bitmap back into
     * mSrcBitmaps at this index.
     */
    static int mSrcBitmapsposition;
    public static FrameLayout seekbarlayout;
    /**
     * Entry 0 is an image file name for the colour-wheel tile, not a colour; the picker and
     * gridBackground handlers open a colour dialog for position 0 and call Color.parseColor only
     * for positions 1 to 10.
     */
    public static String[] mcolors = {"ic_color_wheel.png", "#FF007F", "#FF0000", "#FF7F00", "#FFFF00", "#00FF00", "#00FFFF", "#007FFF", "#0000FF", "#7F00FF", "#FF00FF"};
    private LinearLayout FrameColor;
    private LinearLayout Gredient;
    private LinearLayout arrowLayout;
    Base_am_interstial_new base_am_interstial_new;
    ImageView color;
    private Gallery color_function;
    /**
     * containerHeight and containerWidth are set from the measured background image in
     * BitmapCropCallback and passed to the template view as its drawing size.
     */
    int containerHeight;
    private int containerWidth;
    ProcessDialogFragment dlg;
    EditClickListener editClickListener;
    LinearLayout editorlistview;
    private EditText edtText;
    EventFIrebaseLog eventFIrebaseLog;
    private FrameLayout fg_editor_text_control_rl;
    Bitmap filterBitmap;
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
    private LinearLayout layout_sticker;
    RelativeLayout layout_text;
    private LinearLayout linear_seekbar;
    private FrameLayout lyBack;
    FrameLayout ly_right;
    LinearLayout ly_sticker;
    RelativeLayout ly_sub_function;
    LinearLayout ly_template;
    LinearLayout ly_text;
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
    int screenHeight;
    int screenWidth;
    /**
     * Width divided by height of the measured background image; a view of 1080 by 1350 gives 0.8.
     */
    float screenscale;
    private ImageView secondColor;
    private SeekBar seekbar_opacity;
    StickerView sfcView_faces;
    private Gallery shadow_function;
    private SeekBar shadowblurSeekbar;
    StickerAdapter stickerAdapter;
    private List<Bitmap> stickerBitmapList;
    StickerGridAdapter stickerGridAdapter;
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
     * Asset file names of fonts; a click at position p in the font list loads style1[p] with
     * Typeface.createFromAsset, so the list order must match what FOntaAdapter and ImageAdapter
     * display.
     */
    String[] style1 = {"4.ttf", "5.ttf", "7.ttf", "8.ttf", "9.ttf", "10.ttf", "11.ttf", "12.ttf", "13.ttf", "14.ttf", "15.ttf", "16.ttf", "17.ttf", "18.otf", "19.ttf", "20.ttf", "21.ttf", "22.ttf", "23.ttf", "24.otf", "25.ttf", "26.ttf", "27.ttf", "28.ttf", "29.ttf"};
    int background = 0;
    /**
     * mulX and mulY give the canvas aspect for text and stickers added by hand; with both at 1.0
     * the container is a screenWidth square, and if mulX were 4 and mulY 3 on a 1080-wide screen
     * the height would become 810.
     */
    public float mulX = 1.0F;
    public float mulY = 1.0F;
    /**
     * Drawable ids for text textures; the texture list's click position indexes this array
     * directly.
     */
    int[] pattern_texture = new int[]{R.drawable.basic_1, R.drawable.basic_2, R.drawable.basic_3, R.drawable.basic_14, R.drawable.basic_15, R.drawable.basic_13, R.drawable.basic_12, R.drawable.basic_6, R.drawable.basic_9, R.drawable.basic_10};
    /**
     * Labels for the shadow tool selector; its listener shows the colour grid at position 0, the
     * arrow pad at position 1 and the blur seekbar at position 2.
     */
    String[] shadow_functiontext = new String[]{"Color", "Position"};
    /**
     * Labels for the text fill selector: position 0 shows plain colours, 1 a two-colour gradient,
     * 2 texture images.
     */
    String[] color_functiontext = new String[]{"Color", "Gredient", "Texture"};

    /**
     * Builds a screen-blend filter whose second input is the same image, applies it to image, and
     * keeps the result in filterBitmap as well as returning it.
     */
    private Bitmap applyFilter_nottwin(Bitmap image, int position) {
        GPUImage mGPUImage = new GPUImage(this);
        mGPUImage.setFilter(GPUImageFilterTools.createBlendFilter(this, GPUImageScreenBlendFilter.class, image));
        this.filterBitmap = mGPUImage.getBitmapWithFilterApplied(image);
        return this.filterBitmap;
    }

    /**
     * Makes a new ARGB_8888 bitmap of the same size, clears it to transparent, then draws the
     * input over it with SCREEN blending; the input bitmap itself is not drawn on.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setXfermode(new
                PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return output;
    }

    /**
     * Returns a file in a folder named after the app_name string at the root of external storage,
     * creating the folder if needed; returns null only when mkdirs fails. The name is "MI_" plus
     * the current time in milliseconds, so two saves in the same millisecond get the same name.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(
                Environment.getExternalStorageDirectory() + "/"
                        + getString(R.string.app_name));
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        String timeStamp = String.valueOf(System.currentTimeMillis());
        File mediaFile = new File(mediaStorageDir.getPath() + File.separator
                + "MI_" + timeStamp + ".jpg");
        return mediaFile;
    }


    /**
     * When nothing has focus a new, unattached View stands in, so there is still a view to take a
     * window token from.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Icons are set on the shared StickerView, not on the sticker, so this runs before each add
     * and on each sticker click to match the icon set to the sticker type. Delete, zoom and rotate
     * are the same for all stickers. It also reapplies the unlocked, constrained and transparent
     * settings and attaches a fresh StickerOperationHandler.
     */
    private void initStickerView(com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        Drawable dr = getResources().getDrawable(R.drawable.sticker_ic_close_white_18dp);
        Log.e("draw", dr + "....");
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(dr, 0);
        deleteIcon.setIconEvent(new DeleteStickerIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_scale_white_18dp),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());
        BitmapStickerIcon editIcon;

        // Text stickers get an edit icon whose EditStickerIconEvent hands the text to
        // editClickListener; any other sticker gets horizontal flip in the same slot.
        if (sticker instanceof TextSticker) {
            editIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_edit_white_18dp),
                    1);
            editIcon.setIconEvent(new EditStickerIconEvent());
        } else {
            editIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_flip_white_18dp),
                    1);
            editIcon.setIconEvent(new FlipHorizontallyEvent());
        }

        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_rotate_white_18dp),
                2);
        rotateIcon.setIconEvent(new RotateIconEvent());

        sfcView_faces.setIcons(Arrays.asList(deleteIcon, zoomIcon, editIcon, rotateIcon));
        sfcView_faces.setBackgroundColor(Color.TRANSPARENT);
        sfcView_faces.setLocked(false);
        sfcView_faces.setConstrained(true);

        sfcView_faces.setOnStickerOperationListener(new StickerOperationHandler());
    }

    /**
     * Wires the sticker panel: the back area opens the sticker manager with request code 0, which
     * onActivityResult treats as a category refresh, and the right area closes the panel.
     * setAdapter must run before baseStickerModels is read, since it is what fills that list, and
     * before a click listener is set on stickerAdapter.
     */
    private void initViewsticker() {
        layout_sticker = (LinearLayout) findViewById(R.id.layout_sticker);
        lyBack = (FrameLayout) findViewById(R.id.ly_back);
        ly_right = (FrameLayout) findViewById(R.id.ly_right);
        lyBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Log.e("intads", "onClick: " + Constant.anIntAds);
                // Constant.anIntAds counts sticker manager opens. At 0 an interstitial is shown
                // first and the manager opens when the ad closes or fails; otherwise the counter
                // rises and wraps from 3 to 0. Trace: 0 shows an ad and becomes 1, 1 becomes 2, 2
                // becomes 3 then 0, so every third open shows an ad.
                int i = Constant.anIntAds;
                if (i == 0) {
                    N_uniqframeeditor.this.base_am_interstial_new.ShowInterstial(new InterstialListner() {
                        public void onAdCloseClick() {
                            N_uniqframeeditor.this.startActivityForResult(new Intent(N_uniqframeeditor.this, StickerManagerActivity.class), 0);
                        }

                        public void onAdFailedClick() {
                            N_uniqframeeditor.this.startActivityForResult(new Intent(N_uniqframeeditor.this, StickerManagerActivity.class), 0);
                        }

                        public void onAdInstallClick() {
                        }
                    });
                    Constant.anIntAds++;
                } else {
                    Constant.anIntAds++;
                    if (Constant.anIntAds == 3) {
                        Constant.anIntAds = 0;
                    }
                    N_uniqframeeditor.this.startActivityForResult(new Intent(N_uniqframeeditor.this, StickerManagerActivity.class), 0);
                }
            }
        });
        this.ly_right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                N_uniqframeeditor.this.layout_sticker.setVisibility(View.GONE);
            }
        });
        this.recyclerViewMainSticker = (RecyclerView) findViewById(R.id.recyclerViewMainSticker);
        this.recyclerGridSticker = (RecyclerView) findViewById(R.id.recyclerGridSticker);
        this.recyclerViewMainSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.recyclerGridSticker.setLayoutManager(new GridLayoutManager(this, 4));
        setAdapter();
        // With no categories in the database the grid is left empty instead of reading index 0.
        if (this.baseStickerModels.size() > 0) {
            setSubAdapter(this.baseStickerModels.get(0).getCat_name());
        }
        this.stickerAdapter.setClickLisetnerView(new ClickLisetnerView() {
            public void onClick(int pos) {
                N_uniqframeeditor.this.setSubAdapter(N_uniqframeeditor.this.baseStickerModels.get(pos).getCat_name());
            }
        });
    }


    /**
     * Asks for confirmation before leaving. While Glob.isFirstAdN_uniqframeeditor is 0 an
     * interstitial is shown and finish() runs only from the ad callbacks, which set the flag to 1
     * so later exits go straight to finish().
     */
    private void onBackImpl() {
        new SureExitDialog().createRateDialog(this).setButtonListner(new DialogClicker() {
            @Override
            public void yesClicked() {
                if (Glob.isFirstAdN_uniqframeeditor == 0) {
                    base_am_interstial_new.ShowInterstial(new InterstialListner() {
                        @Override
                        public void onAdCloseClick() {
                            finish();
                            Glob.isFirstAdN_uniqframeeditor = 1;
                        }

                        @Override
                        public void onAdFailedClick() {
                            finish();
                            Glob.isFirstAdN_uniqframeeditor = 1;
                        }

                        @Override
                        public void onAdInstallClick() {
                        }
                    });
                } else {
                    finish();
                }
            }

            @Override
            public void useClicked() {

            }

            @Override
            public void noClicked() {
            }
        }).show();


    }


    /**
     * Hides the template list, swap panel and editor panel and empties the sub-function container;
     * onClick calls it before handling every button so earlier panels close.
     */
    private void reset() {
        this.n_templetlist.setVisibility(View.GONE);
        this.swipeLayout.setVisibility(View.GONE);
        this.editorlistview.setVisibility(View.GONE);
        this.ly_sub_function.removeAllViews();
    }

    /**
     * Scales image to the largest size that fits inside maxWidth by maxHeight while keeping its
     * aspect ratio. Example: 1000×500 into 400×400 gives ratioBitmap 2.0 and ratioMax 1.0, so the
     * else branch yields 400×200. If either bound is zero or negative the same bitmap object is
     * returned unscaled.
     */
    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = ((float) width) / ((float) height);
            float ratioMax = ((float) maxWidth) / ((float) maxHeight);
            // A box relatively wider than the image means height is the limiting side; otherwise
            // width is.
            if (ratioMax > ratioBitmap) {
                width = (int) (((float) maxHeight) * ratioBitmap);
                height = maxHeight;
            } else {
                width = maxWidth;
                height = (int) (((float) maxWidth) / ratioBitmap);
            }
            return Bitmap.createScaledBitmap(image, width, height, true);
        }
        return image;
    }

    /**
     * Opens a colour wheel starting at Constant.color; "ok" stores the choice back in
     * Constant.color and applies it to tvEnteredname's text and hint colours, while "cancel"
     * changes nothing.
     */
    private void showColorPickerDialogDemo() {
        ColorPickerDialogBuilder
                .with(this)
                .setTitle("Choose color")
                .initialColor(Constant.color)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {
                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] allColors) {
                        Constant.color = selectedColor;
                        N_uniqframeeditor.this.tvEnteredname.setTextColor(selectedColor);
                        N_uniqframeeditor.this.tvEnteredname.setTextColor(selectedColor);
                        N_uniqframeeditor.this.tvEnteredname.setHintTextColor(selectedColor);

                        // Builds a text list of the wheel's saved colours in upper-case hex,
                        // skipping null slots.
                        if (allColors != null) {
                            StringBuilder sb = null;
                            for(Integer color: allColors) {
                                if(color == null)
                                    continue;
                                if(sb == null)
                                    sb = new StringBuilder("Color List:");
                                sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                            }

                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
                .build()
                .show();
    }


    /**
     * Returns null when the folder cannot be created. Otherwise it writes PNG data, where the
     * quality value 100 has no effect, and asks the media scanner to index the file. On write
     * errors null is returned.
     */
    private File storeImage(Bitmap image) {

        // A null file means the folder could not be made; that null is passed back to the caller.
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            Log.e("Yoyo", "Error creating media file, check storage permissions: ");
            return pictureFile;
        }
        // A failure to create the empty file is only logged; opening the stream below then decides
        // whether the save fails.
        try {
            pictureFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            // The finally block closes the stream even if compress throws, and scanPhoto runs only
            // after the data has been written and the stream closed.
            try {
                image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally {
                fos.close();
            }
            scanPhoto(pictureFile.getPath().toString());
        } catch (FileNotFoundException e) {
            Log.e("Yoyo", "File not found: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.e("Yoyo", "Error accessing file: " + e.getMessage());
            return null;
        }
        return pictureFile;
    }

    /**
     * Records text2 in stickerBitmapList, which editButtonClicked later searches by object
     * identity, and redraws the sticker view. mScalingUnit reduces to one third for any nonzero
     * width, for example 720 / 3 / 720 = 0.333.
     */
    public void addSticker(Bitmap text2) {
        Sticker drawable = new Sticker(720);
        drawable.setBitmap(text2);
        float mScalingUnit = drawable.getWidth() / 3.0f / drawable.getWidth();
        Matrix matrix = new Matrix();
        matrix = new Matrix();
        matrix.postScale(mScalingUnit, mScalingUnit);
        matrix.postTranslate(((float) drawable.getWidth()) / 3.0f, ((float) drawable.getHeight()) / 3.0f);
        stickerBitmapList.add(text2);
        this.sfcView_faces.invalidate();
    }

    /**
     * Wraps the bitmap in a DrawableSticker, sets up icons for it, then lets StickerView place it
     * from the container size, clip padding, position values and rotation. setSubAdapter uses it
     * for stickers picked from the grid.
     */
    public void addStickerFromTemplate(Bitmap text2, int containerWidth, int containerHeight, int clipPaddingLeft, int clipPaddingTop, float xPos, float yPos, float rotate) {
        com.example.intex_pc.galleryapp.stickerviewlib.Sticker drawable = new DrawableSticker(new BitmapDrawable(getResources(), text2));
        drawable.setLocked(false);
        initStickerView(drawable);
        this.sfcView_faces.addSticker(drawable, containerWidth, containerHeight, clipPaddingLeft, clipPaddingTop, xPos, yPos, rotate);
        this.sfcView_faces.invalidate();
    }


    public void addText(Bitmap text2) {
        Sticker drawable = new Sticker(720);
        drawable.setBitmap(text2);
        float mScalingUnit = drawable.getWidth() / 3.0f / drawable.getWidth();
        Matrix matrix = new Matrix();
        matrix = new Matrix();
        matrix.postScale(mScalingUnit, mScalingUnit);
        matrix.postTranslate(((float) drawable.getWidth()) / 3.0f, ((float) drawable.getHeight()) / 3.0f);
        stickerBitmapList.add(text2);
        this.sfcView_faces.invalidate();
    }

    /**
     * Builds a TextSticker whose text, colour and typeface come from the arguments;
     * Color.parseColor throws IllegalArgumentException if the item's colour string is not a valid
     * colour. Rotation for placement is read from textItem.getRotate(), so the rotate argument
     * only reaches the log line.
     */
    public void addTextFromTemplate(Context context, TextItem textItem, Typeface typeFace, Bitmap text2, int containerWidth, int containerHeight, int clipPaddingLeft, int clipPaddingTop, float xPos, float yPos, float rotate) {
        TextSticker drawable = new TextSticker(context, new BitmapDrawable(getResources(), text2));
        drawable.setText(textItem.getText());
        drawable.setTextColor(Color.parseColor(textItem.getTextColor()));
        drawable.setTypeface(typeFace);
        drawable.resizeText();
        drawable.setLocked(false);
        initStickerView(drawable);
        Log.e(" my vallye    ", drawable + "   " + containerWidth + "   " + containerHeight + "  " + clipPaddingLeft + "   " + clipPaddingTop + "  " + xPos + "  " + yPos + "  " + rotate);
        this.sfcView_faces.addSticker(drawable, containerWidth, containerHeight, clipPaddingLeft, clipPaddingTop, xPos, yPos, textItem.getRotate());
    }


    /**
     * Finds the text-tool views and attaches every handler that edits the selected sticker. Each
     * handler reads getcurrentSticker() when the event fires, casts it to TextSticker, then calls
     * resizeText, replace and invalidate so the view redraws with the new style. It must run in
     * onCreate before any sticker is clicked, because it assigns bottomtextfunction, which
     * StickerOperationHandler reads.
     */
    public void addtext() {
        this.bottomtextfunction = (LinearLayout) findViewById(R.id.bottomtextfunction);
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
        ColorFunctionAdapter cfun = new ColorFunctionAdapter(this, this.color_functiontext);
        this.color_function.setAdapter(cfun);
        this.framelinecolorpicker = (LinearLayout) findViewById(R.id.framelinecolorpicker);
        this.picker = (HorizontalListView) findViewById(R.id.picker);
        this.Gredient = (LinearLayout) findViewById(R.id.Gredient);
        this.firstColor = (ImageView) findViewById(R.id.firstColor);
        this.secondColor = (ImageView) findViewById(R.id.secondColor);
        this.texture = (HorizontalListView) findViewById(R.id.texture);
        this.FrameColor = (LinearLayout) findViewById(R.id.FrameColor);
        this.ly_sub_function = (RelativeLayout) findViewById(R.id.ly_sub_function);
        this.seekbarlayout = (FrameLayout) findViewById(R.id.seekbarlayout);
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
        FOntaAdapter fAdapter = new FOntaAdapter(this, this.style1);
        this.gridFont.setAdapter(fAdapter);
        this.reset_shadow = (FloatingActionButton) findViewById(R.id.reset_shadow);
        this.reset_shadow.setOnClickListener(this);
        this.ic_leftarrow.setOnClickListener(this);
        this.ic_rightarrow.setOnClickListener(this);
        this.ic_uparrow.setOnClickListener(this);
        this.ic_downarrow.setOnClickListener(this);
        // Position 0 shows shadow colours, 1 the arrow pad for the shadow offset, 2 the blur
        // seekbar; each branch hides the other two.
        this.shadow_function.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    N_uniqframeeditor.this.frameFunction.setVisibility(View.VISIBLE);
                    N_uniqframeeditor.this.gridBackground.setVisibility(View.VISIBLE);
                    N_uniqframeeditor.this.arrowLayout.setVisibility(View.GONE);
                    N_uniqframeeditor.this.shadowblurSeekbar.setVisibility(View.GONE);
                }
                if (position == 1) {

                    N_uniqframeeditor.this.frameFunction.setVisibility(View.VISIBLE);
                    N_uniqframeeditor.this.arrowLayout.setVisibility(View.VISIBLE);
                    N_uniqframeeditor.this.shadowblurSeekbar.setVisibility(View.GONE);
                    N_uniqframeeditor.this.gridBackground.setVisibility(View.GONE);
                }
                if (position == 2) {

                    N_uniqframeeditor.this.frameFunction.setVisibility(View.VISIBLE);
                    N_uniqframeeditor.this.shadowblurSeekbar.setVisibility(View.VISIBLE);
                    N_uniqframeeditor.this.gridBackground.setVisibility(View.GONE);
                    N_uniqframeeditor.this.arrowLayout.setVisibility(View.GONE);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Every progress change, up or down, adds 1.0 to the shadow radius while keeping offset
        // and colour; five steps from radius 1 leave radius 6, and dragging back five steps makes
        // it 11.
        this.shadowblurSeekbar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                com.example.intex_pc.galleryapp.stickerviewlib.Sticker textsticker = N_uniqframeeditor.this.getcurrentSticker();
                StickerView sticker = N_uniqframeeditor.this.getcurrentStickerView();
                ((TextSticker) textsticker).setShadow(((TextSticker) textsticker).getRadius() + 1.0f, ((TextSticker) textsticker).getDx(), ((TextSticker) textsticker).getDy(), ((TextSticker) textsticker).getColor());
                ((TextSticker) textsticker).resizeText();
                sticker.replace(textsticker);
                sticker.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.shadow_function.setAdapter(new ImageBackgroundAdapter(this, this.shadow_functiontext));
        this.gridBackground.setAdapter(new GalleryImageAdapterEffect(this, mcolors));
        this.texture.setAdapter(new TextureAdapter(this, this.pattern_texture));
        this.picker.setAdapter(new GalleryImageAdapterEffect(this, mcolors));
        // Position 1 also resets the gradient to black and white on both swatches and on the
        // sticker; MEASURED_STATE_MASK used as a colour is opaque black and -1 is opaque white.
        this.color_function.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    N_uniqframeeditor.this.picker.setVisibility(View.VISIBLE);
                    N_uniqframeeditor.this.texture.setVisibility(View.GONE);
                    N_uniqframeeditor.this.Gredient.setVisibility(View.GONE);
                }
                if (position == 1) {
                    N_uniqframeeditor.this.picker.setVisibility(View.GONE);
                    N_uniqframeeditor.this.texture.setVisibility(View.GONE);
                    N_uniqframeeditor.this.Gredient.setVisibility(View.VISIBLE);
                    N_uniqframeeditor.this.firstColor.setBackgroundColor(ViewCompat.MEASURED_STATE_MASK);
                    N_uniqframeeditor.this.secondColor.setBackgroundColor(-1);
                    com.example.intex_pc.galleryapp.stickerviewlib.Sticker textsticker = N_uniqframeeditor.this.getcurrentSticker();
                    StickerView sticker = N_uniqframeeditor.this.getcurrentStickerView();
                    ((TextSticker) textsticker).setshaderGreident(ViewCompat.MEASURED_STATE_MASK, -1);
                    ((TextSticker) textsticker).resizeText();
                    sticker.replace(textsticker);
                    sticker.invalidate();
                }
                if (position == 2) {
                    N_uniqframeeditor.this.picker.setVisibility(View.GONE);
                    N_uniqframeeditor.this.texture.setVisibility(View.VISIBLE);
                    N_uniqframeeditor.this.Gredient.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Decodes the chosen texture drawable and sets it as the text shader; nothing happens when
        // no sticker is selected.
        this.texture.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.example.intex_pc.galleryapp.stickerviewlib.Sticker textsticker = N_uniqframeeditor.this.getcurrentSticker();
                StickerView sticker = N_uniqframeeditor.this.getcurrentStickerView();
                if (textsticker != null) {
                    ((TextSticker) textsticker).setshader(BitmapFactory.decodeResource(N_uniqframeeditor.this.getResources(), N_uniqframeeditor.this.pattern_texture[position]));
                    sticker.replace(textsticker);
                    sticker.invalidate();
                }
            }
        });
        this.iv_opacity.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                N_uniqframeeditor.this.seekbar_opacity.setVisibility(View.VISIBLE);
            }

        });
        // Alpha is progress over max, so with a max of 100 a progress of 25 sets 0.25.
        this.seekbar_opacity.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                com.example.intex_pc.galleryapp.stickerviewlib.Sticker textsticker = N_uniqframeeditor.this.getcurrentSticker();
                StickerView sticker = N_uniqframeeditor.this.getcurrentStickerView();
                if (textsticker != null) {
                    ((TextSticker) textsticker).setAlpha(((float) progress) / (((float) seekBar.getMax()) * 1.0f));
                    sticker.replace(textsticker);
                    sticker.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.ivFont.setOnClickListener(this);
        this.ivKeyboard.setOnClickListener(this);
        this.ivColor.setOnClickListener(this);
        this.ivPattern.setOnClickListener(this);
        this.ivRight.setOnClickListener(this);
        // This replaces the listener given to iv_opacity above, so its clicks go through onClick,
        // whose iv_opacity case also shows the seekbar and the tool panels.
        this.iv_opacity.setOnClickListener(this);
        // The edit icon of a text sticker calls edit with its text, which is shown in edtText and
        // pushed back through replace at once. Done hides the keyboard and after 200 ms closes the
        // input panel; blank text only hides the text bar, otherwise the passed sticker gets the
        // new text, and with no view a new text sticker is added.
        setEditClickListener(new EditClickListener() {

            @Override
            public void edit(String string, final com.example.intex_pc.galleryapp.stickerviewlib.Sticker textsticker, final StickerView sticker) {
                N_uniqframeeditor.this.viewTemplateTopBar.setEnabled(false);
                Log.e("srttrtrt", string + "...");
                N_uniqframeeditor.this.layout_text.setVisibility(View.VISIBLE);
                N_uniqframeeditor.this.edtText.setFocusable(true);
                N_uniqframeeditor.this.edtText.requestFocus();
                ((InputMethodManager) N_uniqframeeditor.this.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(N_uniqframeeditor.this.edtText, InputMethodManager.SHOW_IMPLICIT);
                N_uniqframeeditor.this.edtText.setText(string);
                N_uniqframeeditor.this.replace(N_uniqframeeditor.this.edtText.getText().toString());
                // txtDone's listener is replaced by whichever path last opened the input panel
                // (this edit path, ly_text or iv_keyboard), so Done finishes the path that opened
                // it.
                N_uniqframeeditor.this.txtDone.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        hideKeyboard(N_uniqframeeditor.this);
                        Handler handler = new Handler();
                        // The 200 ms delay lets the keyboard finish closing before the panels
                        // change visibility.
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                N_uniqframeeditor.this.layout_text.setVisibility(View.GONE);
                                N_uniqframeeditor.this.viewTemplateTopBar.setEnabled(false);
                                N_uniqframeeditor.this.bottomtextfunction.setVisibility(View.VISIBLE);
                                N_uniqframeeditor.this.layout_mainTextborder.setVisibility(View.VISIBLE);
                                N_uniqframeeditor.this.fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                                if (N_uniqframeeditor.this.edtText.getText().toString().trim().length() == 0) {
                                    N_uniqframeeditor.this.bottomtextfunction.setVisibility(View.GONE);
                                } else if (sticker != null) {
                                    ((TextSticker) textsticker).setText(N_uniqframeeditor.this.edtText.getText().toString());
                                    ((TextSticker) textsticker).resizeText();
                                    sticker.replace(textsticker);
                                    sticker.invalidate();
                                } else {
                                    TextItem textItem = new TextItem(N_uniqframeeditor.this.edtText.getText().toString());
                                    Bitmap text = Bitmap.createBitmap((int) (textItem.getWidth() * 0.5f), (int) (textItem.getHeight() * 0.5f), Config.ARGB_8888);
                                    N_uniqframeeditor.this.addSticker(N_uniqframeeditor.this, text, textItem);
                                }
                            }
                        }, 200);

                    }
                });
                fAdapter.setClickLisetnerView(new ClickLisetnerView() {

                    @Override
                    public void onClick(int pos) {
                        if (!N_uniqframeeditor.this.style1[pos].equals("")) {
                            Typeface tf = Typeface.createFromAsset(N_uniqframeeditor.this.getAssets(), N_uniqframeeditor.this.style1[pos]);
                            com.example.intex_pc.galleryapp.stickerviewlib.Sticker textsticker = N_uniqframeeditor.this.getcurrentSticker();
                            StickerView sticker = N_uniqframeeditor.this.getcurrentStickerView();
                            if (textsticker != null) {
                                ((TextSticker) textsticker).setTypeface(tf);
                                ((TextSticker) textsticker).resizeText();
                                sticker.replace(textsticker);
                                sticker.invalidate();
                            }
                        }
                    }
                });
            }
        });
        // A font click loads style1[pos] from assets and applies it to the selected text sticker;
        // an empty name or no selected sticker leaves everything as it is.
        fAdapter.setClickLisetnerView(new ClickLisetnerView() {

            @Override
            public void onClick(int pos) {
                if (!N_uniqframeeditor.this.style1[pos].equals("")) {
                    Typeface tf = Typeface.createFromAsset(N_uniqframeeditor.this.getAssets(), N_uniqframeeditor.this.style1[pos]);
                    com.example.intex_pc.galleryapp.stickerviewlib.Sticker textsticker = N_uniqframeeditor.this.getcurrentSticker();
                    StickerView sticker = N_uniqframeeditor.this.getcurrentStickerView();
                    if (textsticker != null) {
                        ((TextSticker) textsticker).setTypeface(tf);
                        ((TextSticker) textsticker).resizeText();
                        sticker.replace(textsticker);
                        sticker.invalidate();
                    }
                }
            }
        });
        // Picks the gradient's first colour and keeps the second one already on the sticker, so
        // the two swatches can be set in either order.
        this.firstColor.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ColorPickerDialogBuilder
                        .with(N_uniqframeeditor.this)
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
                                N_uniqframeeditor.this.firstColor.setBackgroundColor(selectedColor);
                                com.example.intex_pc.galleryapp.stickerviewlib.Sticker textsticker = N_uniqframeeditor.this.getcurrentSticker();
                                StickerView sticker = N_uniqframeeditor.this.getcurrentStickerView();
                                ((TextSticker) textsticker).setshaderGreident(selectedColor, ((TextSticker) textsticker).getSecondColor());
                                ((TextSticker) textsticker).resizeText();
                                sticker.replace(textsticker);
                                sticker.invalidate();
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
        this.secondColor.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                ColorPickerDialogBuilder
                        .with(N_uniqframeeditor.this)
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

                                N_uniqframeeditor.this.secondColor.setBackgroundColor(selectedColor);
                                com.example.intex_pc.galleryapp.stickerviewlib.Sticker textsticker = N_uniqframeeditor.this.getcurrentSticker();
                                StickerView st = N_uniqframeeditor.this.getcurrentStickerView();
                                ((TextSticker) textsticker).setshaderGreident(((TextSticker) textsticker).getFirstColor(), selectedColor);
                                ((TextSticker) textsticker).resizeText();
                                st.replace(textsticker);
                                st.invalidate();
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
        // Shadow colour list: position 0, the wheel tile, opens a colour dialog; other positions
        // parse mcolors[position]. Radius and offset are kept and only the colour changes.
        this.gridBackground.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ColorPickerDialogBuilder
                            .with(N_uniqframeeditor.this)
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
                                    com.example.intex_pc.galleryapp.stickerviewlib.Sticker textsticker = N_uniqframeeditor.this.getcurrentSticker();
                                    StickerView sticker = N_uniqframeeditor.this.getcurrentStickerView();
                                    ((TextSticker) textsticker).setShadow(((TextSticker) textsticker).getRadius(), ((TextSticker) textsticker).getDx(), ((TextSticker) textsticker).getDy(), selectedColor);
                                    ((TextSticker) textsticker).resizeText();
                                    sticker.replace(textsticker);
                                    sticker.invalidate();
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
                    com.example.intex_pc.galleryapp.stickerviewlib.Sticker textsticker = N_uniqframeeditor.this.getcurrentSticker();
                    StickerView sticker = N_uniqframeeditor.this.getcurrentStickerView();
                    ((TextSticker) textsticker).setShadow(((TextSticker) textsticker).getRadius(), ((TextSticker) textsticker).getDx(), ((TextSticker) textsticker).getDy(), Color.parseColor(N_uniqframeeditor.mcolors[position]));
                    ((TextSticker) textsticker).resizeText();
                    sticker.replace(textsticker);
                    sticker.invalidate();
                }

            }

        });
        // Text colour list: position 0 opens a colour dialog whose result is applied only if a
        // sticker is selected; other positions parse mcolors[position].
        this.picker.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ColorPickerDialogBuilder
                            .with(N_uniqframeeditor.this)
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
                                    com.example.intex_pc.galleryapp.stickerviewlib.Sticker textsticker = N_uniqframeeditor.this.getcurrentSticker();
                                    StickerView sticker = N_uniqframeeditor.this.getcurrentStickerView();
                                    if (textsticker != null) {
                                        ((TextSticker) textsticker).setTextColor(selectedColor);
                                        sticker.replace(textsticker);
                                        sticker.invalidate();
                                    }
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
                    com.example.intex_pc.galleryapp.stickerviewlib.Sticker textsticker = N_uniqframeeditor.this.getcurrentSticker();
                    StickerView sticker = N_uniqframeeditor.this.getcurrentStickerView();
                    if (position != 0) {
                        ((TextSticker) textsticker).setTextColor(Color.parseColor(N_uniqframeeditor.mcolors[position]));
                    }
                    sticker.replace(textsticker);
                    sticker.invalidate();
                }
            }

        });


        // Cancel leaves the sticker as it was; after the same 200 ms delay it closes the input
        // panel and enables the top bar again.
        this.txtCancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                hideKeyboard(N_uniqframeeditor.this);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            N_uniqframeeditor.this.viewTemplateTopBar.setEnabled(true);
                                            N_uniqframeeditor.this.layout_text.setVisibility(View.GONE);
                                        }
                                    }
                        , 200);


            }

        });
    }

    /**
     * Dismisses and removes dlg and sets it to null so the next showProcessDialog makes a new one;
     * any exception thrown here is caught and ignored.
     */
    protected void dismissProcessDialog() {
        // dismiss if dialog had already displayed.
        try {
            if (this.dlg != null) {
                this.dlg.dismissAllowingStateLoss();
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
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
     * Removes the selected face's bitmap from stickerBitmapList and recycles it, then forwards the
     * event to every registered StickerStateCallback.
     */
    @Override
    public void editButtonClicked() {
        if (mCurrentFace != null) {

            Bitmap faceBitmap = mCurrentFace.getBitmap();

            for (int i = 0; i < stickerBitmapList.size(); i++) {
                if (faceBitmap == stickerBitmapList.get(i)) {
                    stickerBitmapList.remove(faceBitmap);
                    faceBitmap.recycle();
                    // Setting faceBitmap to null stops later indexes from matching, so the bitmap
                    // is removed and recycled at most once even though the loop keeps running.
                    faceBitmap = null;

                }
            }
            mCurrentFace = null;
        }

        if (stickerStateCallSpreaders != null) {
            for (StickerStateCallback spreader : stickerStateCallSpreaders) {
                spreader.editButtonClicked();
            }

        }

    }

    public String getFile(String a) {
        return Constant.templatesPath + "/" + a;
    }

    /**
     * Scales bm to exactly newWidth × newHeight, ignoring aspect ratio: 200×100 to 400×400 uses
     * factors 2.0 and 4.0. The input is recycled, so callers must not draw bm afterwards.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / ((float) width);
        float scaleHeight = ((float) newHeight) / ((float) height);
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }

    /**
     * Returns the StickerView's current selection, which may be null; most text handlers cast it
     * straight to TextSticker.
     */
    public com.example.intex_pc.galleryapp.stickerviewlib.Sticker getcurrentSticker() {
        return this.sfcView_faces.getCurrentSticker();
    }

    public StickerView getcurrentStickerView() {
        return this.sfcView_faces;
    }

    @Override
    public void noStickerSelected() {
        mCurrentFace = null;
        if (stickerStateCallSpreaders != null) {
            for (StickerStateCallback spreader : stickerStateCallSpreaders) {
                spreader.noStickerSelected();
            }
        }
    }


    /**
     * Reloads the categories and replaces the adapter; the click listener has to be set again
     * because the adapter is a new instance.
     */
    public void notifyadapter() {

        // Grouping by cat_name yields one row per category, which is what the top sticker strip
        // lists.
        baseStickerModels = SQLite.select()
                .from(BaseStickerModel.class)
                .groupBy(BaseStickerModel_Table.cat_name)
                .queryList();

        stickerAdapter = new StickerAdapter(this, baseStickerModels);
        stickerAdapter.setClickLisetnerView(new ClickLisetnerView() {
            public void onClick(int pos) {
                N_uniqframeeditor.this.setSubAdapter(N_uniqframeeditor.this.baseStickerModels.get(pos).getCat_name());
            }
        });
        recyclerViewMainSticker.setAdapter(stickerAdapter);
        stickerAdapter.notifyDataSetChanged();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // CHANGEPICK is the code used when a template cell is clicked. The
        // edited image is taken from N_uniqimageeditor.finalimg, stored at mSrcBitmapsposition in
        // the shared list, and shown in the selected cell.
        if (requestCode == CHANGEPICK && resultCode == RESULT_OK) {

            Log.e("mSrcBitmaps", mSrcBitmaps.toString() + ":");
            mSrcBitmaps.set(mSrcBitmapsposition, N_uniqimageeditor.finalimg);
            Log.e("mSrcBitmaps", mSrcBitmaps.toString() + ":");
            if (islastporter) {
                TemplateViewlENSE.m_vSel.setImageBitmapWithStatKeep(null);
                TemplateViewlENSE.m_vSel.setImageBitmap(N_uniqimageeditor.finalimg, false);
                TemplateViewlENSE.m_vSel.invalidate();

            } else {
                TemplateViewlENSE.m_vSel.setImageBitmapWithStatKeep(null);
                TemplateViewlENSE.m_vSel.setImageBitmap(N_uniqimageeditor.finalimg, false);
                TemplateViewlENSE.m_vSel.invalidate();

            }
        }

        // Request 12345 comes from changePhoto; the picked image is loaded at full size and set on
        // the view whose id is currentid, with islastporter choosing the view class.
        if (resultCode == RESULT_OK && requestCode == 12345) {

            Uri uri = data.getData();

            try {
                Bitmap bitmap =
                        MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                Log.e("Galery Bitmap:", bitmap.toString());
                if (islastporter) {
                    porterShapeImageView_1 = (PorterShapeImageView) findViewById(currentid);
                    porterShapeImageView_1.setImageBitmap(bitmap);
                } else {
                    touchImageView_1 = (TouchImageView_3) findViewById(currentid);
                    touchImageView_1.setImageBitmap(bitmap);
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        // Request 0 is the sticker manager, which returns a category name in the "data" extra.
        // Categories are reloaded, the matching row's image is clicked to select it, and
        // setSubAdapter shows that category's stickers whether or not the click worked.
        if (requestCode == 0 && resultCode == RESULT_OK) {

            String val = data.getExtras().getString("data");
            if (val != null) {
                notifyadapter();

                for (int i = 0; i < baseStickerModels.size(); i++) {

                    if (baseStickerModels.get(i).getCat_name().equals(val)) {

                        try {
                            // findViewHolderForAdapterPosition returns null for rows that are not
                            // laid out, and the resulting NullPointerException is caught so the
                            // grid below still loads.
                            recyclerViewMainSticker.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.linear_image).performClick();
                        } catch (NullPointerException e) {

                        }

                        break;
                    }

                }
                setSubAdapter(val);

            }

        }

    }

    /**
     * Back closes the innermost open panel first: the text input, then the text tool bar, then the
     * sticker panel; only when none is visible does it show the exit dialog.
     */
    @Override
    public void onBackPressed() {
        if (this.layout_text.getVisibility() == View.VISIBLE) {
            this.layout_text.setVisibility(View.GONE);
        } else if (this.bottomtextfunction.getVisibility() == View.VISIBLE) {
            this.bottomtextfunction.setVisibility(View.GONE);
        } else if (this.layout_sticker.getVisibility() == View.VISIBLE) {
            this.layout_sticker.setVisibility(View.GONE);
        } else {

            onBackImpl();
        }

    }

    /**
     * Handles two groups of ids in two switches. The first covers the bottom bar, swap, photo and
     * sticker buttons, and reset() runs before it on every click, text tools included. The second
     * works on the selected sticker for the text tools; ids of the first group match no case
     * there.
     */
    public void onClick(View v) {
        // Read before reset() because reset hides the template list; ly_template uses it to
        // toggle, closing the list if it was open and opening it otherwise.
        boolean templetlistVisible = this.n_templetlist.getVisibility() == View.VISIBLE;
        reset();
        switch (v.getId()) {
            case R.id.swip:

                // A swap needs both cells chosen; each branch reads both displayed bitmaps before
                // setting either so neither is lost, and the casts require both views to hold
                // BitmapDrawables.
                if (N_uniqframeeditor.clickfirst != 0 && N_uniqframeeditor.clicksecond != 0) {
                    if (N_uniqframeeditor.isfirstporter && N_uniqframeeditor.issecondporter) {

                        N_uniqframeeditor.this.porterShapeImageView_1 = (PorterShapeImageView) findViewById(N_uniqframeeditor.clickfirst);
                        N_uniqframeeditor.this.porterShapeImageView_2 = (PorterShapeImageView) findViewById(N_uniqframeeditor.clicksecond);
                        BitmapDrawable toprightdrawable = (BitmapDrawable) N_uniqframeeditor.this.porterShapeImageView_1.getDrawable();
                        Bitmap bimapright = toprightdrawable.getBitmap();

                        BitmapDrawable topleftdrawable = (BitmapDrawable) N_uniqframeeditor.this.porterShapeImageView_2.getDrawable();
                        Bitmap bmpleft = topleftdrawable.getBitmap();

                        N_uniqframeeditor.this.porterShapeImageView_1.setImageBitmap(bmpleft);
                        N_uniqframeeditor.this.porterShapeImageView_2.setImageBitmap(bimapright);


                    } else if (!N_uniqframeeditor.isfirstporter && !N_uniqframeeditor.issecondporter) {

                        N_uniqframeeditor.this.touchImageView_1 = (TouchImageView_3) findViewById(N_uniqframeeditor.clickfirst);
                        N_uniqframeeditor.this.touchImageView_2 = (TouchImageView_3) findViewById(N_uniqframeeditor.clicksecond);
                        BitmapDrawable toprightdrawable = (BitmapDrawable) N_uniqframeeditor.this.touchImageView_1.getDrawable();
                        Bitmap bimapright = toprightdrawable.getBitmap();

                        BitmapDrawable topleftdrawable = (BitmapDrawable) N_uniqframeeditor.this.touchImageView_2.getDrawable();
                        Bitmap bmpleft = topleftdrawable.getBitmap();

                        N_uniqframeeditor.this.touchImageView_1.setImageBitmap(bmpleft);
                        N_uniqframeeditor.this.touchImageView_2.setImageBitmap(bimapright);

                    } else if (N_uniqframeeditor.isfirstporter && !N_uniqframeeditor.issecondporter) {

                        N_uniqframeeditor.this.porterShapeImageView_1 = (PorterShapeImageView) findViewById(N_uniqframeeditor.clickfirst);
                        N_uniqframeeditor.this.touchImageView_2 = (TouchImageView_3) findViewById(N_uniqframeeditor.clicksecond);
                        BitmapDrawable toprightdrawable = (BitmapDrawable) N_uniqframeeditor.this.porterShapeImageView_1.getDrawable();
                        Bitmap bimapright = toprightdrawable.getBitmap();

                        BitmapDrawable topleftdrawable = (BitmapDrawable) N_uniqframeeditor.this.touchImageView_2.getDrawable();
                        Bitmap bmpleft = topleftdrawable.getBitmap();

                        N_uniqframeeditor.this.porterShapeImageView_1.setImageBitmap(bmpleft);
                        N_uniqframeeditor.this.touchImageView_2.setImageBitmap(bimapright);
                    } else {

                        N_uniqframeeditor.this.touchImageView_1 = (TouchImageView_3) findViewById(N_uniqframeeditor.clickfirst);
                        N_uniqframeeditor.this.porterShapeImageView_2 = (PorterShapeImageView) findViewById(N_uniqframeeditor.clicksecond);
                        BitmapDrawable toprightdrawable = (BitmapDrawable) N_uniqframeeditor.this.touchImageView_1.getDrawable();
                        Bitmap bimapright = toprightdrawable.getBitmap();

                        BitmapDrawable topleftdrawable = (BitmapDrawable) N_uniqframeeditor.this.porterShapeImageView_2.getDrawable();
                        Bitmap bmpleft = topleftdrawable.getBitmap();

                        N_uniqframeeditor.this.touchImageView_1.setImageBitmap(bmpleft);
                        N_uniqframeeditor.this.porterShapeImageView_2.setImageBitmap(bimapright);
                    }
                }

                break;

            // Opens the system image picker; the result arrives in onActivityResult with request
            // 12345.
            case R.id.changePhoto:
                Intent pin = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pin, 12345);
                break;

            case R.id.ly_template:
                Log.e("Yes", N_uniqframeeditor.this.n_templetlist.getVisibility() + "n_templetlist.getVisibility()");
                if (templetlistVisible) {
                    reset();
                    Log.e("Yes", "yes");
                    break;
                } else {
                    this.n_templetlist.setVisibility(View.VISIBLE);
                    Log.e("Yes", "No");

                    break;
                }

            // Clears the input, shows the panel and asks for the keyboard; Done on this path
            // creates a new text sticker rather than editing one.
            case R.id.ly_text:
                eventFIrebaseLog.setLog("click_ON_Text_Button");
                edtText.setText(null);
                layout_text.setVisibility(View.VISIBLE);
                this.edtText.requestFocus();
                ((InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE)).showSoftInput(this.edtText, InputMethodManager.SHOW_IMPLICIT);
                txtDone.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        hideKeyboard(N_uniqframeeditor.this);

                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {

                                                    bottomtextfunction.setVisibility(View.VISIBLE);
                                                    layout_text.setVisibility(View.GONE);
                                                    viewTemplateTopBar.setEnabled(false);
                                                    layout_mainTextborder.setVisibility(View.VISIBLE);
                                                    fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                                                    if (edtText.getText().toString().trim().length() == 0) {
                                                        bottomtextfunction.setVisibility(View.GONE);
                                                        return;
                                                    } else {

                                                        // The container matches the canvas aspect, with
                                                        // screenWidth on the long side and the other side
                                                        // shortened. With screenWidth 1080 and mulX equal to
                                                        // mulY it is 1080×1080; with mulX 4 and mulY 3 the
                                                        // height becomes 810.
                                                        float mulX = N_uniqframeeditor.this.mulX;
                                                        float mulY = N_uniqframeeditor.this.mulY;
                                                        int containerHeight = N_uniqframeeditor.this.screenWidth, containerWidth = containerHeight;
                                                        if (mulX > mulY) {
                                                            containerHeight = (int) (((float) N_uniqframeeditor.this.screenWidth) * (mulY / mulX));
                                                        } else {
                                                            containerWidth = (int) (((float) N_uniqframeeditor.this.screenWidth) * (mulX / mulY));
                                                        }

                                                        // New text gets the font "26.ttf" and colour
                                                        // "#ffffff"; the blank bitmap is the container size
                                                        // times textItem's width and height fractions, so
                                                        // fractions of 0.5 on a 1080 square give 540×540.
                                                        TextItem textItem = new TextItem(edtText.getText().toString(), "26.ttf", 0.5f, 0.5f, 0.5f, 0.5f, 40.0f, "#ffffff", 0.0f);
                                                        Bitmap text = Bitmap.createBitmap((int) (((float) containerWidth) * textItem.getWidth()), (int) (((float) containerHeight) * textItem.getHeight()), Config.ARGB_8888);
                                                        Typeface tf = Typeface.createFromAsset(N_uniqframeeditor.this.getAssets(), textItem.getTypeFace());
                                                        addTextFromTemplate(N_uniqframeeditor.this, textItem, tf, text, containerWidth, containerHeight, 0, 0, textItem.getXpos(), textItem.getYpos(), 0.0f);
                                                    }
                                                }
                                            }
                                , 200);

                    }

                });
                break;

            case R.id.ly_sticker:
                eventFIrebaseLog.setLog("click_ON_Sticker_Button");
                layout_sticker.setVisibility(View.VISIBLE);
                break;

            case R.id.iv_Image1:
                touchImageView_1.setActivated(true);
                break;

        }
        // Fetched once for the whole second switch; its text-tool cases cast it to TextSticker.
        com.example.intex_pc.galleryapp.stickerviewlib.Sticker textsticker = getcurrentSticker();
        StickerView st = getcurrentStickerView();
        switch (v.getId()) {
            // Reopens the input panel with the selected sticker's text; Done on this path updates
            // that sticker at once, without the 200 ms delay used by the other paths.
            case R.id.iv_keyboard:
                this.fg_editor_text_control_rl.setVisibility(View.GONE);
                this.layout_text.setVisibility(View.VISIBLE);
                this.reset_shadow.hide();
                this.viewTemplateTopBar.setEnabled(false);
                final com.example.intex_pc.galleryapp.stickerviewlib.Sticker st1 = getcurrentSticker();
                String s = ((TextSticker) st1).getText();
                Log.e("srttrtrt", s + "...");
                this.layout_text.setVisibility(View.VISIBLE);
                seekbar_opacity.setVisibility(View.GONE);
                this.edtText.setFocusable(true);
                this.edtText.requestFocus();
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(this.edtText, InputMethodManager.SHOW_IMPLICIT);
                this.edtText.setText(s);
                this.txtDone.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        N_uniqframeeditor.this.layout_text.setVisibility(View.GONE);
                        N_uniqframeeditor.this.viewTemplateTopBar.setEnabled(false);
                        N_uniqframeeditor.this.layout_mainTextborder.setVisibility(View.VISIBLE);
                        hideKeyboard(N_uniqframeeditor.this);
                        com.example.intex_pc.galleryapp.stickerviewlib.Sticker st = N_uniqframeeditor.this.getcurrentSticker();
                        StickerView sticker = N_uniqframeeditor.this.getcurrentStickerView();
                        if (sticker != null) {
                            ((TextSticker) st).setText(N_uniqframeeditor.this.edtText.getText().toString());
                            ((TextSticker) st).resizeText();
                            sticker.replace(st);
                            sticker.invalidate();
                        } else {
                            TextItem textItem = new TextItem(N_uniqframeeditor.this.edtText.getText().toString());
                            Bitmap text = Bitmap.createBitmap((int) (textItem.getWidth() * 0.5f), (int) (textItem.getHeight() * 0.5f), Config.ARGB_8888);
                            N_uniqframeeditor.this.addSticker(N_uniqframeeditor.this, text, textItem);
                        }
                    }

                });


                break;
            case R.id.iv_font:
                this.fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                this.gridFont.setVisibility(View.VISIBLE);
                this.gridBackground.setVisibility(View.GONE);
                this.framelinecolorpicker.setVisibility(View.GONE);
                this.picker.setVisibility(View.GONE);
                this.linear_seekbar.setVisibility(View.GONE);
                this.FrameColor.setVisibility(View.GONE);
                reset_shadow.hide();

                break;
            case R.id.iv_opacity:
                this.fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                this.gridFont.setVisibility(View.GONE);
                this.gridBackground.setVisibility(View.GONE);
                this.picker.setVisibility(View.GONE);
                this.framelinecolorpicker.setVisibility(View.GONE);
                this.linear_seekbar.setVisibility(View.VISIBLE);
                this.seekbar_opacity.setVisibility(View.VISIBLE);
                this.FrameColor.setVisibility(View.GONE);
                reset_shadow.hide();
                break;
            case R.id.iv_color:
                this.fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                this.gridFont.setVisibility(View.GONE);
                this.gridBackground.setVisibility(View.GONE);
                this.picker.setVisibility(View.VISIBLE);
                this.framelinecolorpicker.setVisibility(View.GONE);
                this.linear_seekbar.setVisibility(View.GONE);
                reset_shadow.hide();
                this.FrameColor.setVisibility(View.VISIBLE);
                break;
            // Turns on a default shadow (radius 1, offset 8 by 8, black) and shows the shadow
            // tools together with the reset button.
            case R.id.iv_pattern:
                this.fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                this.gridFont.setVisibility(View.GONE);
                ((TextSticker) textsticker).setShadow(1.0f, 8.0f, 8.0f, ViewCompat.MEASURED_STATE_MASK);
                ((TextSticker) textsticker).resizeText();
                st.replace(textsticker);
                st.invalidate();
                this.gridBackground.setVisibility(View.VISIBLE);
                this.framelinecolorpicker.setVisibility(View.VISIBLE);
                this.linear_seekbar.setVisibility(View.GONE);
                this.picker.setVisibility(View.VISIBLE);
                this.frameFunction.setVisibility(View.VISIBLE);
                this.arrowLayout.setVisibility(View.GONE);
                this.FrameColor.setVisibility(View.GONE);
                reset_shadow.show();
                break;
            case R.id.iv_right:
                this.bottomtextfunction.setVisibility(View.GONE);
                this.fg_editor_text_control_rl.setVisibility(View.GONE);
                this.linear_seekbar.setVisibility(View.GONE);
                reset_shadow.hide();
                break;
            // Each arrow moves the shadow by 2: left adds 2 to dx and right subtracts 2, up adds 2
            // to dy and down subtracts 2. After the default shadow, one left tap turns dx 8 into
            // 10.
            case R.id.ic_leftarrow:
                ((TextSticker) textsticker).setShadow(((TextSticker) textsticker).getRadius(), ((TextSticker) textsticker).getDx() + 2.0f, ((TextSticker) textsticker).getDy(), ((TextSticker) textsticker).getColor());
                ((TextSticker) textsticker).resizeText();
                st.replace(textsticker);
                st.invalidate();
                break;
            case R.id.ic_rightarrow:
                ((TextSticker) textsticker).setShadow(((TextSticker) textsticker).getRadius(), ((TextSticker) textsticker).getDx() - 2.0f, ((TextSticker) textsticker).getDy(), ((TextSticker) textsticker).getColor());
                ((TextSticker) textsticker).resizeText();
                st.replace(textsticker);
                st.invalidate();
                break;
            case R.id.ic_uparrow:
                ((TextSticker) textsticker).setShadow(((TextSticker) textsticker).getRadius(), ((TextSticker) textsticker).getDx(), ((TextSticker) textsticker).getDy() + 2.0f, ((TextSticker) textsticker).getColor());
                ((TextSticker) textsticker).resizeText();
                st.replace(textsticker);
                st.invalidate();
                break;
            case R.id.ic_downarrow:
                ((TextSticker) textsticker).setShadow(((TextSticker) textsticker).getRadius(), ((TextSticker) textsticker).getDx(), ((TextSticker) textsticker).getDy() - 2.0f, ((TextSticker) textsticker).getColor());
                ((TextSticker) textsticker).resizeText();
                st.replace(textsticker);
                st.invalidate();
                break;
            // Sets radius and both offsets to 0 with black, the state from which the arrows and
            // the blur seekbar build up again.
            case R.id.reset_shadow:
                ((TextSticker) textsticker).setShadow(0.0f, 0.0f, 0.0f, ViewCompat.MEASURED_STATE_MASK);
                ((TextSticker) textsticker).resizeText();
                st.replace(textsticker);
                st.invalidate();
        }

    }

    /**
     * Sets up services, reads the "uris" string list from the launching intent and starts cropping
     * with getCollageCropSize of the count, then binds views. The crop callback shows the progress
     * dialog and, on success, fills the template. addtext and initViewsticker run last because
     * they need the views found before them.
     */
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.main3dlayout);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        eventFIrebaseLog = new EventFIrebaseLog(this);
        base_am_interstial_new = new Base_am_interstial_new(this);
        tinyDB = new TinyDB(this);

        // Closing the keyboard by any means also hides the text input panel.
        KeyboardVisibilityEvent.setEventListener(this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        if (!isOpen) {
                            if (layout_text != null) {
                                if (layout_text.getVisibility() == View.VISIBLE) {
                                    layout_text.setVisibility(View.GONE);

                                }

                            }


                        }
                    }
                });
        Banner.Admob(this, (RelativeLayout) findViewById(R.id.ad_container));
        this.screenHeight = ScreenInfoUtil.screenHeight(this);
        this.screenWidth = ScreenInfoUtil.screenWidth(this);
        getWindow().setFlags(1024, 1024);
        Intent in = getIntent();
        List<String> stringList = in.getStringArrayListExtra("uris");
        this.uris = new ArrayList();
        for (int i = 0; i < stringList.size(); i++) {

            this.uris.add(Uri.parse(stringList.get(i)));
        }
        Log.e("Uri", this.uris.toString() + ":");
        this.stickerBitmapList = new ArrayList();
        this.frameLayout = (FrameLayout) findViewById(R.id.image);
        tlView = (TemplateViewlENSE) findViewById(R.id.templateView);
        this.templateModel = Constant.templateModel;
        mtlManager = new TemplateManager_new(this, this.templateModel);


        // The crop runs asynchronously; BitmapCropCallback receives the result and lays out the
        // template once the background image is measured.
        AsyncBitmapsCrop.AsyncBitmapCropExecute(this, this.uris, getCollageCropSize(this.uris.size()), new BitmapCropCallback());
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.sfcView_faces = (StickerView) findViewById(R.id.img_facial);
        sfcView_faces.setBackgroundColor(0);
        sfcView_faces.setLocked(false);
        sfcView_faces.setConstrained(true);
        this.sfcView_faces.setOnStickerOperationListener(new StickerOperationHandler());
        this.stickerStateCallSpreaders = new ArrayList();
        this.viewTemplateTopBar = (TemplateTopBar) findViewById(R.id.templateTopBar);

        this.viewTemplateTopBar.setOnTemplateTopBarListener(new TemplateTopBar.OnTemplateTopBarListener() {

            public void onTopItemClick(TemplateTopBar.TemplateTopBarType type) {
                if (type == TemplateTopBar.TemplateTopBarType.TOP_BACK) {
                    onBackImpl();

                }
                if (type == TemplateTopBar.TemplateTopBarType.TOP_STORE) {

                    // The store entry opens only when the "bool" preference is true.
                    if (preferences.getBoolean("bool", false)) {
                        Intent i1 = new Intent(N_uniqframeeditor.this, NativeAdListActivity.class);
                        startActivity(i1);
                    }

                }
                if (type == TemplateTopBar.TemplateTopBarType.Top_Pro) {

                    new PremiumProDialog().createRateDialog(N_uniqframeeditor.this).show();
                }
                // Invalidates first so the latest sticker state is drawn before LongOperation
                // snapshots the view.
                if (type == TemplateTopBar.TemplateTopBarType.TOP_SHARE) {
                    sfcView_faces.invalidate();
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
        // Tapping the canvas area closes the open panels.
        this.total.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                N_uniqframeeditor.this.reset();
            }
        });
        this.n_templetlist.setOnItemClickListener(new OnItemClickListener() {

            // A template item click empties frameLayout.
            public void onItemClick(AdapterView<?> arg0, View v, int arg2, long position) {
                N_uniqframeeditor.this.frameLayout.removeAllViews();
                LayoutInflater inflater = (LayoutInflater) N_uniqframeeditor.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }
        });
        this.ly_template.setOnClickListener(this);
        this.ly_text.setOnClickListener(this);
        this.ly_sticker.setOnClickListener(this);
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

    /**
     * Forwards double clicks to every registered callback.
     */
    public void onDoubleClicked() {
        if (stickerStateCallSpreaders != null) {

            for (StickerStateCallback spreader : stickerStateCallSpreaders) {
                spreader.onDoubleClicked();
            }
        }
    }

    /**
     * Keeps the touched face so editButtonClicked can find and release its bitmap.
     */
    public void onImageDown(Sticker mCurrentFace) {
        this.mCurrentFace = mCurrentFace;

    }

    protected void onPause() {
        super.onPause();
    }

    /**
     * Sets the text on the selected sticker and redraws; the selection must be a TextSticker when
     * this is called.
     */
    public void replace(String string) {
        com.example.intex_pc.galleryapp.stickerviewlib.Sticker st = this.sfcView_faces.getCurrentSticker();
        ((TextSticker) st).setText(string);
        ((TextSticker) st).resizeText();
        this.sfcView_faces.replace(st);
        this.sfcView_faces.invalidate();
    }

    /**
     * From KitKat on, a scan-file broadcast asks the media scanner to index just this file;
     * earlier versions send a media-mounted broadcast with the file's URI.
     */
    public void scanPhoto(final String imageFileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            mediaScanIntent.setData(Uri.fromFile(new File(imageFileName)));
            sendBroadcast(mediaScanIntent);
            return;
        }
        sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(new File(imageFileName))));
    }

    List<BaseStickerModel> baseStickerModels;

    /**
     * Loads one entry per category and binds the top strip; the empty list created first is
     * replaced by the query result.
     */
    public void setAdapter() {

        baseStickerModels = new ArrayList<>();

        baseStickerModels = SQLite.select()
                .from(BaseStickerModel.class)
                .groupBy(BaseStickerModel_Table.cat_name)
                .queryList();

        stickerAdapter = new StickerAdapter(this, baseStickerModels);
        recyclerViewMainSticker.setAdapter(stickerAdapter);

    }

    public void setEditClickListener(EditClickListener listener) {
        this.editClickListener = listener;
    }

    /**
     * Loads every sticker whose cat_name equals the argument and binds them to the grid. A click
     * decodes the sticker file, fits it in a box that is a fraction of the container, and adds it
     * as a DrawableSticker.
     */
    public void setSubAdapter(String position) {


        List<BaseStickerModel> subModels = SQLite.select()
                .from(BaseStickerModel.class)
                .where(BaseStickerModel_Table.cat_name.eq(position))
                .queryList();

        Log.e("subModels", subModels.size() + ".." + position);
        stickerGridAdapter = new StickerGridAdapter(this, subModels);
        recyclerGridSticker.setAdapter(stickerGridAdapter);
        stickerGridAdapter.setclick(new ClickLisetnerSubStickerView() {
            @Override
            public int hashCode() {
                return super.hashCode();
            }

            @Override
            public void onClick(int pos, String path) {

                float mulX = N_uniqframeeditor.this.mulX;
                float mulY = N_uniqframeeditor.this.mulY;
                StickerItem stickerItem;
                int containerHeight = N_uniqframeeditor.this.screenWidth, containerWidth = containerHeight;


                // Same container rule as for new text; a 1080 square with a width fraction of 0.4
                // gives a 432-pixel box.
                if (mulX > mulY) {
                    containerHeight = (int) (((float) N_uniqframeeditor.this.screenWidth) * (mulY / mulX));
                } else {
                    containerWidth = (int) (((float) N_uniqframeeditor.this.screenWidth) * (mulX / mulY));
                }
                stickerItem = new StickerItem("stick1_tmp5", 0.5f, 0.5f, 0.4f, 0.4f);

                Bitmap bitmap1 = BitmapFactory.decodeFile(path);
                // decodeFile returns null for a missing or unreadable file, and then no sticker is
                // added.
                if (bitmap1 != null) {
                    Bitmap sticker_resize = resize(bitmap1, (int) (((float) containerWidth) * stickerItem.getWidth()), (int) (((float) containerHeight) * stickerItem.getHeight()));
                    addStickerFromTemplate(sticker_resize, containerWidth, containerHeight, 0, 0, stickerItem.getXpos(), stickerItem.getYpos(), 0.0f);
                }

            }
        });

    }

    /**
     * Removes any earlier dialog fragment first so only one is shown, then shows a new one under
     * the tag "process" with the processing text as its argument; errors are caught and ignored.
     */
    protected void showProcessDialog() {

        // dismiss if dialog had already displayed.
        try {
            if (dlg != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.remove(dlg);
                ft.addToBackStack(null);
                ft.commit();
                dlg = null;
            }

            if (dlg == null) {
                dlg = new ProcessDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("text",
                        getResources().getString(R.string.dlg_processing));
                dlg.setArguments(bundle);
            }
            // add dlg.
            dlg.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {
        }

        Log.e("dialogggggggggggggggg", "open.............");

    }

    /**
     * Stores the selection and forwards it to every registered callback.
     */
    public void stickerSelected(Sticker currentFace) {
        mCurrentFace = currentFace;

        if (stickerStateCallSpreaders != null) {

            for (StickerStateCallback spreader : stickerStateCallSpreaders) {

                spreader.stickerSelected(currentFace);

            }
        }

    }

    /**
     * Draws the text with its baseline at -ascent, so the tallest glyphs reach the bitmap's top
     * edge. Width is the text width plus 100.5, truncated: a 200-pixel text with ascent -30 and
     * descent 8 gives a 300×138 bitmap, the extra space lying on the right and bottom.
     */
    public Bitmap textAsBitmap(String text, float textSize, int textColor, Typeface tp) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(tp);
        paint.setTextAlign(Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 100.5f); // round
        int height = (int) (baseline + paint.descent() + 100.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }

    /**
     * Same sizing as textAsBitmap, with bg stretched to that size and drawn under the text;
     * getResizedBitmap recycles the bg passed in.
     */
    public Bitmap textAsBitmapBg(String text, float textSize, int textColor, Typeface tp, Bitmap bg) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(tp);
        paint.setTextAlign(Align.LEFT);
        float baseline = -paint.ascent(); // ascent() is negative
        int width = (int) (paint.measureText(text) + 100.5f); // round
        int height = (int) (baseline + paint.descent() + 100.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        bg = getResizedBitmap(bg, width, height);
        canvas.drawBitmap(bg, 0, 0, paint);
        canvas.drawText(text, 0, baseline, paint);
        return image;
    }


    /**
     * Renders view into a new bitmap of its current size; the view must be laid out, since
     * Bitmap.createBitmap throws for a zero width or height.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    /**
     * Like the other addStickerFromTemplate, but sets a PorterDuff mode on the sticker before
     * adding it.
     */
    public void addStickerFromTemplate(Bitmap text, int containerWidth, int containerHeight, int clipPaddingLeft, int clipPaddingTop, float xPos, float yPos, float rotate, Mode mode) {
        DrawableSticker drawable = new DrawableSticker(new BitmapDrawable(getResources(), text));
        drawable.setLocked(false);
        drawable.setMode(mode);
        initStickerView(drawable);
        this.sfcView_faces.addSticker(drawable, containerWidth, containerHeight, clipPaddingLeft, clipPaddingTop, xPos, yPos, rotate);
        this.sfcView_faces.invalidate();
    }


    /**
     * Adds a text sticker with StickerView's own default placement; Done handlers use it when
     * there is no sticker view to update.
     */
    public void addSticker(Context context, Bitmap text2, TextItem textItem) {
        TextSticker drawable = new TextSticker(context, new BitmapDrawable(getResources(), text2));
        drawable.setText(textItem.getText());
        drawable.resizeText();
        drawable.setLocked(false);
        initStickerView(drawable);
        this.sfcView_faces.addSticker(drawable);
    }


    /**
     * More images give a smaller crop edge: 1 image 960, 4 images 600, 9 images 400. Counts of 0
     * or above 9 fall back to 612.
     */
    public int getCollageCropSize(int imageCount) {
        switch (imageCount) {
            case 1:
                return 960;
            case 2:
                return 800;
            case 3:
                return 700;
            case 4:
                return 600;
            case 5:
                return 520;
            case 6:
                return 460;
            case 7:
                return 450;
            case 8:
                return 430;
            case 9:
                return 400;
            default:
                return 612;
        }
    }


    /**
     * Implemented in addtext and called by EditStickerIconEvent when a text sticker's edit icon is
     * released.
     */
    public interface EditClickListener {
        void edit(String str, com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker, StickerView sticker_view);
    }

    /**
     * Saves the collage. onPreExecute runs on the UI thread, hides sticker borders and icons and
     * draws total into a bitmap; doInBackground only writes that bitmap; onPostExecute restores
     * borders and, on success, shows an interstitial before opening ShareActivity.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        File savedFile;
        Bitmap bitmap;

        protected void onPreExecute() {
            super.onPreExecute();
            if (sfcView_faces != null) {
                // Borders must be cleared before the snapshot, or they would appear in the saved
                // image.
                sfcView_faces.clearAllStickerBox();
            }
            this.bitmap = viewToBitmap(N_uniqframeeditor.this.total);
        }

        protected String doInBackground(String... params) {
            Bitmap bitmap = this.bitmap;
            this.savedFile = N_uniqframeeditor.this.storeImage(bitmap);
            if (bitmap != null && this.savedFile != null) {
                // Constant.finalImage and Constant.path are set only when the file was written.
                Constant.finalImage = bitmap;
                Constant.path = this.savedFile.getPath();
            }
            return "Executed";
        }

        protected void onPostExecute(String result) {
            if (this.savedFile == null) {
                Toast.makeText(N_uniqframeeditor.this, "Image could not be saved", Toast.LENGTH_LONG).show();
                if (sfcView_faces != null) {
                    sfcView_faces.setShowBorderAndIcon();
                }
                return;
            }

            // Both close and failure of the ad finish the photo selector through its static
            // reference and open ShareActivity with the saved path.
            base_am_interstial_new.ShowInterstial(new InterstialListner() {
                @Override
                public void onAdCloseClick() {
                    N_UniqMultiPhotoSelectorActivity.fa.finish();
                    eventFIrebaseLog.setLog("Click_On_Save_Button_ADClose");
                    Intent share = new Intent(N_uniqframeeditor.this, ShareActivity.class);
                    share.putExtra("imagePath", LongOperation.this.savedFile.getAbsolutePath());
                    startActivity(share);
                }

                @Override
                public void onAdFailedClick() {
                    N_UniqMultiPhotoSelectorActivity.fa.finish();
                    eventFIrebaseLog.setLog("Click_On_Save_Button_ADFail");

                    Intent share = new Intent(N_uniqframeeditor.this, ShareActivity.class);
                    share.putExtra("imagePath", LongOperation.this.savedFile.getAbsolutePath());
                    startActivity(share);
                }

                @Override
                public void onAdInstallClick() {
                    eventFIrebaseLog.setLog("Click_On_Save_Button_ADClick");

                }
            });
            if (sfcView_faces != null) {
                sfcView_faces.setShowBorderAndIcon();
            }

        }
    }

    /**
     * Keeps the text tool bar in step with the sticker in use: shown for text stickers, hidden for
     * others or when a text sticker is deleted.
     */
    class StickerOperationHandler implements StickerView.OnStickerOperationListener {

        public void onStickerAdded(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }

        public void onStickerClicked(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
            // Icons are rebuilt for the clicked sticker so the edit or flip slot matches its type.
            N_uniqframeeditor.this.initStickerView(sticker);
            if (sticker instanceof TextSticker) {
                N_uniqframeeditor.bottomtextfunction.setVisibility(View.VISIBLE);
            } else {
                N_uniqframeeditor.bottomtextfunction.setVisibility(View.GONE);
            }
        }

        public void onStickerDeleted(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
            if (sticker instanceof TextSticker) {
                N_uniqframeeditor.bottomtextfunction.setVisibility(View.GONE);
            }
        }

        public void onStickerDragFinished(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }

        public void onStickerTouchedDown(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
            if (sticker == null) {
                N_uniqframeeditor.bottomtextfunction.setVisibility(View.GONE);
            }
        }

        public void onStickerZoomFinished(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }

        public void onStickerFlipped(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }

        public void onStickerDoubleTapped(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }
    }



    /**
     * Font preview list over style1: each row shows "Font" in that row's typeface, and a tap sets
     * the typeface on tvEnteredname and stores the position in Constant.styleposition.
     */
    public class ImageAdapter extends BaseAdapter {
        public ImageAdapter() {
        }

        public int getCount() {
            return N_uniqframeeditor.this.style1.length;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater li = (LayoutInflater) N_uniqframeeditor.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            new View(N_uniqframeeditor.this);
            convertView = li.inflate(R.layout.fontlayout, null);
            final TextView grid_text = (TextView) convertView.findViewById(R.id.grid_text);
            grid_text.setText("Font");
            grid_text.setTextSize(25.0f);
            final Typeface face = Typeface.createFromAsset(N_uniqframeeditor.this.getAssets(), N_uniqframeeditor.this.style1[position]);
            grid_text.setTypeface(face);
            grid_text.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    N_uniqframeeditor.this.tvEnteredname.setTypeface(face);
                    Constant.styleposition = position;
                }
            });
            return convertView;
        }
    }

    /**
     * Receives crop progress: start shows the processing dialog, failure dismisses it, success
     * stores the bitmaps and builds the template.
     */
    class BitmapCropCallback implements AsyncBitmapsCrop.OnBitmapCropListener {
        BitmapCropCallback() {
        }

        public void onBitmapCropStart() {
            N_uniqframeeditor.this.showProcessDialog();
        }

        public void onBitmapCriopFaile() {
            N_uniqframeeditor.this.dismissProcessDialog();
        }

        public void onBitmapCropSuccess(List<Bitmap> bitmaps) {
            Log.e("successs...", bitmaps.size() + ":Bitmaps.....");
            N_uniqframeeditor.mSrcBitmaps = bitmaps;
            N_uniqframeeditor.mSrcBitmapsCopy = new ArrayList();
            // Each copy is mutable, because of copy(..., true), and keeps the source's config.
            for (int i = 0; i < N_uniqframeeditor.mSrcBitmaps.size(); i++) {
                N_uniqframeeditor.mSrcBitmapsCopy.add(N_uniqframeeditor.mSrcBitmaps.get(i).copy(N_uniqframeeditor.mSrcBitmaps.get(i).getConfig(), true));
            }
            // The template is laid out only when the model has a background URL; the image is
            // loaded with Picasso from the templates folder and the rest waits for layout.
            if (N_uniqframeeditor.this.templateModel.getBgUrl() != null) {

                ImageView imageView = (ImageView) N_uniqframeeditor.this.findViewById(R.id.imageView);
                Picasso.get().load(new File(N_uniqframeeditor.this.getFile(N_uniqframeeditor.this.templateModel.getBgUrl()))).into(imageView);
                imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        // called after layout, once the measured size is known
                        if (imageView.getMeasuredHeight() > 0) {
                            imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                            int viewWidth = imageView.getMeasuredWidth();
                            int viewHeight = imageView.getMeasuredHeight();

                            // The template view takes the background's measured size, so the cells
                            // line up with the frame image.
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) N_uniqframeeditor.this.tlView.getLayoutParams();

                            layoutParams.width = viewWidth;
                            layoutParams.height = viewHeight;

                            N_uniqframeeditor.this.screenscale = ((float) viewWidth) / ((float) viewHeight);
                            N_uniqframeeditor.this.containerWidth = viewWidth;
                            N_uniqframeeditor.this.containerHeight = layoutParams.height;
                            Bitmap bg = BitmapFactory.decodeFile(N_uniqframeeditor.this.getFile(N_uniqframeeditor.this.templateModel.getBgUrl()));

                            TemplateRes tpr = N_uniqframeeditor.this.mtlManager.getRes(0);
                            // The container height is passed before its width, followed by the
                            // model's own width and height.
                            N_uniqframeeditor.this.tlView.setCollageStyle(tpr, N_uniqframeeditor.this.containerHeight, N_uniqframeeditor.this.containerWidth, N_uniqframeeditor.this.templateModel.getWidth(), N_uniqframeeditor.this.templateModel.getHeight());
                            N_uniqframeeditor.this.tlView.imagecount = N_uniqframeeditor.mSrcBitmaps.size();
                            N_uniqframeeditor.this.tlView.setBitmapList(N_uniqframeeditor.mSrcBitmaps);
                            N_uniqframeeditor.this.tlView.setCollageImages(N_uniqframeeditor.mSrcBitmaps, true);

                            if (bg != null) {
                                N_uniqframeeditor.this.tlView.setBackgroundImageBitmap(bg, false);
                            }


                        }
                    }
                });

            }

            // A cell click records its index and bitmap and opens N_uniqimageeditor with
            // CHANGEPICK; onActivityResult then puts the edited image back in that cell.
            N_uniqframeeditor.this.tlView.setItemOnClickListener(new TemplateViewlENSE.OnItemClickListener() {
                public void ItemClick(int position, View v, String projectName) {
                    Log.e("lense", "onCollageViewItemClick: " + position);
                    N_uniqframeeditor.mSrcBitmapsposition = position;
                    N_uniqframeeditor.editedBitmap = N_uniqframeeditor.this.tlView.getSelBitmap();
                    Intent i = new Intent(N_uniqframeeditor.this, N_uniqimageeditor.class);
                    N_uniqframeeditor.this.startActivityForResult(i, CHANGEPICK);
                }
            });

            N_uniqframeeditor.this.dismissProcessDialog();


            Log.e("mSrcBitmaps", N_uniqframeeditor.mSrcBitmaps.toString() + ":");
            Log.e("mSrcBitmapsCopy", N_uniqframeeditor.mSrcBitmapsCopy.toString() + ":");

            if (N_uniqframeeditor.mSrcBitmaps == null || N_uniqframeeditor.mSrcBitmaps.size() < 1) {
                Toast.makeText(N_uniqframeeditor.this, "Image is not exist!", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Delete icon: on release it removes the current sticker unless that sticker's id is 99.
     */
    class DeleteStickerIconEvent implements StickerIconEvent {
        DeleteStickerIconEvent() {
        }

        public void onActionDown(StickerView stickerView, MotionEvent event) {
        }

        public void onActionMove(StickerView stickerView, MotionEvent event) {
        }

        public void onActionUp(StickerView stickerView, MotionEvent event) {
            if (stickerView.getCurrentSticker().getId() != 99) {
                stickerView.removeCurrentSticker();
            }
        }
    }

    /**
     * Edit icon: on release, a text sticker's text and view are passed to editClickListener when
     * one is set; other stickers are ignored.
     */
    class EditStickerIconEvent implements StickerIconEvent {
        EditStickerIconEvent() {
        }

        public void onActionDown(StickerView stickerView, MotionEvent event) {
        }

        public void onActionMove(StickerView stickerView, MotionEvent event) {
        }

        public void onActionUp(StickerView stickerView, MotionEvent event) {
            com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker = stickerView.getCurrentSticker();
            if (currentSticker instanceof TextSticker) {
                String text = ((TextSticker) currentSticker).getText();
                Log.e("templ", text + "..." + N_uniqframeeditor.this.editClickListener);
                if (N_uniqframeeditor.this.editClickListener != null) {
                    N_uniqframeeditor.this.editClickListener.edit(text, currentSticker, stickerView);
                }
            } else if (currentSticker instanceof DrawableSticker) {
            }
        }
    }

    /**
     * Adapter over drawable ids; each row inflates n_item1 and shows photo[position], and getItem
     * returns the position itself.
     */
    class N_templetadapter extends BaseAdapter {
        int[] photo;

        N_templetadapter(int[] photo) {
            this.photo = photo;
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

        public View getView(int arg0, View arg1, ViewGroup arg2) {
            View v1 = N_uniqframeeditor.this.getLayoutInflater().inflate(R.layout.n_item1, arg2, false);
            ((ImageView) v1.findViewById(R.id.n_itemimage)).setImageResource(this.photo[arg0]);
            return v1;
        }
    }

}
