/*
 * Supplies the portrait frame choices as PortraitItem entries, one per PNG path under "portrait/",
 * numbered 1 to 18 in ascending order.
 */
package com.example.intex_pc.galleryapp.portrait;

import com.example.intex_pc.galleryapp.portrait.model.PortraitItem;

import java.util.ArrayList;

public class PortraitUtils {
    /**
     * Builds a new list on every call, so a caller can add, remove or reorder entries without
     * affecting later calls. A new frame needs a matching PNG at the same path pattern and one
     * more line here; list order follows the order of these lines.
     */
    public static ArrayList<PortraitItem> portraitItemCategories(){
        ArrayList<PortraitItem> categoryItems = new ArrayList<>();
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_1.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_2.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_3.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_4.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_5.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_6.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_7.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_8.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_9.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_10.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_11.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_12.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_13.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_14.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_15.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_16.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_17.png"));
        categoryItems.add(new PortraitItem("portrait/Portrait_frames_portrait_18.png"));
        return categoryItems;
    }

}
