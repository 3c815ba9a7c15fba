/*
 * Hosts the crop screen. onViewCreated binds the views, wires every aspect-ratio option to one
 * shared listener, and gives the crop view the editor's shared bitmap. Choosing an option
 * re-colors the option row through abc and changes the crop view's mode or ratio. The menu's next
 * action runs cropImage, which shows a progress dialog that the callbacks dismiss. pickImage and
 * onActivityResult are a separate route that loads a picked image into the same crop view.
 */
package com.example.intex_pc.galleryapp.editor.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.activity.EditorActivity;
import com.example.intex_pc.galleryapp.editor.crop.callback.CropCallback;
import com.example.intex_pc.galleryapp.editor.crop.callback.LoadCallback;
import com.example.intex_pc.galleryapp.editor.crop.callback.SaveCallback;
import com.example.intex_pc.galleryapp.editor.crop.util.Utils;

import java.io.File;

/**
 * Crops EditorActivity.sourceBitmap, stores the result back in that static field, then finishes
 * the activity with result code RESULT_OK.
 */
public class CropFragment extends Fragment {

    /**
     * These request codes tell onActivityResult which picker returned: the first marks the generic
     * content picker, the second the document picker, whose result goes through
     * Utils.ensureUriPermission.
     */
    private static final int REQUEST_PICK_IMAGE = 10011;
    private static final int REQUEST_SAF_PICK_IMAGE = 10012;

    /**
     * Recreated by cropImage and by each accepted pick in onActivityResult. The callbacks dismiss
     * whichever dialog this field holds at that moment, so a newer dialog replaces the reference
     * to an older one.
     */
    private CropProgressDialog cropProgressDialog;

    private CropImageView mCropView;

    private LinearLayout crop_fbCobver;
    private  LinearLayout cropCustom;

    private LinearLayout cropSquare;

    private LinearLayout crop34;

    private LinearLayout crop43;

    private LinearLayout crop916;

    private LinearLayout crop169;

    private LinearLayout crop75;

    private RelativeLayout mRootLayout;

    private TextView txtFree;
    private TextView txt11;
    private TextView txt43;
    private TextView txt34;

    private TextView txt45;
    private TextView txt54;

    private TextView txtFbCover;

    private ImageView iconFbCobver;
    private ImageView iconCustom;

    private ImageView iconSquare;

    private ImageView icon43;

    private ImageView icon916;

    private ImageView icon169;
    private ImageView icon75;

    /**
     * One listener serves every ratio option and branches on the clicked view's id, so a new
     * option needs its own id branch here and a setOnClickListener call in bindViews. Each branch
     * first re-colors the row through abc, then changes the crop view. For example, tapping
     * crop_4_3 highlights icon43 and txt43 and sets a 4:3 ratio.
     */
    private final View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
             if (id == R.id.crop_square) {
                abc(iconSquare, txt11);
                mCropView.setCropMode(CropImageView.CropMode.SQUARE);

            } else if (id == R.id.crop_custom) {
                abc(iconCustom, txtFree);
                mCropView.setCropMode(CropImageView.CropMode.FREE);
            } else if (id == R.id.crop_3_4) {
                abc(icon916, txt34);
                mCropView.setCustomRatio(3, 4);
            }
            else if (id == R.id.crop_4_3) {
                 abc(icon43, txt43);
                 mCropView.setCustomRatio(4, 3);
             }else if (id == R.id.crop_45){
                 abc(icon169, txt45);
                 mCropView.setCustomRatio(4, 5);
             }
             else if (id == R.id.crop_54){
                 abc(icon75, txt54);
                 mCropView.setCustomRatio(5, 4);
             }
             else if (id == R.id.crop_fbCobver){
                 abc(iconFbCobver, txtFbCover);
                 mCropView.setCustomRatio(16, 9);
             }
        }
    };

    /**
     * After a load the dialog only needs to close, whether the load succeeds or fails.
     */
    private final LoadCallback mLoadCallback = new LoadCallback() {

        @Override
        public void onError() {
            cropProgressDialog.dismiss();
        }

        @Override
        public void onSuccess() {
            cropProgressDialog.dismiss();
        }
    };

    /**
     * On success the cropped bitmap replaces EditorActivity.sourceBitmap before the activity
     * finishes, so the caller reads the result from that static field and not from an intent. On
     * failure only the dialog closes and the user stays on this screen.
     */
    private final CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onError() {
            cropProgressDialog.dismiss();
        }

        @Override
        public void onSuccess(Bitmap cropped) {
            EditorActivity.sourceBitmap = cropped;
            cropProgressDialog.dismiss();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    };

    /**
     * An error while saving dismisses the progress dialog.
     */
    private final SaveCallback mSaveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
        }

        @Override
        public void onError() {
            cropProgressDialog.dismiss();
        }
    };

    /**
     * Looks up the option views, attaches the shared listener, then selects the square option so
     * the highlight and the crop mode start out matching. It must run after inflation, because the
     * listener and abc read these fields.
     */
    private void bindViews(View v) {
        this.mCropView = (CropImageView) v.findViewById(R.id.cropImageView);
        this.crop_fbCobver = (LinearLayout) v.findViewById(R.id.crop_fbCobver);
        this.cropCustom = (LinearLayout) v.findViewById(R.id.crop_custom);
        this.cropSquare = (LinearLayout) v.findViewById(R.id.crop_square);
        this.crop34 = (LinearLayout) v.findViewById(R.id.crop_3_4);
        this.crop43 = (LinearLayout) v.findViewById(R.id.crop_4_3);
        this.crop916 = (LinearLayout) v.findViewById(R.id.crop_45);
        this.crop169 = (LinearLayout) v.findViewById(R.id.crop_54);
        this.crop75 = (LinearLayout) v.findViewById(R.id.crop_fbCobver);
        this.mRootLayout = (RelativeLayout) v.findViewById(R.id.layout_root);
        this.txtFree = (TextView) v.findViewById(R.id.txtFree);
        this.txt11 = (TextView) v.findViewById(R.id.txt1_1);
        this.txt43 = (TextView) v.findViewById(R.id.txt4_3);
        this.txt34 = (TextView) v.findViewById(R.id.txt3_4);
        this.txt45 = (TextView) v.findViewById(R.id.txt4_5);
        this.txt54 = (TextView) v.findViewById(R.id.txt5_4);
        this.txtFbCover = (TextView) v.findViewById(R.id.txtFbCover);
        this.iconFbCobver = (ImageView) v.findViewById(R.id.icon_fbCobver);
        this.iconCustom = (ImageView) v.findViewById(R.id.icon_custom);
        this.iconSquare = (ImageView) v.findViewById(R.id.icon_square);
        this.icon43 = (ImageView) v.findViewById(R.id.icon_43);
        this.icon916 = (ImageView) v.findViewById(R.id.icon_916);
        this.icon169 = (ImageView) v.findViewById(R.id.icon_169);
        this.icon75 = (ImageView) v.findViewById(R.id.icon_75);


        this.crop_fbCobver.setOnClickListener(this.btnListener);
        this.cropCustom.setOnClickListener(this.btnListener);
        this.cropSquare.setOnClickListener(this.btnListener);
        this.crop34.setOnClickListener(this.btnListener);
        this.crop43.setOnClickListener(this.btnListener);
        this.crop916.setOnClickListener(this.btnListener);
        this.crop169.setOnClickListener(this.btnListener);
        this.crop75.setOnClickListener(this.btnListener);

        // The default selection mirrors the listener's crop_square branch: square icon and text
        // highlighted, square crop mode.
        abc(iconSquare, txt11);
        mCropView.setCropMode(CropImageView.CropMode.SQUARE);
    }

    /**
     * Creates a fragment with an empty argument bundle.
     */
    public static CropFragment getInstance() {
        Bundle args = new Bundle();
        CropFragment fragment = new CropFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Resets every crop option to white and highlights the selected one.
    public void abc(ImageView selectedIcon, TextView selectedText) {
        // Because the reset covers all seven texts and all seven icons, the previous highlight
        // need not be tracked.
        txtFree.setTextColor(this.getResources().getColor(R.color.white));
        txt11.setTextColor(this.getResources().getColor(R.color.white));
        txt43.setTextColor(this.getResources().getColor(R.color.white));
        txt34.setTextColor(this.getResources().getColor(R.color.white));
        txt45.setTextColor(this.getResources().getColor(R.color.white));
        txt54.setTextColor(this.getResources().getColor(R.color.white));
        txtFbCover.setTextColor(this.getResources().getColor(R.color.white));

        iconFbCobver.setColorFilter(this.getResources().getColor(R.color.white));
        iconCustom.setColorFilter(this.getResources().getColor(R.color.white));
        iconSquare.setColorFilter(this.getResources().getColor(R.color.white));
        icon43.setColorFilter(this.getResources().getColor(R.color.white));
        icon916.setColorFilter(this.getResources().getColor(R.color.white));
        icon169.setColorFilter(this.getResources().getColor(R.color.white));
        icon75.setColorFilter(this.getResources().getColor(R.color.white));

        selectedIcon.setColorFilter(this.getResources().getColor(R.color.blueColor));
        selectedText.setTextColor(this.getResources().getColor(R.color.blueColor));
    }
    /**
     * Every call points at the same file, named cropped, in the app's cache directory.
     */
    public Uri createSaveUri() {
        return Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
    }
    /**
     * Shows the dialog before starting the crop so the crop callbacks have one to dismiss. The
     * next menu action triggers this method.
     */
    public void cropImage() {
        cropProgressDialog = new CropProgressDialog(getActivity());
        cropProgressDialog.show();
        mCropView.startCrop(null, mCropCallback, mSaveCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Both branches need RESULT_OK, so a cancelled pick loads nothing. The request codes
        // match the ones sent from pickImage.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            cropProgressDialog = new CropProgressDialog(getActivity());
            cropProgressDialog.show();
            // For the generic picker, the data URI from the returned intent is loaded as is.
            mCropView.startLoad(result.getData(), mLoadCallback);
        } else if (requestCode == REQUEST_SAF_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            cropProgressDialog = new CropProgressDialog(getActivity());
            cropProgressDialog.show();
            // For the document picker, the whole result intent goes through
            // Utils.ensureUriPermission, and the URI it returns is loaded.
            mCropView.startLoad(Utils.ensureUriPermission(getContext(), result), mLoadCallback);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps these fields across configuration changes, while
        // onCreateView still inflates a fresh view each time. The options-menu flag lets
        // onCreateOptionsMenu add the next action.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.next_main, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With null as the parent, the container does not supply layout parameters for the
        // inflated root.
        return inflater.inflate(R.layout.fragment_crop_main, null, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Any item other than action_next goes to the default handling.
        if (menuItem.getItemId() != R.id.action_next) {
            return super.onOptionsItemSelected(menuItem);
        }
        cropImage();
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Only a view that has no bitmap gets the editor's source image, so an image already
        // loaded in the view is kept.
        if (mCropView.getImageBitmap() == null) {
            mCropView.setImageBitmap(EditorActivity.sourceBitmap);
        }

    }

    public void pickImage() {
        // Below KitKat the generic content picker is used. From KitKat on, the document picker
        // with the openable category is used, and the two request codes keep the results apart.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            startActivityForResult(new Intent("android.intent.action.GET_CONTENT").setType("image/*"), REQUEST_PICK_IMAGE);
            return;
        }
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_SAF_PICK_IMAGE);
    }

    private void initView() {

    }

}
