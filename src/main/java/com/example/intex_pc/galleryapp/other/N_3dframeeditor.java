/*
 * Builds a photo collage from a list of picked image URIs and lets the user decorate it with text
 * and image stickers before saving it. onCreate starts AsyncBitmapsCrop, and the crop listener
 * puts the cropped bitmaps into a TemplateViewlENSE once the template background has been
 * measured. Stickers live on the single StickerView sfcView_faces, and the bottom text panel
 * restyles whichever TextSticker is currently selected there. Tapping a collage cell sends its
 * bitmap to N_3dimageeditor through static fields, and onActivityResult writes the edited image
 * back into mSrcBitmaps. Saving draws the 'total' layout into a bitmap on the UI thread, writes it
 * as a PNG on a background thread, shows an interstitial and then opens ShareActivity with the
 * file path.
 */
package com.example.intex_pc.galleryapp.other;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import java.util.Iterator;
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
 * Acts as its own View.OnClickListener so that the bottom-bar, text-panel and shadow-arrow buttons
 * all pass through onClick. As a StickerStateCallback it records the selected legacy Sticker in
 * mCurrentFace and relays each event to stickerStateCallSpreaders.
 */
public class N_3dframeeditor extends AppCompatActivity implements View.OnClickListener, StickerStateCallback {

    /**
     * One interstitial helper serves three places: leaving the screen, opening the sticker manager
     * and finishing a save.
     */
    Base_am_interstial_new base_am_interstial_new;
    EventFIrebaseLog eventFIrebaseLog;
    ImageView text;
    HorizontalListView gridBackground;
    /**
     * Shown while a TextSticker is selected and hidden again by back, delete and the iv_right
     * button. It is static, so onDestroy clears it only when it still points at this screen's own
     * view.
     */
    public static LinearLayout bottomtextfunction;
    /**
     * Set in addtext and called by EditIconEvent with the tapped TextSticker's text.
     */
    EditClickListener editClickListener;
    MediaScannerConnection msConn;
    ManageUtil manageUtil;
    /**
     * Request code for N_3dimageeditor; onActivityResult matches on it to swap the edited bitmap
     * into the collage.
     */
    private static final int CHANGEPICK=56;

    ImageView color;
    SharedPreferences preferences;
    /**
     * Read from ScreenInfoUtil in onCreate. Sticker and text placement uses screenWidth as the
     * base size of a square box, and that box is then shrunk along one axis by mulX/mulY.
     */
    int screenHeight;
    int screenWidth;


    private Button ivFont;
    private Button ivKeyboard;
    private Button ivColor;
    private Button ivPattern;
    private Button ivRight, iv_opacity;
    private EditText edtText;
    private TextView txtDone, txtCancel;
    private LinearLayout FrameColor;
    private Gallery color_function;
    private LinearLayout framelinecolorpicker , linear_seekbar;
    private LinearLayout layout_mainTextborder;
    private FrameLayout fg_editor_text_control_rl, frameFunction;
    LinearLayout ivblur, ivSharp, ivblend, ivphoto, ivswipe, ivmirror, ivrotate,
            ivcontrast, iveffect, ivreset, ivclose;
    /**
     * One row per sticker category, because the query groups by cat_name. Index i matches row i of
     * stickerAdapter, which is how click positions are turned into a category name.
     */
    List<BaseStickerModel> baseStickerModels;
    RelativeLayout layout_text, ly_sub_function;
    private LinearLayout Gredient;
    private HorizontalListView texture;
    private ImageView firstColor, secondColor;
    RecyclerView gridFont;

    private RecyclerView recyclerViewMainSticker, recyclerGridSticker;
    StickerAdapter stickerAdapter;
    StickerGridAdapter stickerGridAdapter;
    /**
     * Parsed from the "uris" string-list extra in onCreate. Its size also chooses the crop size
     * through getCollageCropSize.
     */
    List<Uri> uris;
//List of All Stickers
    private List<Bitmap> stickerBitmapList;

    FrameLayout frameLayout;
    TemplateTopBar viewTemplateTopBar;
    PorterShapeImageView porterShapeImageView_1;
    PorterShapeImageView porterShapeImageView_2;
    PorterShapeImageView porterShapeImageView_3;
    PorterShapeImageView porterShapeImageView_4;
    PorterShapeImageView porterShapeImageView_5;
    PorterShapeImageView porterShapeImageView_6;
    PorterShapeImageView porterShapeImageView_7;
    /**
     * The PorterShapeImageView and TouchImageView_3 fields below are re-pointed with
     * findViewById(clickfirst, clicksecond or currentid) each time a swap or photo change happens,
     * so they hold no lasting selection.
     */
    PorterShapeImageView porterShapeImageView_final;



    TouchImageView_3 touchImageView_1;
    TouchImageView_3 touchImageView_2;
    TouchImageView_3 touchImageView_3;
    TouchImageView_3 touchImageView_4;
    TouchImageView_3 touchImageView_5;
    TouchImageView_3 touchImageView_6;
    TouchImageView_3 touchImageView_7;
    TouchImageView_3 touchImageView_final;

    /**
     * This layout is what LongOperation draws into the saved bitmap. Tapping it calls reset to
     * close the open sub-panels.
     */
    FrameLayout total;
    LinearLayout ly_template, ly_text, ly_sticker,editorlistview;
    RelativeLayout swipeLayout;

    /**
     * The legacy Sticker last reported by onImageDown or stickerSelected. It becomes null on
     * noStickerSelected and after editButtonClicked.
     */
    Sticker mCurrentFace;
    /**
     * The one StickerView on this screen. Every add, restyle and replace goes through it, and
     * getcurrentStickerView always returns it.
     */
    StickerView sfcView_faces;
    private LinearLayout layout_sticker;
    private FrameLayout lyBack;
    FrameLayout ly_right;
    /**
     * Progress dialog fragment shown while images are being cropped. It is null whenever no dialog
     * is attached.
     */
    ProcessDialogFragment dlg;

    /**
     * Taken from Constant.templateModel in onCreate. It must be set before cropping starts because
     * the crop-success callback reads its background URL and size.
     */
    private TemplateModel templateModel;
    private TemplateViewlENSE tlView;
    Dialog main_dialog;

    /**
     * Set inside the global-layout callback to the measured width divided by the measured height
     * of the background image. For example, 1080 / 1350 gives 0.8.
     */
    private float screenscale;
    private int containerWidth, containerHeight;
    /**
     * Index passed to mtlManager.getRes when the collage style is built. Nothing in this class
     * assigns it after this line.
     */
    int background = 0;
    /**
     * Aspect factors for the sticker and text box. With both at 1.0 the box is a screenWidth
     * square. With mulX = 2 and mulY = 1 the box is screenWidth wide and half as tall.
     */
    public float mulX = 1.0f;
    public float mulY = 1.0f;
    /**
     * Holds the bitmap of the tapped collage cell, set just before N_3dimageeditor is started.
     */
    public static Bitmap editedBitmap;
    private TemplateManager_new mtlManager;

    /**
     * Callback that receives the text, the sticker and its view when a TextSticker's edit icon is
     * released.
     */
    public interface EditClickListener {
        public void edit(String str, com.example.intex_pc.galleryapp.stickerviewlib.Sticker s,StickerView stickerView);
    }


    /**
     * Handles the edit icon on a TextSticker. It acts only on finger-up, and only when the current
     * sticker is a TextSticker. A DrawableSticker and the down and move events are ignored.
     */
    class EditIconEvent implements StickerIconEvent {
        public void onActionUp(StickerView stickerView, MotionEvent motionEvent) {
            com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker = stickerView.getCurrentSticker();
            if (currentSticker instanceof TextSticker) {
                String text = ((TextSticker) currentSticker).getText();

                Log.e("templ", text + "..." + editClickListener);

                // The listener is installed in addtext, so a tap before onCreate has finished
                // would be logged and otherwise ignored.
                if (editClickListener != null)
                    editClickListener.edit(text, currentSticker, stickerView);
            } else if (currentSticker instanceof DrawableSticker) {
            }
        }

        public void onActionDown(StickerView stickerView, MotionEvent motionEvent) {
        }

        public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {
        }
    }


    private Gallery shadow_function;
    private SeekBar shadowblurSeekbar, seekbar_opacity;
    private Button ic_leftarrow, ic_rightarrow, ic_uparrow, ic_downarrow;
    private LinearLayout arrowLayout;

    TextView tvEnteredname;
    private TinyDB tinyDB;


    /**
     * Rebuilds the four corner icons for sfcView_faces: delete, zoom, a side icon and rotate. The
     * side icon is an edit button for a TextSticker and a horizontal flip for any other sticker.
     * The icons are set on the whole view, so all stickers show the set matching the most recent
     * sticker passed in. The method also installs a fresh StickerOperationListener on each call.
     */
    private void initStickerView(com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        Drawable draw=getResources().getDrawable(R.drawable.sticker_ic_close_white_18dp);
        Log.e("draw",draw+"....");
        // The second BitmapStickerIcon argument is 0 here, 3 for zoom, 1 for the side icon and 2
        // for rotate, so each icon gets a distinct value.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(draw, 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());


        Drawable drawable4 = ContextCompat.getDrawable(getBaseContext(),  R.drawable.sticker_ic_scale_white_18dp);
        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(drawable4, 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon sideIcon;
        if (sticker instanceof TextSticker) {
            BitmapStickerIcon edit = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(),R.drawable.sticker_ic_edit_white_18dp), 1);
            edit.setIconEvent(new EditIconEvent());
            sideIcon = edit;
        } else {
            BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(),R.drawable.sticker_ic_flip_white_18dp), 1);
            flipIcon.setIconEvent(new FlipHorizontallyEvent());
            sideIcon=flipIcon;
        }
        BitmapStickerIcon rotateIcon = new BitmapStickerIcon(ContextCompat.getDrawable(getBaseContext(), R.drawable.sticker_ic_rotate_white_18dp),  2);
        rotateIcon.setIconEvent(new RotateIconEvent());

        // The list order is delete, zoom, side, rotate; the side slot is the only one that depends
        // on the sticker type.
        sfcView_faces.setIcons(Arrays.asList(deleteIcon, zoomIcon, sideIcon, rotateIcon));
        sfcView_faces.setBackgroundColor(Color.TRANSPARENT);
        sfcView_faces.setLocked(false);
        sfcView_faces.setConstrained(true);
        sfcView_faces.setOnStickerOperationListener(new StickerOperationListener());
    }

    /**
     * Removes the current sticker when its delete icon is released. A sticker whose id is 99 is
     * kept and the tap does nothing.
     */
    class DeleteIconEvent implements StickerIconEvent {
        public void onActionUp(StickerView stickerView, MotionEvent motionEvent) {
            int id = stickerView.getCurrentSticker().getId();
            if (id != 99) {

                stickerView.removeCurrentSticker();
            }
        }

        public void onActionDown(StickerView stickerView, MotionEvent motionEvent) {
        }

        public void onActionMove(StickerView stickerView, MotionEvent motionEvent) {
        }
    }



    /**
     * Wraps the bitmap in a legacy Sticker of size 720 to work out a one-third scale and offset,
     * records the bitmap in stickerBitmapList and redraws sfcView_faces. The scale f = w / 3 / w
     * is always one third for a non-zero width. For a 720-wide sticker the offset is 240 pixels on
     * each axis.
     */
    public void addSticker(Bitmap bitmap) {
        Sticker sticker = new Sticker(720);
        sticker.setBitmap(bitmap);
        float f = sticker.getWidth() / 3.0f / sticker.getWidth();
        Matrix matrix = new Matrix();
        new Matrix().postScale(f, f);
        matrix.postTranslate(sticker.getWidth() / 3.0f, sticker.getHeight() / 3.0f);
        stickerBitmapList.add(bitmap);
        sfcView_faces.invalidate();
    }
    /**
     * Follows the same steps as addSticker(Bitmap): computes a one-third scale and an offset of a
     * third of the sticker's size, appends the bitmap to stickerBitmapList and redraws the sticker
     * view.
     */
    public void addText(Bitmap bitmap) {
        Sticker sticker = new Sticker(720);
        sticker.setBitmap(bitmap);
        float f = sticker.getWidth() / 3.0f / sticker.getWidth();
        Matrix matrix = new Matrix();
        new Matrix().postScale(f, f);
        matrix.postTranslate(sticker.getWidth() / 3.0f, sticker.getHeight() / 3.0f);
        stickerBitmapList.add(bitmap);

        sfcView_faces.invalidate();
    }

    @Override
    protected void onDestroy() {
        // seekbarlayout and bottomtextfunction are static, so they outlive this activity and would
        // keep its view tree reachable. The comparison stops a finishing instance from clearing
        // views that belong to a newer instance.
        super.onDestroy();
        // The static views are released only while they still hold this screen's own views.
        if (seekbarlayout == findViewById(R.id.seekbarlayout)) {
            seekbarlayout = null;
            bottomtextfunction = null;
        }
    }

    /**
     * Asks for confirmation before leaving. On "yes", the first exit in the process
     * (Glob.isFirstAdN_3dframeeditor == 0) shows an interstitial and finishes when the ad is
     * closed or fails, then sets the flag to 1. Later exits finish straight away. "No" and the
     * third button leave the screen open.
     */
    private void onBackImpl() {

        new SureExitDialog().createRateDialog(N_3dframeeditor.this).setButtonListner(new DialogClicker() {
            @Override
            public void yesClicked() {
                if (Glob.isFirstAdN_3dframeeditor==0){
                    base_am_interstial_new.ShowInterstial(new InterstialListner() {
                        @Override
                        public void onAdCloseClick() {

                            finish();
                            Glob.isFirstAdN_3dframeeditor=1;

                        }

                        @Override
                        public void onAdFailedClick() {

                            finish();
                            Glob.isFirstAdN_3dframeeditor=1;

                        }

                        // An ad install click neither finishes nor sets the flag, so the editor
                        // stays open and the next confirmed exit tries the ad again.
                        @Override
                        public void onAdInstallClick() {

                        }
                    });
                }else {

                    finish();
                }
            }
            @Override
            public void noClicked() {

            }

            @Override
            public void useClicked() {

            }
        }).show();

    }


    /**
     * Wires the sticker picker panel. ly_back opens StickerManagerActivity for request code 0,
     * ly_right hides the panel, and the two RecyclerViews list the categories horizontally and the
     * chosen category's stickers in four columns.
     */
    private void initViewsticker() {
        layout_sticker = (LinearLayout) findViewById(R.id.layout_sticker);
        lyBack = (FrameLayout) findViewById(R.id.ly_back);
        ly_right = (FrameLayout) findViewById(R.id.ly_right);
        lyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("intads", "onClick: "+Constant.anIntAds );
                // Constant.anIntAds counts presses across screens. Starting at 0, the first press
                // shows the ad and moves to 1; the next presses go to 2, then to 3, which is reset
                // to 0. So an ad appears on every third press, and the other presses open the
                // sticker manager directly.
                if (Constant.anIntAds == 0) {
                    base_am_interstial_new.ShowInterstial(new InterstialListner() {
                        @Override
                        public void onAdCloseClick() {
                            startActivityForResult(new Intent(N_3dframeeditor.this, StickerManagerActivity.class), 0);
                        }

                        @Override
                        public void onAdFailedClick() {
                            startActivityForResult(new Intent(N_3dframeeditor.this, StickerManagerActivity.class), 0);

                        }

                        @Override
                        public void onAdInstallClick() {

                        }
                    });
                    // The counter is advanced when the ad is requested, not when it closes, so the
                    // next press always skips the ad.
                    Constant.anIntAds++;
                } else {
                    Constant.anIntAds++;

                    if (Constant.anIntAds == 3) {

                        Constant.anIntAds = 0;
                    }
                    startActivityForResult(new Intent(N_3dframeeditor.this, StickerManagerActivity.class), 0);
                }
            }
        });
        ly_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_sticker.setVisibility(View.GONE);
            }
        });
        recyclerViewMainSticker = (RecyclerView) findViewById(R.id.recyclerViewMainSticker);
        recyclerGridSticker = (RecyclerView) findViewById(R.id.recyclerGridSticker);

        recyclerViewMainSticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerGridSticker.setLayoutManager(new GridLayoutManager(this, 4));


        // setAdapter must run first because it creates stickerAdapter, which the click listener
        // below is attached to.
        setAdapter();
        // Opens the first category's sticker grid at start-up. When the sticker database is empty
        // the grid stays without an adapter.
        if (baseStickerModels != null && baseStickerModels.size() > 0) {
            setSubAdapter(baseStickerModels.get(0).getCat_name());
        }


        stickerAdapter.setClickLisetnerView(position -> {
            setSubAdapter(baseStickerModels.get(position).getCat_name());
        });

    }

    /**
     * Loads every BaseStickerModel row in the given category and shows them in a new
     * StickerGridAdapter, replacing the previous grid adapter. Tapping a sticker decodes its file,
     * fits it into a box sized from screenWidth and mulX/mulY, and adds it to sfcView_faces as a
     * DrawableSticker.
     */
    public void setSubAdapter(String catName) {
        List<BaseStickerModel> subModels = SQLite.select().from(BaseStickerModel.class).where(BaseStickerModel_Table.cat_name.eq(catName)).queryList();
        Log.e("subModels",subModels.size()+".."+catName);
        stickerGridAdapter = new StickerGridAdapter(this, subModels);
        recyclerGridSticker.setAdapter(stickerGridAdapter);
        stickerGridAdapter.setclick(new ClickLisetnerSubStickerView() {
            @Override
            public int hashCode() {
                return super.hashCode();
            }

            @Override
            public void onClick(int position, String path) {


                float mulX = N_3dframeeditor.this.mulX;
                float mulY = N_3dframeeditor.this.mulY;
                int screenWidth;
                int screenHeight;

                // Builds the target box. With mulX = mulY = 1 the else branch gives a screenWidth
                // square, for example 1080 × 1080. With mulX = 2 and mulY = 1 the first branch
                // gives 1080 × 540. The else branch also starts its height from screenWidth, not
                // from screenHeight.
                if (mulX > mulY) {
                    screenWidth = N_3dframeeditor.this.screenWidth;
                    screenHeight = ((int) (mulY / mulX * screenWidth));
                } else {
                    screenHeight = N_3dframeeditor.this.screenWidth;
                    screenWidth = ((int) (mulX / mulY * screenHeight));
                }

                // The sticker takes 0.4 of the box on each axis and is centred at fractional
                // position 0.5, 0.5.
                StickerItem textItem = new StickerItem("stick1_tmp5", 0.5f, 0.5f, 0.4f, 0.4f);

                // For a 1080 square box the limit is 432 × 432. resize keeps the aspect ratio, so
                // a 1000 × 500 file becomes 432 × 216.
                Bitmap textBitmap = resize(BitmapFactory.decodeFile(path), (int) (screenWidth * textItem.getWidth()), (int) (screenHeight * textItem.getHeight()
                ));




                addStickerFromTemplate(textBitmap, screenWidth, screenHeight, 0, 0, textItem.getXpos(), textItem.getYpos(), 0);

            }
        });
    }

    /**
     * Scales an image to the largest size that fits inside maxWidth × maxHeight while keeping its
     * aspect ratio, and may enlarge small images. If the landscape ratio of the box is greater
     * than the image's, the height is the limit; otherwise the width is. For example, 500 × 1000
     * into 432 × 432 has ratios 1 > 0.5, so the result is 216 × 432. When either limit is 0 or
     * negative, the input is returned unchanged.
     */
    public static Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
        if (maxHeight > 0 && maxWidth > 0) {
            int width = image.getWidth();
            int height = image.getHeight();
            float ratioBitmap = (float) width / (float) height;
            float ratioMax = (float) maxWidth / (float) maxHeight;

            int finalWidth = maxWidth;
            int finalHeight = maxHeight;
            if (ratioMax > ratioBitmap) {
                finalWidth = (int) ((float)maxHeight * ratioBitmap);
            } else {
                finalHeight = (int) ((float)maxWidth / ratioBitmap);
            }
            image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
            return image;
        } else {
            return image;
        }
    }

    /**
     * Returns a new file named MI_ followed by the current time in milliseconds, inside a folder
     * named after the app_name string at the root of external storage. Returns null when that
     * folder neither exists nor can be created.
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            return new File(mediaStorageDir.getPath() + File.separator + "MI_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        }
        return null;
    }

    /**
     * Returns null when the output file cannot be created or written. Write errors are logged.
     */
    private File storeImage(Bitmap image) {
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            Log.e("Yoyo", "Error creating media file, check storage permissions: ");
            return pictureFile;
        }
        try {
            // A failure here is only printed. Whether the save succeeds is decided by opening the
            // output stream below.
            pictureFile.createNewFile();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output. The
                // finally block closes the stream even if compress throws.
                image.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally {
                fos.close();
            }
            // The media scan is requested only after the stream is closed, so the scanner sees the
            // complete file.
            scanPhoto(pictureFile.getPath().toString());
        } catch (FileNotFoundException e) {
            Log.e("Yoyo", "File not found: " + e.getMessage());
            return null;
        } catch (IOException e3) {
            Log.e("Yoyo", "Error accessing file: " + e3.getMessage());
            return null;
        }
        return pictureFile;
    }

    /**
     * Asks the system to index the saved file so it shows up in galleries. From KitKat onward it
     * broadcasts a scan request for that one file URI; on older versions it broadcasts
     * MEDIA_MOUNTED with the file URI.
     */
    public void scanPhoto(String imageFileName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            Uri contentUri = Uri.fromFile(new File(imageFileName));
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            return;
        }
        sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.fromFile(new File(imageFileName))));
    }

    /**
     * Saves the collage. onPreExecute captures the screen on the UI thread, doInBackground writes
     * the file, and onPostExecute shows an interstitial and then moves on to ShareActivity.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        File path;
        Bitmap bitmap;

        protected void onPreExecute() {
            super.onPreExecute();
            // Selection boxes are cleared before the capture so that borders and corner icons are
            // not drawn into the saved image.
            if (N_3dframeeditor.this.sfcView_faces != null) {
                N_3dframeeditor.this.sfcView_faces.clearAllStickerBox();

            }
            // The view is drawn here on the UI thread. The background step only compresses the
            // bitmap that this line produces.
            this.bitmap = N_3dframeeditor.this.viewToBitmap(N_3dframeeditor.this.total);
        }

        /**
         * Writes the 'total' layout captured in onPreExecute to storage. The
         * bitmap and path are also kept in Constant for later screens.
         */
        protected String doInBackground(String... params) {
            Bitmap bitmap = this.bitmap;
            this.path = N_3dframeeditor.this.storeImage(bitmap);
            // A null path means storeImage failed. onPostExecute checks the same field, so nothing
            // is written to Constant in that case.
            if (this.path == null) {
                return null;
            }
            Constant.finalImage = bitmap;
            Constant.path = this.path.getPath();
            return "Executed";
        }

        protected void onPostExecute(String result) {
            if (this.path == null) {
                Toast.makeText(N_3dframeeditor.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // The next screen opens only after the ad closes or fails. An install click only logs
            // the event, so the editor stays open.
            N_3dframeeditor.this.base_am_interstial_new.ShowInterstial(new InterstialListner() {
                @Override
                public void onAdCloseClick() {
                    // Finishes the photo selector activity that is still in the back stack, using
                    // its static 'fa' reference, before ShareActivity starts.
                    N_FreeMultiPhotoSelectorActivity.fa.finish();
                    eventFIrebaseLog.setLog("Click_On_Save_Button_ADClose");

                    Intent intent = new Intent(N_3dframeeditor.this, ShareActivity.class);
                    intent.putExtra("imagePath", LongOperation.this.path.getAbsolutePath());
                    N_3dframeeditor.this.startActivity(intent);
                }

                @Override
                public void onAdFailedClick() {
                    N_FreeMultiPhotoSelectorActivity.fa.finish();
                    eventFIrebaseLog.setLog("Click_On_Save_Button_ADFail");

                    Intent intent = new Intent(N_3dframeeditor.this, ShareActivity.class);
                    intent.putExtra("imagePath", LongOperation.this.path.getAbsolutePath());
                    N_3dframeeditor.this.startActivity(intent);
                }

                @Override
                public void onAdInstallClick() {
                    eventFIrebaseLog.setLog("Click_On_Save_Button_ADClick");

                }
            });
            // Clears selection boxes again after the ad has been requested, so the editor shows no
            // selected sticker when the user comes back.
            if (N_3dframeeditor.this.sfcView_faces != null) {
                N_3dframeeditor.this.sfcView_faces.clearAllStickerBox();

            }

        }
    }


    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap. The view must
     * already be measured, because a width or height of 0 makes Bitmap.createBitmap throw.
     */
    public Bitmap viewToBitmap(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }


    /**
     * Resolves a template asset name against Constant.templatesPath. The background URL from
     * templateModel is turned into a file path this way.
     */
    public String getFile(String url_value) {
        return Constant.templatesPath + "/" + url_value;
    }


    /**
     * Handles the click first in a switch that opens panels or swaps photos, after reset has
     * hidden the template list, the swap layout and the sub-function list. A second switch then
     * restyles the current TextSticker. A view id appears in only one of the two switches, so each
     * click acts once.
     */
    @Override
    public void onClick(View v) {

        // Visibility is read before reset hides the list, so ly_template can toggle: if the list
        // was open the click leaves it closed, and if it was closed the click reopens it.
        boolean templetlistVisible = n_templetlist.getVisibility() == View.VISIBLE;
        reset();

        switch (v.getId()) {


            case R.id.iv_Image1:
                touchImageView_1.setActivated(true);
                break;

            case R.id.ly_sticker:
                eventFIrebaseLog.setLog("click_ON_Sticker_Button");
                layout_sticker.setVisibility(View.VISIBLE);

                break;


            case R.id.ly_template:
                Log.e("Yes",n_templetlist.getVisibility()+"n_templetlist.getVisibility()");
           if (templetlistVisible)
           {
               reset();
               Log.e("Yes","yes");
           }else {
               n_templetlist.setVisibility(View.VISIBLE);
               Log.e("Yes","No");
           }
                break;
           // Opens the system gallery. The chosen photo comes back in onActivityResult under
           // request code 12345.
           case  R.id.changePhoto:
               Intent picintent = new Intent(
                       Intent.ACTION_PICK,
                       MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
               startActivityForResult(picintent, 12345);
               break;

            case R.id.swip:

                // Swapping needs two view ids. clickfirst and clicksecond are static and read
                // here, and 0 means no view has been chosen.
                if (clickfirst!=0&&clicksecond!=0)
                {
                    // The two flags say whether each id belongs to a PorterShapeImageView or a
                    // TouchImageView_3. Each of the four branches looks up the right type and
                    // exchanges the two bitmaps, which must be BitmapDrawables.
                    if (isfirstporter&&issecondporter)
                    {
                        porterShapeImageView_1 = (PorterShapeImageView) findViewById(clickfirst);
                        porterShapeImageView_2 = (PorterShapeImageView) findViewById(clicksecond);
                        BitmapDrawable bitmapDrawable1 = (BitmapDrawable) porterShapeImageView_1.getDrawable();
                        BitmapDrawable bitmapDrawable2 = (BitmapDrawable) porterShapeImageView_2.getDrawable();
                        Bitmap bitmap1 = bitmapDrawable1.getBitmap();
                        Bitmap bitmap2 = bitmapDrawable2.getBitmap();
                        porterShapeImageView_1.setImageBitmap(bitmap2);
                        porterShapeImageView_2.setImageBitmap(bitmap1);
                    }else if (!isfirstporter&&!issecondporter)
                    {
                        touchImageView_1=(TouchImageView_3)findViewById(clickfirst);
                        touchImageView_2=(TouchImageView_3)findViewById(clicksecond);

                        BitmapDrawable bitmapDrawable1 = (BitmapDrawable) touchImageView_1.getDrawable();
                        BitmapDrawable bitmapDrawable2 = (BitmapDrawable) touchImageView_2.getDrawable();
                        Bitmap bitmap1 = bitmapDrawable1.getBitmap();
                        Bitmap bitmap2 = bitmapDrawable2.getBitmap();
                        touchImageView_1.setImageBitmap(bitmap2);
                        touchImageView_2.setImageBitmap(bitmap1);
                    }else if (isfirstporter&&!issecondporter)
                    {
                        porterShapeImageView_1 = (PorterShapeImageView) findViewById(clickfirst);
                        touchImageView_2=(TouchImageView_3)findViewById(clicksecond);
                        BitmapDrawable bitmapDrawable1 = (BitmapDrawable) porterShapeImageView_1.getDrawable();
                        BitmapDrawable bitmapDrawable2 = (BitmapDrawable) touchImageView_2.getDrawable();
                        Bitmap bitmap1 = bitmapDrawable1.getBitmap();
                        Bitmap bitmap2 = bitmapDrawable2.getBitmap();
                        porterShapeImageView_1.setImageBitmap(bitmap2);
                        touchImageView_2.setImageBitmap(bitmap1);
                    }else
                    {
                        touchImageView_1=(TouchImageView_3)findViewById(clickfirst);
                        porterShapeImageView_2 = (PorterShapeImageView) findViewById(clicksecond);
                        BitmapDrawable bitmapDrawable1 = (BitmapDrawable) touchImageView_1.getDrawable();
                        BitmapDrawable bitmapDrawable2 = (BitmapDrawable) porterShapeImageView_2.getDrawable();
                        Bitmap bitmap1 = bitmapDrawable1.getBitmap();
                        Bitmap bitmap2 = bitmapDrawable2.getBitmap();
                        touchImageView_1.setImageBitmap(bitmap2);
                        porterShapeImageView_2.setImageBitmap(bitmap1);
                    }

                }

                break;

            // Opens empty text entry with the keyboard. Each visit installs a new txtDone handler,
            // which replaces any handler set by the keyboard button or the edit icon.
            case R.id.ly_text:
                eventFIrebaseLog.setLog("click_ON_Text_Button");
                edtText.setText(null);
                layout_text.setVisibility(View.VISIBLE);
                edtText.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                txtDone.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                         hideKeyboard(N_3dframeeditor.this);
                        // The panel changes run 200 ms after the keyboard is asked to hide. The
                        // keyboard listener in onCreate also hides layout_text when the keyboard
                        // closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                bottomtextfunction.setVisibility(View.VISIBLE);
                                layout_text.setVisibility(View.GONE);
                                (viewTemplateTopBar).setEnabled(false);
                                ((LinearLayout) findViewById(R.id.layout_mainTextborder)).setVisibility( View.VISIBLE);
                                ((FrameLayout) findViewById(R.id.fg_editor_text_control_rl)).setVisibility(View.VISIBLE);
                                // Text that is empty after trimming adds no sticker and hides the
                                // bottom text bar again.
                                if (edtText.getText().toString().trim().length() == 0) {
                                    bottomtextfunction.setVisibility(View.GONE);
                                } else {
                                    // A new text starts with font 26.ttf, white colour, rotation
                                    // 0, and the 0.5 values as its position and size fractions.
                                    TextItem item =
                                            new TextItem(edtText.getText().toString(), "26.ttf", 0.5f, 0.5f, 0.5f, 0.5f, 40.0f, "#ffffff", 0.0f);

                                    float mulX = N_3dframeeditor.this.mulX;
                                    float mulY = N_3dframeeditor.this.mulY;
                                    int screenWidth = N_3dframeeditor.this.screenWidth;
                                    // The height starts from screenWidth, so the box begins as a
                                    // square and is shrunk along one axis. With mulX = mulY = 1
                                    // and a screen 1080 wide, the box stays 1080 × 1080.
                                    int screenHeight = N_3dframeeditor.this.screenWidth;
                                    if (mulX > mulY) {
                                        screenHeight = (int) (((float) screenWidth) * (mulY / mulX));
                                    } else {
                                        screenWidth = (int) (((float) screenHeight) * (mulX / mulY));
                                    }
                                    // The blank bitmap is the item's width fraction of the box
                                    // width by its height fraction of the box height. For example,
                                    // fractions of 0.5 in a 1080 square give 540 × 540.
                                    Bitmap textBitmap = Bitmap.createBitmap((int) (item.getWidth() * ((float) screenWidth)), (int) (item.getHeight() * ((float) screenHeight)), Bitmap.Config.ARGB_8888);
                                    Typeface typeface = Typeface.createFromAsset(N_3dframeeditor.this.getAssets(), item.getTypeFace());
                                    N_3dframeeditor.this.addTextFromTemplate(N_3dframeeditor.this, item, typeface, textBitmap, screenWidth, screenHeight, 0, 0, item.getXpos(), item.getYpos(), 0.0f);

                                }
                            }
                        }, 200);
                    }
                });
                break;
        }

        // Read after the first switch, so the styling cases below act on the sticker selected at
        // the time of the click.
        com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker = getcurrentSticker();
        StickerView currentStickerView = getcurrentStickerView();

        switch (v.getId()) {

            // Reopens text entry, filled with the selected TextSticker's text. The new txtDone
            // handler writes the edited text back into that same sticker.
            case R.id.iv_keyboard:
                fg_editor_text_control_rl.setVisibility(View.GONE);
                layout_text.setVisibility(View.VISIBLE);
                String listforenteredname = ((TextSticker) getcurrentSticker()).getText();
                Log.e("srttrtrt", listforenteredname + "...");
                layout_text.setVisibility(View.VISIBLE);
                seekbar_opacity.setVisibility(View.GONE);
                edtText.setFocusable(true);
                edtText.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                edtText.setText(listforenteredname);
                reset_shadow.hide();
                (viewTemplateTopBar).setEnabled(false);
                txtDone.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        layout_text.setVisibility( View.GONE);
                        (viewTemplateTopBar).setEnabled(false);
                        ((LinearLayout) findViewById(R.id.layout_mainTextborder)).setVisibility( View.VISIBLE);
                        hideKeyboard(N_3dframeeditor.this);

                        com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker = getcurrentSticker();
                        StickerView currentStickerView = getcurrentStickerView();
                        // getcurrentStickerView returns sfcView_faces, so this branch is taken
                        // once the view is bound. The else branch adds a new TextSticker instead.
                        if (currentStickerView != null) {
                            ((TextSticker) currentSticker).setText(edtText.getText().toString());
                            ((TextSticker) currentSticker).resizeText();
                            currentStickerView.replace(currentSticker);
                            currentStickerView.invalidate();
                        }else {
                            TextItem item =
                                    new TextItem(edtText.getText().toString());

                            Bitmap textBitmap = Bitmap.createBitmap((int) (item.getWidth() * 0.5f), (int) (item.getHeight() * 0.5f), Bitmap.Config.ARGB_8888);
                            N_3dframeeditor.this.addSticker(N_3dframeeditor.this,textBitmap,item );

                        }
                    }
                });
                break;
            // Each styling tab below makes its own set of panels visible and hides the rest. Font
            // shows only the font list.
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

            case R.id.iv_color:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);
                gridBackground.setVisibility(View.GONE);
                framelinecolorpicker.setVisibility(View.GONE);
                picker.setVisibility(View.VISIBLE);
                linear_seekbar.setVisibility(View.GONE);
                 reset_shadow.hide();
                FrameColor.setVisibility(View.VISIBLE);
                break;
            // Opening the shadow tab gives the selected text a starting shadow: radius 1, offsets
            // 8 and 8, black. It then shows the shadow colour grid and the reset button.
            case R.id.iv_pattern:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);

                TextSticker textSticker2= (TextSticker) currentSticker;
                // Each restyle follows the same four steps: set the property, resizeText, replace
                // the sticker in its view, then invalidate, so the view redraws with the new size
                // and look.
                textSticker2.setShadow(1, 8,   8, Color.BLACK);
                textSticker2.resizeText();
                currentStickerView.replace(currentSticker);
                currentStickerView.invalidate();
                gridBackground.setVisibility(View.VISIBLE);
                framelinecolorpicker.setVisibility(View.VISIBLE);
                linear_seekbar.setVisibility(View.GONE);
                picker.setVisibility(View.VISIBLE);
                frameFunction.setVisibility(View.VISIBLE);
                arrowLayout.setVisibility(View.GONE);
                 FrameColor.setVisibility(View.GONE);
                reset_shadow.show();
                break;
            case R.id.iv_right:
                bottomtextfunction.setVisibility(View.GONE);
                fg_editor_text_control_rl.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                 reset_shadow.hide();
                break;
            case R.id.iv_opacity:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);
                gridBackground.setVisibility(View.GONE);
                framelinecolorpicker.setVisibility(View.GONE);
                picker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.VISIBLE);
                seekbar_opacity.setVisibility(View.VISIBLE);
                FrameColor.setVisibility(View.GONE);
                 reset_shadow.hide();
                break;


            // The arrows move the shadow in 2-pixel steps. Left adds 2 to dx, right subtracts 2,
            // up adds 2 to dy and down subtracts 2. For example, after the shadow tab sets dx = 8,
            // two taps on left give 12.
            case R.id.ic_leftarrow:
                TextSticker textSticker3 = (TextSticker) currentSticker;
                textSticker3.setShadow(textSticker3.getRadius(), textSticker3.getDx() + 2, textSticker3.getDy(), textSticker3.getColor());
                textSticker3.resizeText();
                currentStickerView.replace(currentSticker);
                currentStickerView.invalidate();
                break;
            case R.id.ic_rightarrow:
                TextSticker textSticker4 = (TextSticker) currentSticker;
                textSticker4.setShadow(textSticker4.getRadius(), textSticker4.getDx() - 2, textSticker4.getDy(), textSticker4.getColor());
                textSticker4.resizeText();
                currentStickerView.replace(currentSticker);
                currentStickerView.invalidate();
                break;
            case R.id.ic_uparrow:
                TextSticker textSticker5 = (TextSticker) currentSticker;
                textSticker5.setShadow(textSticker5.getRadius(), textSticker5.getDx(), textSticker5.getDy() + 2, textSticker5.getColor());
                textSticker5.resizeText();
                currentStickerView.replace(currentSticker);
                currentStickerView.invalidate();
                break;
            case R.id.ic_downarrow:
                TextSticker textSticker6 = (TextSticker) currentSticker;
                textSticker6.setShadow(textSticker6.getRadius(), textSticker6.getDx(), textSticker6.getDy() - 2, textSticker6.getColor());
                textSticker6.resizeText();
                currentStickerView.replace(currentSticker);
                currentStickerView.invalidate();
                break;
            // Resets the shadow to radius 0 and offsets 0 with black as the colour.
            case R.id.reset_shadow:
                TextSticker textSticker7 = (TextSticker) currentSticker;
                textSticker7.setShadow(0, 0,   0, Color.BLACK);
                textSticker7.resizeText();
                currentStickerView.replace(currentSticker);
                currentStickerView.invalidate();
        }

    }

    /**
     * Floating button that resets the shadow. It is shown only while the shadow tab is open.
     */
    FloatingActionButton reset_shadow;

    /**
     * Stretches the bitmap to exactly newWidth × newHeight without keeping its aspect ratio. For
     * example, 200 × 100 to 400 × 400 scales by 2 horizontally and 4 vertically. The input bitmap
     * is recycled, so the caller must not draw it again.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
        bm.recycle();
        return resizedBitmap;
    }

    /**
     * Hides the template list, the swap layout and the bottom sub-function list, and empties
     * ly_sub_function. It runs at the start of every onClick and when 'total' is tapped.
     */
    private void reset() {
        n_templetlist.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.GONE);
        editorlistview.setVisibility(View.GONE);
        ly_sub_function.removeAllViews();
    }

    /**
     * Back closes the innermost open layer first, in this order: text entry, then the text styling
     * bar, then the sticker picker. Only when none of them is open does it show the exit
     * confirmation.
     */
    @Override
    public void onBackPressed() {
        if (layout_text.getVisibility() == View.VISIBLE) {
            layout_text.setVisibility(View.GONE);
            return;
        }else  if (bottomtextfunction.getVisibility()==View.VISIBLE) {
            bottomtextfunction.setVisibility(View.GONE);
            return;
        }else if (layout_sticker.getVisibility()==View.VISIBLE)
        {
            layout_sticker.setVisibility(View.GONE);
        }else{
            onBackImpl();
        }
    }


    /**
     * Static panel holder, bound in addtext and cleared in onDestroy under the same check as
     * bottomtextfunction.
     */
    public static FrameLayout seekbarlayout;
    private HorizontalListView picker;
    /**
     * Swatch list shared by the shadow and text colour grids. Index 0 is the colour-wheel icon
     * file, and tapping it opens a colour dialog. Indexes 1 to 10 are hex strings passed to
     * Color.parseColor.
     */
    public static String[] mcolors = {"ic_color_wheel.png", "#FF007F", "#FF0000", "#FF7F00", "#FFFF00", "#00FF00", "#00FFFF", "#007FFF", "#0000FF", "#7F00FF", "#FF00FF"};

    /**
     * Pattern images; the texture grid position indexes this array directly.
     */
    int[] pattern_texture = {R.drawable.basic_1, R.drawable.basic_2, R.drawable.basic_3, R.drawable.basic_14, R.drawable.basic_15, R.drawable.basic_13, R.drawable.basic_12, R.drawable.basic_6, R.drawable.basic_9, R.drawable.basic_10};
    /**
     * Labels for the shadow tabs. Position 0 shows the colour grid and position 1 shows the arrow
     * pad.
     */
    String[] shadow_functiontext = new String[]{"Color", "Position"};
    /**
     * Labels for the colour tabs. Positions 0, 1 and 2 show solid colours, a two-colour gradient
     * and textures.
     */
    String[] color_functiontext = new String[]{"Color", "Gredient", "Texture"};
    /**
     * Listeners that receive each StickerStateCallback event after this activity has handled it.
     * Each relay loop checks the list for null first.
     */
    private List<StickerStateCallback> stickerStateCallSpreaders;


    /**
     * Before relaying, removes the current face's bitmap from stickerBitmapList and recycles it.
     * Setting the local to null after a match means no later entry can match, so at most one entry
     * is removed.
     */
    @Override
    public void editButtonClicked() {
        if (mCurrentFace != null) {
            Bitmap mCurrentBitmap = mCurrentFace.getBitmap();
            for (int i = 0; i < stickerBitmapList.size(); i++) {
                if (mCurrentBitmap == stickerBitmapList.get(i)) {
                    stickerBitmapList.remove(mCurrentBitmap);
                    mCurrentBitmap.recycle();
                    mCurrentBitmap = null;
                }
            }
            mCurrentFace = null;
        }
        if (stickerStateCallSpreaders != null) {
            Iterator it = stickerStateCallSpreaders.iterator();
            while (it.hasNext()) {
                ((StickerStateCallback) it.next()).editButtonClicked();
            }
        }
    }


    /**
     * Only records the touched sticker as the current face; nothing is relayed.
     */
    @Override
    public void onImageDown(Sticker stickerView) {
        mCurrentFace = stickerView;

    }

    @Override
    public void onDoubleClicked() {
        if (stickerStateCallSpreaders != null) {
            Iterator it = stickerStateCallSpreaders.iterator();
            while (it.hasNext()) {
                ((StickerStateCallback) it.next()).onDoubleClicked();
            }
        }
    }



    /**
     * Records the selection, then passes it on to every relayed listener.
     */
    @Override
    public void stickerSelected(Sticker currentSticker) {
        mCurrentFace = currentSticker;
        if (stickerStateCallSpreaders != null) {
            Iterator it = stickerStateCallSpreaders.iterator();
            while (it.hasNext()) {
                ((StickerStateCallback) it.next()).stickerSelected(currentSticker);
            }
        }
    }

    @Override
    public void noStickerSelected() {

        mCurrentFace = null;
        if (stickerStateCallSpreaders != null) {
            Iterator it = stickerStateCallSpreaders.iterator();
            while (it.hasNext()) {
                ((StickerStateCallback) it.next()).noStickerSelected();
            }
        }
    }


    /**
     * Receives the AsyncBitmapsCrop callbacks: start shows the progress dialog, failure dismisses
     * it, and success builds the collage.
     */
    class BitmapCropListener implements AsyncBitmapsCrop.OnBitmapCropListener {

        BitmapCropListener() {
        }

        public void onBitmapCriopFaile() {
            dismissProcessDialog();
        }

        public void onBitmapCropStart() {
            showProcessDialog();
        }

        public void onBitmapCropSuccess(List<Bitmap> Bitmaps) {
            Log.e("successs...", Bitmaps.size() + ":Bitmaps.....");
            // The cropped bitmaps go into static fields. mSrcBitmapsCopy holds mutable deep copies
            // with the same config, so the originals in mSrcBitmaps can later be replaced one by
            // one from onActivityResult.
            mSrcBitmaps = Bitmaps;
            mSrcBitmapsCopy=new ArrayList<>();
            for (int i = 0; i < mSrcBitmaps.size(); i++) {
                mSrcBitmapsCopy.add(mSrcBitmaps.get(i).copy(mSrcBitmaps.get(i).getConfig(), true));
            }
            Log.e("mSrcBitmaps", mSrcBitmaps.toString() + ":");
            Log.e("mSrcBitmapsCopy", mSrcBitmapsCopy.toString() + ":");

            if (mSrcBitmaps == null || mSrcBitmaps.size() < 1) {
                Toast.makeText(N_3dframeeditor.this, "Image is not exist!", Toast.LENGTH_LONG).show();
                dismissProcessDialog();
                return;
            }
                // The collage is laid out only when the template has a background. Its size comes
                // from the ImageView that shows that background.
                if (templateModel.getBgUrl() != null) {
                    final ImageView imageView = (ImageView) N_3dframeeditor.this.findViewById(R.id.imageView);
                    Picasso.get().load(new File(N_3dframeeditor.this.getFile(N_3dframeeditor.this.templateModel.getBgUrl()))).into(imageView);
                    // Picasso loads asynchronously, so the listener waits until the ImageView has
                    // a non-zero measured height and then removes itself, which makes the setup
                    // below run once.
                    imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            if (imageView.getMeasuredHeight() > 0) {
                                imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                int width = imageView.getMeasuredWidth();
                                int height = imageView.getMeasuredHeight();
                                // tlView is resized to match the background exactly, and its
                                // container size, the template size and the bitmaps are passed to
                                // setCollageStyle so the cells line up with the frame.
                                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tlView.getLayoutParams();
                                lp.width = width;
                                lp.height = height;
                                N_3dframeeditor.this.screenscale = ((float) width) / ((float) height);
                                containerWidth = lp.width;
                                containerHeight = lp.height;

                                // The background is also decoded directly from the template file
                                // for tlView. If decoding fails, tlView keeps no background
                                // bitmap.
                                Bitmap bgBitmap = BitmapFactory.decodeFile(getFile(templateModel.getBgUrl()));


                                TemplateRes res = mtlManager.getRes(background);



                                tlView.setCollageStyle(res, containerHeight, containerWidth, templateModel.getWidth(), templateModel.getHeight());
                                tlView.imagecount = mSrcBitmaps.size();
                                tlView.setBitmapList(mSrcBitmaps);
                                tlView.setCollageImages(mSrcBitmaps, true);

                                if (bgBitmap != null) {
                                    tlView.setBackgroundImageBitmap(bgBitmap, false);

                                }
                            }
                        }
                    });
                }
                // Tapping a cell records its index and bitmap and starts N_3dimageeditor for
                // CHANGEPICK. This listener is set even when the template has no background.
                tlView.setItemOnClickListener(new TemplateViewlENSE.OnItemClickListener() {

                    @Override
                    public void ItemClick(int position, View view, String path) {
                        Log.e("lense", "onCollageViewItemClick: "+position );
                        mSrcBitmapsposition= position;
                        editedBitmap= tlView.getSelBitmap();
                        Intent intent1 = new Intent(N_3dframeeditor.this, N_3dimageeditor.class);

                        startActivityForResult(intent1,CHANGEPICK);
                    }
                });

                // The dialog is dismissed right after the layout listener is registered, without
                // waiting for it to run.
                dismissProcessDialog();



        }
    }
    /**
     * Colour dialog that starts from Constant.color. On "ok" it saves the choice back to
     * Constant.color and applies it to tvEnteredname's text and hint.
     */
    private void showColorPickerDialogDemo() {
        int selectedColor = Constant.color;

        ColorPickerDialogBuilder
                .with(N_3dframeeditor.this)
                .setTitle("Choose color")
                .initialColor(selectedColor)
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
                        Constant.color=selectedColor;
                        tvEnteredname.setTextColor(selectedColor);
                        tvEnteredname.setTextColor(selectedColor);
                        tvEnteredname.setHintTextColor(selectedColor);
                        StringBuilder sb;
                        if (allColors != null) {
                            sb = null;
                            for (Integer color : allColors) {
                                if (color != null) {
                                    if (sb == null) {
                                        sb = new StringBuilder("Color List:");
                                    }
                                    sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                }
                            }
                        }
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .showColorEdit(true)
                .setColorEditTextColor(getResources().getColor(android.R.color.holo_blue_bright))
                .build()
                .show();
    }

    /**
     * Renders one line of text into a new bitmap. The text starts at x = 0 with its baseline at
     * -ascent, and 100.5 is added to both sizes before truncation, which leaves about 100 pixels
     * of room to the right and below. For example, a width of 200, ascent of -30 and descent of 8
     * give a 300 × 138 bitmap.
     */
    public Bitmap textAsBitmap(String text, float textSize, int textColor, Typeface tface) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(tface);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent();
        Bitmap image = Bitmap.createBitmap((int) (paint.measureText(text) + 100.5f), (int) ((baseline + paint.descent()) + 100.5f), Bitmap.Config.ARGB_8888);
        new Canvas(image).drawText(text, 0.0f, baseline, paint);
        return image;
    }

    /**
     * Same sizing as textAsBitmap, but first fills the bitmap with the given image stretched to
     * that size. The image passes through getResizedBitmap, so the caller's bitmap is recycled.
     */
    public Bitmap textAsBitmapBg(String text, float textSize, int textColor, Typeface tface,Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(tface);
        paint.setTextAlign(Paint.Align.LEFT);
        float baseline = -paint.ascent();
        int width = (int) (paint.measureText(text) + 100.5f);
        int height = (int) ((baseline + paint.descent()) + 100.5f);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawBitmap(getResizedBitmap(bitmap,width,height), 0.0f, 0.0f, paint);
        canvas.drawText(text, 0.0f, baseline, paint);
        return image;
    }
    /**
     * Replaces the text of the currently selected sticker on sfcView_faces, resizes it and
     * redraws. The current sticker must be a TextSticker.
     */
    public void replace(String text) {
        com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker = sfcView_faces.getCurrentSticker();

        ((TextSticker) currentSticker).setText(text);
        ((TextSticker) currentSticker).resizeText();
        sfcView_faces.replace(currentSticker);
        sfcView_faces.invalidate();
    }

    HorizontalListView n_templetlist;
    N_templetadapter n_templetadapter;
    /**
     * Adapter for the template strip. It inflates a fresh n_item1 row for each position with the
     * drawable id photo[position], and getItem returns the position itself.
     */
    class N_templetadapter extends BaseAdapter {
        int[] photo;

        N_templetadapter(int[] photo) {
            this.photo = photo;
        }

        @Override
        public int getCount() {
            return photo.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View rootView = inflater.inflate(R.layout.n_item1, parent, false);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.n_itemimage);
            imageView.setImageResource(photo[position]);
            return rootView;
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    AlertDialog textaddDialog;

    /**
     * Order matters here. The layout is set before any lookup, templateModel and mtlManager are
     * ready before cropping starts, and addtext runs before initViewsticker. Cropping runs
     * asynchronously, so its listener fires after this method has bound tlView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main3dlayout);
        eventFIrebaseLog = new EventFIrebaseLog(this);
        Banner.Admob(N_3dframeeditor.this, (RelativeLayout) findViewById(R.id.ad_container));
        base_am_interstial_new = new Base_am_interstial_new(N_3dframeeditor.this);
        tinyDB = new TinyDB(this);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);


        // Closing the keyboard by any route also closes the text entry layer, so it does not stay
        // open without a keyboard.
        KeyboardVisibilityEvent.setEventListener(
                this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        if (!isOpen) {
                            if (layout_text != null && layout_text.getVisibility() == View.VISIBLE) {
                                layout_text.setVisibility(View.GONE);
                            }
                        }
                    }
                });
        screenHeight = ScreenInfoUtil.screenHeight(N_3dframeeditor.this);
        screenWidth = ScreenInfoUtil.screenWidth(N_3dframeeditor.this);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The "uris" extra must be a string list. Each entry is parsed into a Uri for cropping.
        List list = getIntent().getStringArrayListExtra("uris");
      this.uris = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            uris.add(Uri.parse((String) list.get(i)));
        }
        Log.e("Uri",uris.toString()+":");
        stickerBitmapList = new ArrayList<>();

        frameLayout = findViewById(R.id.image);
        tlView = findViewById(R.id.templateView);
        templateModel = Constant.templateModel;

        mtlManager = new TemplateManager_new((Context) this, templateModel);

        // The crop edge shrinks as more images are picked; see getCollageCropSize.
        AsyncBitmapsCrop.AsyncBitmapCropExecute(N_3dframeeditor.this, uris, getCollageCropSize(uris.size()), new BitmapCropListener());
        LayoutInflater inflater = (LayoutInflater) getSystemService("layout_inflater");

        sfcView_faces = findViewById(R.id.img_facial);

        // The same settings are applied again by initStickerView whenever a sticker is added or
        // clicked.
        sfcView_faces.setBackgroundColor(Color.TRANSPARENT);
        sfcView_faces.setLocked(false);
        sfcView_faces.setConstrained(true);
        sfcView_faces.setOnStickerOperationListener(new StickerOperationListener());
        stickerStateCallSpreaders = new ArrayList();

        viewTemplateTopBar = (TemplateTopBar) findViewById(R.id.templateTopBar);
        viewTemplateTopBar.setOnTemplateTopBarListener(new TemplateTopBar.OnTemplateTopBarListener() {
            @Override
            public void onTopItemClick(TemplateTopBar.TemplateTopBarType type) {
                if (type == TemplateTopBar.TemplateTopBarType.TOP_BACK) {
                    onBackImpl();
                }
                if (type == TemplateTopBar.TemplateTopBarType.TOP_STORE) {

                    // The store button does something only when the shared preference "bool" is
                    // true; otherwise the tap is ignored.
                    boolean boolCheack = preferences.getBoolean("bool", false);

                    if (boolCheack) {

                        Intent intent = new Intent(N_3dframeeditor.this, NativeAdListActivity.class);
                        startActivity(intent);
                    }
                }

                if (type == TemplateTopBar.TemplateTopBarType.Top_Pro) {
                    new PremiumProDialog().createRateDialog(N_3dframeeditor.this).show();
                }
                if (type == TemplateTopBar.TemplateTopBarType.TOP_SHARE) {

                    // Share starts LongOperation, which captures 'total', writes it to storage and
                    // then opens ShareActivity.
                    sfcView_faces.invalidate();
                    new LongOperation().execute("");

                }
            }
        });

          total = findViewById(R.id.total);
        ly_sub_function = findViewById(R.id.ly_sub_function);
        ly_template = findViewById(R.id.ly_template);
        ly_text = findViewById(R.id.ly_text);
        ly_sticker = findViewById(R.id.ly_sticker);
        editorlistview = (LinearLayout) findViewById(R.id.bottomSubFunctions);
        swipeLayout = (RelativeLayout) findViewById(R.id.swiplayout);

        iveffect = findViewById(R.id.effect);
        ivrotate = findViewById(R.id.rorate);
        ivmirror = findViewById(R.id.mirror);
        ivclose = findViewById(R.id.dismis);
        ivcontrast = findViewById(R.id.contrast);
        ivblend = findViewById(R.id.blend);
        ivreset = findViewById(R.id.reset);
        ivblur = findViewById(R.id.blur);
        ivSharp = findViewById(R.id.sharpen);
        ivphoto = findViewById(R.id.changePhoto);
        ivswipe = findViewById(R.id.swip);

        ivphoto.setOnClickListener(N_3dframeeditor.this);
        ivswipe.setOnClickListener(N_3dframeeditor.this);
        ivclose.setOnClickListener(N_3dframeeditor.this);

        n_templetlist=(HorizontalListView)findViewById(R.id.n_templetlist);

        total.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                reset();

            }
        });


        n_templetlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LayoutInflater inflater = (LayoutInflater) getSystemService(N_3dframeeditor.LAYOUT_INFLATER_SERVICE);
            }
        });

        ly_template.setOnClickListener(this);
        ly_text.setOnClickListener(this);
        ly_sticker.setOnClickListener(this);

        addtext();
        initViewsticker();
    }



    /**
     * Binds the text styling panel and wires its listeners. These cover the shadow tabs, blur and
     * opacity seekbars, colour tabs, textures, fonts, gradient swatches, colour grids and text
     * entry cancel. Almost every handler reads the current sticker from sfcView_faces and treats
     * it as a TextSticker.
     */
    public void addtext() {
        bottomtextfunction = findViewById(R.id.bottomtextfunction);
        layout_mainTextborder = findViewById(R.id.layout_mainTextborder);
        fg_editor_text_control_rl = findViewById(R.id.fg_editor_text_control_rl);
        edtText = findViewById(R.id.edt_text);
        txtDone = findViewById(R.id.txtDone);
        txtCancel = findViewById(R.id.txtCancel);


        ivKeyboard = findViewById(R.id.iv_keyboard);
        ivFont = findViewById(R.id.iv_font);
        ivColor = findViewById(R.id.iv_color);
        ivPattern = findViewById(R.id.iv_pattern);
        ivRight = findViewById(R.id.iv_right);


        color_function = findViewById(R.id.color_function);
        color_function.setAdapter(new ColorFunctionAdapter(this, color_functiontext));
        framelinecolorpicker = findViewById(R.id.framelinecolorpicker);
        picker = findViewById(R.id.picker);
        Gredient = findViewById(R.id.Gredient);
        firstColor = findViewById(R.id.firstColor);
        secondColor = findViewById(R.id.secondColor);
        texture = findViewById(R.id.texture);

        FrameColor = findViewById(R.id.FrameColor);
        ly_sub_function = findViewById(R.id.ly_sub_function);
        seekbarlayout=findViewById(R.id.seekbarlayout);
        layout_text = findViewById(R.id.layout_text);
        gridFont = findViewById(R.id.gridViewFont);
        shadow_function = findViewById(R.id.shadow_function);


        gridBackground = findViewById(R.id.gridViewBackground);


        seekbar_opacity = findViewById(R.id.seekbar_opacity);
        iv_opacity = findViewById(R.id.iv_opacity);
        arrowLayout = findViewById(R.id.arrowLayout);
        ic_leftarrow = findViewById(R.id.ic_leftarrow);
        ic_rightarrow = findViewById(R.id.ic_rightarrow);
        ic_uparrow = findViewById(R.id.ic_uparrow);
        ic_downarrow = findViewById(R.id.ic_downarrow);
        frameFunction = findViewById(R.id.frameFunction);
        shadowblurSeekbar = findViewById(R.id.shadowblurSeekbar);
        linear_seekbar = findViewById(R.id.linear_seekbar);

        gridFont.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The font list shows the asset names in style1, so a click position indexes straight into
        // that array.
        FOntaAdapter fOntaAdapter=new FOntaAdapter(this,(style1));
        gridFont.setAdapter(fOntaAdapter);

        ic_leftarrow.setOnClickListener(this);
        ic_rightarrow.setOnClickListener(this);
        ic_uparrow.setOnClickListener(this);
        ic_downarrow.setOnClickListener(this);
        reset_shadow = findViewById(R.id.reset_shadow);

        reset_shadow.setOnClickListener(this);
        // Shadow tabs: position 0 shows the colour grid, 1 the arrow pad and 2 the blur seekbar.
        // Each hides the other two.
        shadow_function.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {

                    frameFunction.setVisibility(View.VISIBLE);
                    gridBackground.setVisibility(View.VISIBLE);
                    arrowLayout.setVisibility(View.GONE);
                    shadowblurSeekbar.setVisibility(View.GONE);


                }
                if (position == 1) {

                    frameFunction.setVisibility(View.VISIBLE);
                    arrowLayout.setVisibility(View.VISIBLE);
                    shadowblurSeekbar.setVisibility(View.GONE);
                    gridBackground.setVisibility(View.GONE);

                }
                if (position == 2) {
                    frameFunction.setVisibility(View.VISIBLE);
                    shadowblurSeekbar.setVisibility(View.VISIBLE);
                    gridBackground.setVisibility(View.GONE);
                    arrowLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // Every progress change, up or down, adds 1 to the shadow radius. The progress value
        // itself is not used, so dragging back and forth keeps increasing the blur.
        shadowblurSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker = getcurrentSticker();
                StickerView currentStickerView = getcurrentStickerView();
                TextSticker textSticker = (TextSticker) currentSticker;
                textSticker.setShadow(textSticker.getRadius()+1, textSticker.getDx(), textSticker.getDy(), textSticker.getColor());
                textSticker.resizeText();
                currentStickerView.replace(currentSticker);
                currentStickerView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
        shadow_function.setAdapter(new ImageBackgroundAdapter(this, shadow_functiontext));
        gridBackground.setAdapter(new GalleryImageAdapterEffect(this, mcolors));
        texture.setAdapter(new TextureAdapter(this, pattern_texture));

        picker.setAdapter(new GalleryImageAdapterEffect(this, mcolors));
        // Colour tabs: 0 shows solid swatches, 1 shows the gradient swatches, 2 shows textures.
        color_function.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    picker.setVisibility(View.VISIBLE);
                    texture.setVisibility(View.GONE);
                    Gredient.setVisibility(View.GONE);

                }
                if (position == 1) {
                    picker.setVisibility(View.GONE);
                    texture.setVisibility(View.GONE);
                    Gredient.setVisibility(View.VISIBLE);
                    // Choosing the gradient tab resets both swatches to black and white and
                    // applies a black-to-white gradient to the selected text straight away.
                    firstColor.setBackgroundColor(Color.BLACK);
                    secondColor.setBackgroundColor(Color.WHITE);
                    com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker2 = getcurrentSticker();
                    StickerView currentStickerView2 = getcurrentStickerView();
                    TextSticker textSticker6 = (TextSticker) currentSticker2;
                    textSticker6.setshaderGreident(Color.BLACK, Color.WHITE);
                    textSticker6.resizeText();
                    currentStickerView2.replace(currentSticker2);
                    currentStickerView2.invalidate();
                }
                if (position == 2) {
                    picker.setVisibility(View.GONE);
                    texture.setVisibility(View.VISIBLE);
                    Gredient.setVisibility(View.GONE);


                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        // Uses the tapped pattern drawable as the text's shader. No resizeText is called because
        // the text's size does not change.
        texture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker2 = getcurrentSticker();
                StickerView currentStickerView2 = getcurrentStickerView();
                if(currentSticker2!=null) {

                    TextSticker textSticker6 = (TextSticker) currentSticker2;
                    textSticker6.setshader(BitmapFactory.decodeResource(N_3dframeeditor.this.getResources(), pattern_texture[pos]));
                    currentStickerView2.replace(currentSticker2);
                    currentStickerView2.invalidate();

                }        }
        });

        iv_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                seekbar_opacity.setVisibility(View.VISIBLE);
            }
        });
        // Opacity is the progress as a fraction of the maximum. For example, 40 of 100 gives an
        // alpha of 0.4. Nothing happens when no sticker is selected.
        seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker = getcurrentSticker();
                StickerView currentStickerView = getcurrentStickerView();
                if (currentSticker != null) {
                    float alpha = ((float) progress) / (((float) seekBar.getMax()) * 1.0f);
                    TextSticker textSticker6 = (TextSticker) currentSticker;
                    textSticker6.setAlpha(alpha);
                    currentStickerView.replace(currentSticker);
                    currentStickerView.invalidate();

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
        // Runs when a TextSticker's edit icon is tapped. It loads the sticker's text into the
        // input field and disables the top bar. Its txtDone handler writes the edited text back
        // into that same sticker, or adds a new sticker if there is no view.
        setEditClickListener(new EditClickListener() {

            @Override
            public void edit(String str, com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker, StickerView currentStickerView) {
                viewTemplateTopBar.setEnabled(false);
                Log.e("srttrtrt", str + "...");

                layout_text.setVisibility( View.VISIBLE);
                edtText.setFocusable(true);
                edtText.requestFocus();
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                edtText.setText(str);
                // Writes the unchanged text straight back into the selected sticker, which also
                // runs resizeText before the user edits anything.
                replace(edtText.getText().toString());
                txtDone.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        hideKeyboard(N_3dframeeditor.this);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                bottomtextfunction.setVisibility(View.VISIBLE);
                                layout_text.setVisibility(View.GONE);
                                (viewTemplateTopBar).setEnabled(false);
                                ((LinearLayout) findViewById(R.id.layout_mainTextborder)).setVisibility( View.VISIBLE);
                                ((FrameLayout) findViewById(R.id.fg_editor_text_control_rl)).setVisibility(View.VISIBLE);
                                if (edtText.getText().toString().trim().length() == 0) {
                                    bottomtextfunction.setVisibility(View.GONE);
                                } else {
                                    if (currentStickerView != null) {
                                        ((TextSticker) currentSticker).setText(edtText.getText().toString());
                                        ((TextSticker) currentSticker).resizeText();
                                        currentStickerView.replace(currentSticker);
                                        currentStickerView.invalidate();
                                    } else {
                                        TextItem item =
                                                new TextItem(edtText.getText().toString());
                                        Bitmap textBitmap = Bitmap.createBitmap((int) (item.getWidth() * 0.5f), (int) (item.getHeight() * 0.5f), Bitmap.Config.ARGB_8888);
                                        N_3dframeeditor.this.addSticker(N_3dframeeditor.this,textBitmap,item );
                                    }
                                }
                            }
                        }, 200);
                    }
                });

                // Each edit call registers this font handler, which replaces the one registered
                // below. Unlike that one, it does not check for a missing current sticker.
                fOntaAdapter.setClickLisetnerView(new ClickLisetnerView() {
                    @Override
                    public void onClick(int position) {
                        if (!style1[position].equals("")) {
                            Typeface typeface = Typeface.createFromAsset(getAssets(),style1[position]);

                            com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker = getcurrentSticker();
                            StickerView currentStickerView = getcurrentStickerView();

                            ((TextSticker) currentSticker).setTypeface(typeface);
                            ((TextSticker) currentSticker).resizeText();
                            currentStickerView.replace(currentSticker);
                            currentStickerView.invalidate();

                        }

                    }
                });


            }
        });


        // Default font handler. Font names that are empty strings are skipped, and nothing happens
        // when no sticker is selected.
        fOntaAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {
                if (!style1[position].equals("")) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(),style1[position]);

                    com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker = getcurrentSticker();
                    StickerView currentStickerView = getcurrentStickerView();
                    if (currentSticker != null) {
                        ((TextSticker) currentSticker).setTypeface(typeface);
                        ((TextSticker) currentSticker).resizeText();
                        currentStickerView.replace(currentSticker);
                        currentStickerView.invalidate();

                    }


                }

            }
        });


        // Picks the gradient's start colour and keeps the end colour the selected text already
        // has. secondColor below does the reverse.
        firstColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorPickerDialogBuilder
                        .with(N_3dframeeditor.this)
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
                                com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker4 = getcurrentSticker();
                                StickerView currentStickerView4 = getcurrentStickerView();
                                TextSticker textSticker8 = (TextSticker) currentSticker4;
                                textSticker8.setshaderGreident(selectedColor, textSticker8.getSecondColor());
                                textSticker8.resizeText();
                                currentStickerView4.replace(currentSticker4);
                                currentStickerView4.invalidate();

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

        secondColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorPickerDialogBuilder
                        .with(N_3dframeeditor.this)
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
                                com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker5 = getcurrentSticker();
                                StickerView currentStickerView5 = getcurrentStickerView();
                                TextSticker textSticker9 = (TextSticker) currentSticker5;
                                textSticker9.setshaderGreident(textSticker9.getFirstColor(), selectedColor);
                                textSticker9.resizeText();
                                currentStickerView5.replace(currentSticker5);
                                currentStickerView5.invalidate();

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
        // Shadow colour grid: position 0 opens a colour dialog and the other positions use mcolors
        // directly. For example, position 2 sets the shadow to #FF0000. The radius and offsets are
        // kept.
        gridBackground.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                if (pos == 0) {

                    ColorPickerDialogBuilder
                            .with(N_3dframeeditor.this)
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


                                    com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker6 = getcurrentSticker();
                                    StickerView currentStickerView6 = getcurrentStickerView();
                                    TextSticker textSticker10 = (TextSticker) currentSticker6;
                                    textSticker10.setShadow(textSticker10.getRadius(), textSticker10.getDx(),   textSticker10.getDy(), selectedColor);
                                    textSticker10.resizeText();
                                    currentStickerView6.replace(currentSticker6);
                                    currentStickerView6.invalidate();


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


                    com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker6 = getcurrentSticker();
                    StickerView currentStickerView6 = getcurrentStickerView();
                    TextSticker textSticker10 = (TextSticker) currentSticker6;
                    textSticker10.setShadow(textSticker10.getRadius(), textSticker10.getDx(),   textSticker10.getDy(), Color.parseColor(mcolors[pos]));
                    textSticker10.resizeText();
                    currentStickerView6.replace(currentSticker6);
                    currentStickerView6.invalidate();
                }
            }
        });


        // Text colour grid, laid out like the shadow grid. Position 0 opens a colour dialog, and
        // the other positions parse the hex value at mcolors[pos].
        picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                if (pos == 0) {

                    ColorPickerDialogBuilder
                            .with(N_3dframeeditor.this)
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


                                    com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker6 = getcurrentSticker();
                                    StickerView currentStickerView6 = getcurrentStickerView();
                                    TextSticker textSticker10 = (TextSticker) currentSticker6;
                                    textSticker10.setTextColor(selectedColor);
                                    currentStickerView6.replace(currentSticker6);
                                    currentStickerView6.invalidate();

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


                    com.example.intex_pc.galleryapp.stickerviewlib.Sticker currentSticker6 = getcurrentSticker();
                    StickerView currentStickerView6 = getcurrentStickerView();
                    TextSticker textSticker10 = (TextSticker) currentSticker6;
                    if (pos != 0) {
                        textSticker10.setTextColor(Color.parseColor(mcolors[pos]));

                    }                    currentStickerView6.replace(currentSticker6);
                    currentStickerView6.invalidate();
                }


            }
        });

        // Cancel leaves any sticker as it is. After the 200 ms delay it only re-enables the top
        // bar and hides text entry.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                hideKeyboard(N_3dframeeditor.this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewTemplateTopBar.setEnabled(true);
                        layout_text.setVisibility(View.GONE);
                    }
                }, 200);
            }
        });
    }

    /**
     * Loads one BaseStickerModel per category (grouped by cat_name) and shows them in the category
     * strip.
     */
    public void setAdapter() {

        baseStickerModels = new ArrayList<>();

         baseStickerModels  = SQLite.select().from(BaseStickerModel.class).
                 groupBy(BaseStickerModel_Table.cat_name).queryList();

        stickerAdapter = new StickerAdapter(this, baseStickerModels);


        recyclerViewMainSticker.setAdapter(stickerAdapter);

    }

    /**
     * Font preview adapter over style1. Each cell shows the word "Font" in its font, and tapping
     * it applies that font to tvEnteredname and stores the index in Constant.styleposition.
     */
    public class ImageAdapter extends BaseAdapter {

        public int getCount() {
            return style1.length;
        }

        public Object getItem(int arg0) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) N_3dframeeditor.this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.fontlayout, null);

            final TextView tv = (TextView) v.findViewById(R.id.grid_text);

            tv.setText("Font");
            tv.setTextSize(25);


            final Typeface type = Typeface.createFromAsset(getAssets(), style1[position]);
            tv.setTypeface(type);


            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvEnteredname.setTypeface(type);
                    Constant.styleposition = position;
                }
            });

            return v;
        }

    }

    /**
     * Font asset file names loaded with Typeface.createFromAsset. Their indexes are shared by
     * FOntaAdapter, ImageAdapter and the font click handlers.
     */
    String[] style1 = new String[]
            {

                    "4.ttf",
                    "5.ttf",
                    "7.ttf",
                    "8.ttf",
                    "9.ttf",
                    "10.ttf",
                    "11.ttf",
                    "12.ttf",
                    "13.ttf",
                    "14.ttf",
                    "15.ttf",
                    "16.ttf",
                    "17.ttf",
                    "18.otf",
                    "19.ttf",
                    "20.ttf",
                    "21.ttf",
                    "22.ttf",
                    "23.ttf",
                    "24.otf",
                    "25.ttf",
                    "26.ttf",
                    "27.ttf",
                    "28.ttf",
                    "29.ttf",
            };

    /**
     * Shows a new progress dialog fragment with the dlg_processing text. Any existing one is
     * removed through a transaction first. Exceptions, such as one thrown when showing after the
     * state has been saved, are caught and ignored, so in that case no dialog appears.
     */
    protected void showProcessDialog() {
        try {
            if (dlg != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(dlg);
                transaction.addToBackStack(null);
                transaction.commit();
                dlg = null;
            }
            if (dlg == null) {
                dlg = new ProcessDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putString("text", getResources().getString(R.string.dlg_processing));
                dlg.setArguments(bundle);
            }
            dlg.show(getSupportFragmentManager(), "process");
        } catch (Exception e) {
        }

        Log.e("dialogggggggggggggggg", "open.............");
    }

    /**
     * Dismisses the dialog allowing state loss, removes the fragment and clears dlg. Calling it
     * when no dialog is shown does nothing.
     */
    protected void dismissProcessDialog() {
        try {
            if (dlg != null) {
                dlg.dismissAllowingStateLoss();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(dlg);
                transaction.addToBackStack(null);
                transaction.commit();
                dlg = null;
            }
        } catch (Exception e) {
        }

        Log.e("dialogggggggggggggggg", "close.............");
    }

    /**
     * Keeps the text styling bar in step with the sticker view. Clicking a sticker rebuilds the
     * corner icons for its type and shows the bar only for a TextSticker. Deleting a TextSticker
     * hides the bar, as does a touch-down that reports no sticker.
     */
    class StickerOperationListener implements StickerView.OnStickerOperationListener {
        public void onStickerAdded(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }

        public void onStickerClicked(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
            initStickerView(sticker);
            if (sticker instanceof TextSticker) {
                bottomtextfunction.setVisibility(View.VISIBLE);
            }else
            {
                bottomtextfunction.setVisibility(View.GONE);
            }
        }

        public void onStickerDeleted(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
            if (sticker instanceof TextSticker) {
                bottomtextfunction.setVisibility(View.GONE);
            }
        }

        public void onStickerDragFinished(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }

        public void onStickerTouchedDown(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
            if (sticker==null)
            {
                bottomtextfunction.setVisibility(View.GONE);
            }
        }

        public void onStickerZoomFinished(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }

        public void onStickerFlipped(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }

        public void onStickerDoubleTapped(@NonNull com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker) {
        }
    }

    public void setEditClickListener(EditClickListener editClickListener) {
        this.editClickListener = editClickListener;
    }
    /**
     * Static ids and type flags used by the swap and change-photo paths. A flag is true when the
     * view for the matching id is a PorterShapeImageView rather than a TouchImageView_3.
     */
    static int currentid,clickfirst,clicksecond;
    static boolean isfirstporter=false,issecondporter=false,islastporter=false;
    /**
     * Mutable copies of the cropped bitmaps, made in onBitmapCropSuccess.
     */
    public static List<Bitmap> mSrcBitmapsCopy;

    /**
     * Index of the cell sent to N_3dimageeditor; onActivityResult writes the edited bitmap back at
     * this index.
     */
    static int mSrcBitmapsposition;
    public static List<Bitmap>  mSrcBitmaps;
    /**
     * Returns null when no sticker is selected. Most callers cast the result to TextSticker
     * straight away.
     */
    public com.example.intex_pc.galleryapp.stickerviewlib.Sticker getcurrentSticker() {
        return sfcView_faces.getCurrentSticker();
    }

    public StickerView getcurrentStickerView() {

            return sfcView_faces;
    }

    /**
     * Chooses the crop edge for the number of images: fewer images get a larger edge. For example,
     * 1 gives 960, 4 gives 600 and 9 gives 400. Any other count, including 0 or 10 and more, gives
     * 612.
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
        }
        return 612;
    }



    /**
     * Makes a TextSticker on top of a blank bitmap, sets its text and size, attaches the corner
     * icons and adds it at the StickerView's default placement.
     */
    public void addSticker(Context contex,Bitmap textBitmap, TextItem textItem) {
        TextSticker sticker = new TextSticker(contex, new BitmapDrawable(getResources(), textBitmap));

        sticker.setText(textItem.getText());
        sticker.resizeText();
        sticker.setLocked(false);
        initStickerView(sticker);
        sfcView_faces.addSticker(sticker);


    }
    /**
     * Adds an image sticker placed in a width × height box, with offsets sx and sy, a fractional
     * position xPos and yPos, and the given rotation. It then redraws.
     */
    public void addStickerFromTemplate(Bitmap textBitmap, int width, int height, int sx, int sy, float xPos, float yPos, float rotate) {
        com.example.intex_pc.galleryapp.stickerviewlib.Sticker sticker = new DrawableSticker(new BitmapDrawable(getResources(), textBitmap));
        sticker.setLocked(false);
        initStickerView(sticker);
        sfcView_faces.addSticker(sticker, width, height, sx, sy, xPos, yPos, rotate);
        sfcView_faces.invalidate();


    }

    /**
     * Builds a TextSticker from the item's text, hex colour and the given typeface, then places it
     * the same way as addStickerFromTemplate. The rotation passed to the view comes from
     * textItem.getRotate(); the rotate parameter is only logged.
     */
    public void addTextFromTemplate(Context contex,TextItem textItem, Typeface typeface, Bitmap textBitmap, int width, int height, int sx, int sy, float xPos, float yPos, float rotate) {
        TextSticker sticker = new TextSticker(contex, new BitmapDrawable(getResources(), textBitmap));

        sticker.setText(textItem.getText());
        sticker.setTextColor(Color.parseColor(textItem.getTextColor()));
        sticker.setTypeface(typeface);
        sticker.resizeText();
        sticker.setLocked(false);
        initStickerView(sticker);
        Log.e(" my vallye    ", sticker + "   " + width + "   " + height + "  " + sx + "   " + sy + "  " + xPos + "  " + yPos + "  " + rotate);
        sfcView_faces.addSticker(sticker, width, height, sx, sy, xPos, yPos, textItem.getRotate());

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // CHANGEPICK is started from a template item click. The edited image from
        // N_3dimageeditor.finalimg replaces entry mSrcBitmapsposition in mSrcBitmaps and is shown
        // in TemplateViewlENSE.m_vSel. The first call clears the old image before the new one is
        // set.
        if (requestCode == CHANGEPICK && resultCode == Activity.RESULT_OK) {
            Log.e("mSrcBitmaps", mSrcBitmaps.toString()+":");
                mSrcBitmaps.set(mSrcBitmapsposition,N_3dimageeditor.finalimg);
            if(islastporter){
                TemplateViewlENSE.m_vSel.setImageBitmapWithStatKeep(null);
                TemplateViewlENSE.m_vSel.setImageBitmap(N_3dimageeditor.finalimg,false);
                TemplateViewlENSE.m_vSel.invalidate();
            }else {
                TemplateViewlENSE.m_vSel.setImageBitmapWithStatKeep(null);
                TemplateViewlENSE.m_vSel.setImageBitmap(N_3dimageeditor.finalimg,false);
                TemplateViewlENSE.m_vSel.invalidate();
            }
            Log.e("mSrcBitmaps", mSrcBitmaps.toString()+":");




        }
        // Gallery result: loads the full-size photo and puts it into the view whose id is
        // currentid, using the view type chosen by islastporter. A failed load is only printed.
        if (resultCode == RESULT_OK && requestCode == 12345) {

            try {
                Uri image = data.getData();
                Bitmap photo = MediaStore.Images.Media.getBitmap(getContentResolver(), image);
                Log.e("Galery Bitmap:", photo.toString());
                if(islastporter){
                    porterShapeImageView_1= findViewById(currentid);

                    porterShapeImageView_1.setImageBitmap(photo);
                }else {
                    touchImageView_1=(TouchImageView_3)findViewById(currentid);
                    touchImageView_1.setImageBitmap(photo);
                }

            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Sticker manager result: the "data" extra holds a category name. The category list is
        // reloaded, the matching row is clicked to highlight it, and the grid then switches to
        // that category.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            String result = data.getExtras().getString("data");
            if (result != null) {
                notifyadapter();
                for (int i = 0; i < baseStickerModels.size(); i++) {
                    if (baseStickerModels.get(i).getCat_name().equals(result)) {

                        try {
                            // findViewHolderForAdapterPosition returns null for a row that is not
                            // laid out, and the NullPointerException caught below then skips only
                            // the highlight.
                            View subView = recyclerViewMainSticker.findViewHolderForAdapterPosition(i).itemView;
                            LinearLayout linearLayout = subView.findViewById(R.id.linear_image);
                            linearLayout.performClick();
                        } catch (NullPointerException e) {

                        }

                        break;
                    }
                }

                setSubAdapter(result);
            }
        }
    }
    /**
     * Re-queries the categories and installs a new StickerAdapter with a fresh click handler.
     * Categories added in the sticker manager show up here, and positions stay aligned with
     * baseStickerModels.
     */
    public void notifyadapter() {
        baseStickerModels = SQLite.select().from(BaseStickerModel.class).
                groupBy(BaseStickerModel_Table.cat_name).queryList();
        stickerAdapter = new StickerAdapter(this, baseStickerModels);
        stickerAdapter.setClickLisetnerView(position -> setSubAdapter(baseStickerModels.get(position).getCat_name()));
        recyclerViewMainSticker.setAdapter(stickerAdapter);
        stickerAdapter.notifyDataSetChanged();

    }
    /**
     * Hides the soft keyboard for the activity's window. When nothing has focus, a new unattached
     * View supplies the window token for the call.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);

        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }
}
