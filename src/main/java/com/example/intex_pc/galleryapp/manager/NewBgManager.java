/*
 * Builds a fixed list of background resources once, in the constructor, and serves it through
 * WBManager by index, by name and as a count. Type 0 fills the list with 28 solid-colour entries
 * labelled C1 to C28. Type 1 fills it with 20 asset image entries labelled P1 to P20. Any other
 * type leaves the list empty. Nothing changes the list after construction, so getCount,
 * getRes(int) and getRes(String) always see the same order and contents.
 */
package com.example.intex_pc.galleryapp.manager;

import android.content.Context;
import android.graphics.Color;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.bg.BgRes;
import com.example.intex_pc.galleryapp.wb.WBColorRes;
import com.example.intex_pc.galleryapp.wb.WBImageRes;
import com.example.intex_pc.galleryapp.wb.WBManager;
import com.example.intex_pc.galleryapp.wb.WBRes;

import java.util.ArrayList;
import java.util.List;

public class NewBgManager implements WBManager {

    /**
     * Only the constructor adds to this list; its insertion order is the order that getRes(int)
     * indexes and getCount counts.
     */
    private List<WBRes> resList;

    /**
     * Every resource built here gets this context, and both builders use it to resolve the label
     * background colour, so it is assigned before any entry is created.
     */
    private Context mContext;

    public  NewBgManager(Context context,int type){
        super();
        resList = new ArrayList<WBRes>();
        this.mContext = context;
        resList.clear();
        // Colour entries pass their third argument to initItem, which labels them with index-1: 2
        // gives C1 and 29 gives C28, so labels run C1 to C28 in list order.
        if(type==0){
            resList.add(initItem("bg_fresh1",  R.color.collage_bg_fresh1,2));
            resList.add(initItem("bg_fresh2",  R.color.collage_bg_fresh2,3));
            resList.add(initItem("bg_fresh3",  R.color.collage_bg_fresh3,4));
            resList.add(initItem("bg_fresh4",  R.color.collage_bg_fresh4,5));
            resList.add(initItem("bg_fresh5",  R.color.collage_bg_fresh5,6));
            resList.add(initItem("bg_fresh6",  R.color.collage_bg_fresh6,7));
            resList.add(initItem("bg_fresh7",  R.color.collage_bg_fresh7,8));
            resList.add(initItem("bg_fresh8",  R.color.collage_bg_fresh8,9));
            resList.add(initItem("bg_fresh9",  R.color.collage_bg_fresh9,10));
            resList.add(initItem("bg_fresh10", R.color.collage_bg_fresh10,11));
            resList.add(initItem("bg_fresh11", R.color.collage_bg_fresh11,12));
            resList.add(initItem("bg_fresh12", R.color.collage_bg_fresh12,13));
            resList.add(initItem("bg_fresh13", R.color.collage_bg_fresh13,14));
            resList.add(initItem("bg_fresh14", R.color.collage_bg_fresh14,15));
            resList.add(initItem("bg_fresh15", R.color.collage_bg_fresh15,16));
            resList.add(initItem("bg_fresh16", R.color.collage_bg_fresh16,17));
            resList.add(initItem("bg_fresh17", R.color.collage_bg_fresh17,18));
            resList.add(initItem("bg_fresh18", R.color.collage_bg_fresh18,19));
            resList.add(initItem("bg_fresh19", R.color.collage_bg_fresh19,20));
            resList.add(initItem("bg_fresh20", R.color.collage_bg_fresh20,21));
            resList.add(initItem("bg_fresh21", R.color.collage_bg_fresh21,22));
            resList.add(initItem("bg_fresh22", R.color.collage_bg_fresh22,23));
            resList.add(initItem("bg_fresh23", R.color.collage_bg_fresh23,24));
            resList.add(initItem("bg_fresh24", R.color.collage_bg_fresh24,25));
            resList.add(initItem("bg_fresh25", R.color.collage_bg_fresh25,26));
            resList.add(initItem("bg_fresh27", R.color.collage_bg_fresh27,27));
            resList.add(initItem("bg_fresh28", R.color.collage_bg_fresh28,28));
            resList.add(initItem("bg_fresh29", R.color.collage_bg_fresh29,29));
        } else if(type==1){
            WBImageRes.FitType fillX = WBImageRes.FitType.TITLE;
            // Every image entry below uses the SCALE fit type.
            WBImageRes.FitType scaleByWidth = WBImageRes.FitType.SCALE;

            String path = "common_bg";

            // Each entry has a thumbnail and a full image under common_bg/basic, both read from
            // assets. An index of 0 gives the label "P1".
            resList.add(initAssetItem("basic_01", scaleByWidth, path+"/basic/bg_1_thumb.png", path+"/basic/bg_1.jpg",0));
            resList.add(initAssetItem("basic_02", scaleByWidth, path+"/basic/bg_2_thumb.png", path+"/basic/bg_2.jpg",1));
            resList.add(initAssetItem("basic_03", scaleByWidth, path+"/basic/bg_3_thumb.png", path+"/basic/bg_3.jpg",2));
            resList.add(initAssetItem("basic_04", scaleByWidth, path+"/basic/bg_4_thumb.png", path+"/basic/bg_4.jpg",3));
            resList.add(initAssetItem("basic_05", scaleByWidth, path+"/basic/bg_5_thumb.png", path+"/basic/bg_5.jpg",4));
            resList.add(initAssetItem("basic_06", scaleByWidth, path+"/basic/bg_6_thumb.png", path+"/basic/bg_6.jpg",5));
            resList.add(initAssetItem("basic_07", scaleByWidth, path+"/basic/bg_7_thumb.png", path+"/basic/bg_7.jpg",6));
            resList.add(initAssetItem("basic_08", scaleByWidth, path+"/basic/bg_8_thumb.png", path+"/basic/bg_8.jpg",7));
            resList.add(initAssetItem("basic_09", scaleByWidth, path+"/basic/bg_9_thumb.png", path+"/basic/bg_9.jpg",8));
            resList.add(initAssetItem("basic_10", scaleByWidth, path+"/basic/bg_10_thumb.png", path+"/basic/bg_10.jpg",9));
            resList.add(initAssetItem("basic_11", scaleByWidth, path+"/basic/bg_11_thumb.png", path+"/basic/bg_11.jpg",10));
            resList.add(initAssetItem("basic_12", scaleByWidth, path+"/basic/bg_12_thumb.png", path+"/basic/bg_12.jpg",11));
            resList.add(initAssetItem("basic_13", scaleByWidth, path+"/basic/bg_13_thumb.png", path+"/basic/bg_13.jpg",12));
            resList.add(initAssetItem("basic_14", scaleByWidth, path+"/basic/bg_14_thumb.png", path+"/basic/bg_14.jpg",13));
            resList.add(initAssetItem("basic_15", scaleByWidth, path+"/basic/bg_15_thumb.png", path+"/basic/bg_15.jpg",14));
            resList.add(initAssetItem("basic_16", scaleByWidth, path+"/basic/bg_16_thumb.png", path+"/basic/bg_16.jpg",15));
            resList.add(initAssetItem("basic_17", scaleByWidth, path+"/basic/bg_17_thumb.png", path+"/basic/bg_17.jpg",16));
            resList.add(initAssetItem("basic_18", scaleByWidth, path+"/basic/bg_18_thumb.png", path+"/basic/bg_18.jpg",17));
            resList.add(initAssetItem("basic_19", scaleByWidth, path+"/basic/bg_19_thumb.png", path+"/basic/bg_19.jpg",18));
            resList.add(initAssetItem("basic_20", scaleByWidth, path+"/basic/bg_20_thumb.png", path+"/basic/bg_20.jpg",19));


        }
    }

    @Override
    public int getCount() {
        // Returns 0 when the constructor received a type other than 0 or 1, because no branch
        // filled the list.
        return resList.size();
    }

    @Override
    public WBRes getRes(int index) {
        // There is no bounds check here, so an index outside 0 to getCount()-1 throws
        // IndexOutOfBoundsException from List.get.
        return resList.get(index);
    }

    /**
     * Builds one image background whose icon and full image are both read from assets, scaled by
     * the given fit type. An index of -1 gives the label "Color"; any other index gives "P" plus
     * index+1, so 4 gives P5. The label is shown in white.
     */
    protected BgRes initAssetItem(String name,  WBImageRes.FitType type,
                                  String iconFileName, String imageFileName, int index){
        BgRes imgRes = new BgRes();
        imgRes.setContext(mContext);
        imgRes.setName(name);
        imgRes.setIconFileName(iconFileName);
        imgRes.setIconType(WBRes.LocationType.ASSERT);
        imgRes.setImageFileName(imageFileName);
        imgRes.setImageType(WBRes.LocationType.ASSERT);
        imgRes.setScaleType(type);
        if(index==-1)
            imgRes.setShowText("Color");
        else
            imgRes.setShowText("P"+(index+1));
        imgRes.setIsShowText(true);
        imgRes.setTextColor(Color.WHITE);
        // The colour resource is resolved to an ARGB int now, so the value stored is the colour
        // itself rather than a resource id.
        imgRes.setTextBgColor(mContext.getResources().getColor(R.color.collage_new_text_bg_color));
        return  imgRes;
    }

    /**
     * Builds one solid-colour background that stores the colour resource id unresolved, unlike the
     * text background colour, which is resolved. The label is "C" plus index-1, so index 5 gives
     * C4. Text is white and is shown on the shared label background colour.
     */
    protected WBColorRes initItem(String name, int color, int index){
        WBColorRes clrRes = new WBColorRes();
        clrRes.setContext(mContext);
        clrRes.setName(name);
        clrRes.setColorID(color);
        clrRes.setShowText("C"+(index-1));
        clrRes.setIsShowText(true);
        clrRes.setTextColor(Color.WHITE);
        clrRes.setTextBgColor(mContext.getResources().getColor(R.color.collage_new_text_bg_color));
        return  clrRes;
    }

    @Override
    public WBRes getRes(String name) {
        // The scan returns the first entry whose name matches exactly, case-sensitive, because
        // compareTo returns 0 only for equal strings. It returns null when no name matches. A null
        // name makes String.compareTo throw NullPointerException.
        WBRes foundRes = null;
        for(int i =0; i < resList.size(); i++){
            WBRes wbres = resList.get(i);
            if(wbres.getName().compareTo(name) == 0) {
                foundRes = wbres;
                break;
            }
        }
        return foundRes;
    }

    @Override
    public boolean isRes(String name) {
        // Returns false for any name, including names that getRes(String) would find.
        return false;
    }
}
