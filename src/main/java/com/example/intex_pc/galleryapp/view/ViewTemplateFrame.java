/*
 * Frame picker with two levels. The first is a category strip read from the DBFlow database, one
 * row per cat_name, and the second is a list of the frames in one category. Tapping a category
 * swaps layout_mainBg for layout_sub and fills the sub-list, and tapping a frame decodes its file
 * path into a Bitmap for the listener. The return button swaps the panels back. The back button
 * opens FrameManagerActivity with request code 333, showing an interstitial ad first on every
 * third tap through the shared Constant.anIntAds counter.
 */
package com.example.intex_pc.galleryapp.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.adapter.FrameAdapter;
import com.example.intex_pc.galleryapp.a_template.adapter.FrameSubAdapter;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerSubStickerView;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;
import com.example.intex_pc.galleryapp.manager.FrameBorderManager;
import com.example.intex_pc.galleryapp.other.FrameBorderRes;
import com.example.intex_pc.galleryapp.util.Constant;
import com.example.intex_pc.galleryapp.wb.WBRes;
import com.example.intex_pc.galleryapp.wb.WBScrollBarArrayAdapter;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikads.view.handling.Base_am_interstial_new;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel_Table;
import sollebex.nikunj.nikssmanager2.ui.frame.FrameManagerActivity;

public class ViewTemplateFrame extends FrameLayout implements AdapterView.OnItemClickListener {
    /**
     * The category rows loaded by setAdapter, one per distinct cat_name. Category tap positions
     * index into this list.
     */
    private List<BaseFrameModel> baseStickerModels;
    FrameAdapter frameAdapter;
    FrameSubAdapter frameSubAdapter;
    Context mContext;

    FrameLayout ly_back;
    private OnTemplateFrameSeletorListener mListener;
    private FrameBorderManager mManager;
    private RecyclerView mFrameList;
    WBScrollBarArrayAdapter scrollBarAdapter;
    private final RecyclerView rv_SubCategory;
    private LinearLayout layout_mainBg;
    private LinearLayout layout_sub;
    private View ly_return;
    /**
     * Created in the constructor after setAdapter has run. Only the back button's handler uses it.
     */
    private final Base_am_interstial_new base_am_interstial_new ;

    public interface OnTemplateFrameSeletorListener {
        void onFrameCancel();

        void onFrameChange(Bitmap bitmap);

        void onFrameChange(WBRes wBRes);
    }

    /**
     * The context must be an Activity, because the back button casts it to start
     * FrameManagerActivity for a result.
     */
    public ViewTemplateFrame(final Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext=context;
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collage_view_template_frame, this, true);
        this.mFrameList = (RecyclerView) findViewById(R.id.frameList);
        rv_SubCategory = (RecyclerView) findViewById(R.id.rv_SubCategory);
        mFrameList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        rv_SubCategory.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        ly_return = findViewById(R.id.ly_return);
        layout_sub = (LinearLayout) findViewById(R.id.layout_sub);
        layout_mainBg = (LinearLayout) findViewById(R.id.layout_mainBg);
        // Switches back to the category strip without clearing rv_SubCategory's adapter.
        ly_return.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                layout_sub.setVisibility(View.GONE);
                layout_mainBg.setVisibility(View.VISIBLE);
            }
        });
        setAdapter();
        base_am_interstial_new = new Base_am_interstial_new(context);
        ly_back = (FrameLayout) findViewById(R.id.ly_back);
        ly_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the counter is 0, an ad is shown and the activity opens only from
                // onAdCloseClick or onAdFailedClick. Otherwise the counter counts up and wraps to
                // 0 at 3. Trace: 0 shows the ad and becomes 1, then 1 becomes 2, then 2 becomes 3
                // and resets to 0, so every third tap shows an ad.
                if (Constant.anIntAds == 0) {

                    base_am_interstial_new.ShowInterstial(new InterstialListner() {
                        @Override
                        public void onAdCloseClick() {


                            Intent frameintet = new Intent(context, FrameManagerActivity.class);
                            ((Activity) context).startActivityForResult(frameintet, 333);
                        }

                        @Override
                        public void onAdInstallClick() {

                        }

                        @Override
                        public void onAdFailedClick() {


                            Intent frameintet = new Intent(context, FrameManagerActivity.class);
                            ((Activity) context).startActivityForResult(frameintet, 333);
                        }

                    });


                    // Incremented as soon as the ad is requested, so the next tap skips the ad
                    // whatever the ad's outcome.
                    Constant.anIntAds++;
                    return;
                } else {

                    Constant.anIntAds++;

                    if (Constant.anIntAds == 3) {
                        Constant.anIntAds = 0;
                    }

                    Intent frameintet = new Intent(context, FrameManagerActivity.class);
                    ((Activity) context).startActivityForResult(frameintet, 333);
                }
            }
        });

    }

    /**
     * Builds scrollBarAdapter from the image borders in FrameBorderManager, so its positions match
     * mManager.getRes(i). onItemClick later marks the selection in this adapter.
     */
    private void setFrameGroupAdapter() {
        if (this.mManager == null) {
            this.mManager = new FrameBorderManager(getContext(), FrameBorderRes.BorderType.IMAGE);
        }
        int count = this.mManager.getCount();
        WBRes[] wBResArr = new WBRes[count];
        for (int i = 0; i < count; i++) {
            wBResArr[i] = this.mManager.getRes(i);
        }
        if (this.scrollBarAdapter != null) {
            this.scrollBarAdapter.dispose();
        }
        this.scrollBarAdapter = null;

        this.scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(), wBResArr);
        this.scrollBarAdapter.setImageBorderViewLayout(65, 55, 55);
    }

    /**
     * mFrameList is null afterwards, so setAdapter must not run after this call.
     */
    public void dispose() {
        if (this.mManager != null) {
            this.mManager = null;
        }
        if (this.mFrameList != null) {
            this.mFrameList.setAdapter(null);
            this.mFrameList = null;
        }
        if (this.scrollBarAdapter != null) {
            this.scrollBarAdapter.dispose();
        }
        this.scrollBarAdapter = null;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        scrollBarAdapter.setSelectPosition(i);
        Log.e("Frame Selected:", i + "");

        WBRes wBRes = null;
        if (this.mManager != null) {
            wBRes = this.mManager.getRes(i);
        }
        if (this.mListener != null) {
            this.mListener.onFrameChange(wBRes);
        }
    }

    /**
     * groupBy(cat_name) returns one model per category, so each name appears once. Catpos from a
     * tap is that row's index in baseStickerModels.
     */
    public void setAdapter() {
        baseStickerModels = new ArrayList<>();
        baseStickerModels = SQLite.select().from(BaseFrameModel.class).groupBy(BaseFrameModel_Table.cat_name).queryList();
        frameAdapter = new FrameAdapter(mContext, baseStickerModels);
        mFrameList.setAdapter(frameAdapter);
        frameAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int Catpos) {
                layout_mainBg.setVisibility(GONE);
                layout_sub.setVisibility(VISIBLE);
                setSubAdapter(baseStickerModels.get(Catpos).getCat_name());
            }
        });
    }

    public void setOnTemplateFrameSeletorListener(OnTemplateFrameSeletorListener onTemplateFrameSeletorListener) {
        this.mListener = onTemplateFrameSeletorListener;
    }

    /**
     * Public, so callers can open a category directly. It performs the panel swap itself and
     * installs a new sub-adapter holding every frame whose cat_name equals catName, replacing any
     * earlier one.
     */
    public void setSubAdapter(final String catName) {

        layout_mainBg.setVisibility(GONE);
        layout_sub.setVisibility(VISIBLE);
        List<BaseFrameModel> subModels = SQLite.select().from(BaseFrameModel.class).where(BaseFrameModel_Table.cat_name.eq(catName)).queryList();
        Log.e("subModels", subModels.size() + ".." + catName);


        frameSubAdapter = new FrameSubAdapter(mContext, subModels);
        rv_SubCategory.setAdapter(frameSubAdapter);
        frameSubAdapter.setclick(new ClickLisetnerSubStickerView() {
            @Override
            public void onClick(int position, String str) {
                // str is read as a file path. decodeFile returns null when the file is missing or
                // cannot be decoded, and that null is passed on to the listener.
                Bitmap bp = BitmapFactory.decodeFile(str);
                if (mListener != null) {
                    mListener.onFrameChange(bp);
                }
            }
        });
    }

}
