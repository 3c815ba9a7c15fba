/*
 * Backs a grid or list widget by drawing each drawable id as a square ImageView thumbnail. getItem
 * returns the resource id itself and getItemId returns the position.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Thumbnails of the text textures, one per drawable id, in the order given.
 */
public class TextureAdapter extends BaseAdapter {
    private final Context context;
    private final int[] textures;

    public TextureAdapter(Context context, int[] textures) {
        this.context = context;
        this.textures = textures;
    }

    @Override
    public int getCount() {
        return textures.length;
    }

    @Override
    public Object getItem(int position) {
        return textures[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; otherwise a fresh one is built.
        ImageView thumb = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The image is 40 dp with 4 dp of padding on each side. At density 2 that is 80 px plus 8
        // px per side, a 96 px cell.
        int size = (int) (40 * density);
        int pad = (int) (4 * density);
        // AbsListView.LayoutParams is used because the views go into a list-type parent such as a
        // GridView.
        thumb.setLayoutParams(new AbsListView.LayoutParams(size + 2 * pad, size + 2 * pad));
        thumb.setPadding(pad, pad, pad, pad);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumb.setImageResource(textures[position]);
        return thumb;
    }
}
