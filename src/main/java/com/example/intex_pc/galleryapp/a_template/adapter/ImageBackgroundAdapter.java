package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

/**
 * The shadow mode labels (colour, position) of the text tool's Gallery.
 */
public class ImageBackgroundAdapter extends BaseAdapter {
    private final Context context;
    private final String[] labels;

    public ImageBackgroundAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView label = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setLayoutParams(new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        label.setPadding(pad, pad / 2, pad, pad / 2);
        label.setGravity(Gravity.CENTER);
        label.setText(labels[position]);
        return label;
    }
}
