package com.example.intex_pc.galleryapp.a_template;

import android.content.Context;

import com.example.intex_pc.galleryapp.a_template.model.ImageItem;
import com.example.intex_pc.galleryapp.a_template.model.ImagePoints;
import com.example.intex_pc.galleryapp.a_template.model.TemplateModel;
import com.example.intex_pc.galleryapp.other.TemplateRes;
import com.example.intex_pc.galleryapp.util.Constant;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a template model into the cell layouts TemplateViewlENSE draws. A model gives one layout;
 * mask names are resolved against the open template's folder, Constant.templatesPath.
 */
public class TemplateManager_new {

    private final List<TemplateRes> resList = new ArrayList<>();

    public TemplateManager_new(Context context, TemplateModel model) {
        List<ImagePoints> points = new ArrayList<>();
        List<String> maskPaths = new ArrayList<>();
        if (model.getImageItem() != null) {
            for (ImageItem item : model.getImageItem()) {
                points.add(item.getImagePoints());
                maskPaths.add(item.getMaskUrl() == null ? null : new File(Constant.templatesPath, item.getMaskUrl()).getPath());
            }
        }
        resList.add(new TemplateRes(points, maskPaths));
    }

    public TemplateRes getRes(int index) {
        return resList.get(index);
    }
}
