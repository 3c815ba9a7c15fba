package com.example.intex_pc.galleryapp.manager;

import android.content.Context;

import com.example.intex_pc.galleryapp.other.FrameBorderRes;
import com.example.intex_pc.galleryapp.wb.WBImageRes;
import com.example.intex_pc.galleryapp.wb.WBRes;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The frame borders of one type shipped in the assets: each file under "frame_border/" is one
 * border, used as both its thumbnail and its image, in file-name order. No such folder gives an
 * empty list.
 */
public class FrameBorderManager {
    private static final String FOLDER = "frame_border";

    private final List<WBRes> resList = new ArrayList<>();

    public FrameBorderManager(Context context, FrameBorderRes.BorderType type) {
        String[] files;
        try {
            files = context.getAssets().list(FOLDER);
        } catch (IOException e) {
            files = null;
        }
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (String file : files) {
            FrameBorderRes res = new FrameBorderRes();
            res.setContext(context);
            res.setName(file);
            res.setBorderType(type);
            res.setIconFileName(FOLDER + "/" + file);
            res.setIconType(WBRes.LocationType.ASSERT);
            res.setImageFileName(FOLDER + "/" + file);
            res.setImageType(WBRes.LocationType.ASSERT);
            res.setScaleType(WBImageRes.FitType.SCALE);
            resList.add(res);
        }
    }

    public int getCount() {
        return resList.size();
    }

    public WBRes getRes(int index) {
        return resList.get(index);
    }
}
