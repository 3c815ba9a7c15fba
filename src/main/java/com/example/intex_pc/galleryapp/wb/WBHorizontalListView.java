package com.example.intex_pc.galleryapp.wb;

import android.content.Context;
import android.util.AttributeSet;

import com.devsmart.android.ui.HorizontalListView;

/**
 * The horizontal strip that shows a WBScrollBarArrayAdapter; a tap reports the item's position
 * through the OnItemClickListener.
 */
public class WBHorizontalListView extends HorizontalListView {
    public WBHorizontalListView(Context context) {
        super(context);
    }

    public WBHorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
