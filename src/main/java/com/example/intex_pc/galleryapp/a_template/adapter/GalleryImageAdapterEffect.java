package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Colour swatches of the text tool. An entry that starts with '#' is a colour; any other entry
 * names a drawable (file extension ignored), shown as an image, such as the colour-wheel cell
 * that opens the picker.
 */
public class GalleryImageAdapterEffect extends BaseAdapter {
    private final Context context;
    private final String[] colors;

    public GalleryImageAdapterEffect(Context context, String[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView swatch = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        int pad = (int) (4 * density);
        swatch.setLayoutParams(new AbsListView.LayoutParams(size + 2 * pad, size + 2 * pad));
        swatch.setPadding(pad, pad, pad, pad);
        swatch.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String entry = colors[position];
        if (entry.startsWith("#")) {
            swatch.setImageDrawable(new ColorDrawable(Color.parseColor(entry)));
        } else {
            String name = entry.contains(".") ? entry.substring(0, entry.lastIndexOf('.')) : entry;
            swatch.setImageResource(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
        }
        return swatch;
    }
}
