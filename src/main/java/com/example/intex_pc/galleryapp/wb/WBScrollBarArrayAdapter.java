/*
 * Builds each strip item from a WBRes. The first call for a view creates a FrameLayout item, with
 * a padded border frame holding an image and a label, and keeps their references in a Holder tag
 * so recycled views skip that step. Every call then sets sizes, highlight, icon or swatch, and
 * label. Icons are decoded once per position and cached until dispose recycles them. The size
 * setters and setSelectPosition store their values and call notifyDataSetChanged so the strip
 * redraws.
 */
package com.example.intex_pc.galleryapp.wb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Shows WBRes items in a WBHorizontalListView: each item is its icon (a colour swatch for a
 * WBColorRes) in a border, with the label over its bottom edge when the resource shows text. The
 * selected item's border is highlighted.
 */
public class WBScrollBarArrayAdapter extends ArrayAdapter<WBRes> {
    /**
     * With a transparent unselected colour, only the selected item shows a visible border.
     */
    private static final int BORDER_COLOR = Color.TRANSPARENT;
    private static final int SELECTED_BORDER_COLOR = Color.parseColor("#FF4081");

    /**
     * Cached icons keyed by position; a key mapped to null means decoding failed, so it is not
     * tried again.
     */
    private final SparseArray<Bitmap> icons = new SparseArray<>();
    private final float density;
    private int itemWidthDp = 60;
    private int imageWidthDp = 50;
    private int imageHeightDp = 50;
    /**
     * -1 matches no position, so nothing is highlighted at first.
     */
    private int selectPosition = -1;

    public WBScrollBarArrayAdapter(Context context, WBRes[] resources) {
        super(context, 0, resources);
        // Pixels per dp, used by dp() for every size.
        density = context.getResources().getDisplayMetrics().density;
    }

    /** Icon size in dp; each item is 10 dp wider than its icon. */
    public void setImageBorderViewLayout(int imageWidthDp, int imageHeightDp) {
        // For example, 50 × 50 gives a 60 dp item, the same as the defaults.
        setImageBorderViewLayout(imageWidthDp + 10, imageWidthDp, imageHeightDp);
    }

    /** Item width and icon size, all in dp. */
    public void setImageBorderViewLayout(int itemWidthDp, int imageWidthDp, int imageHeightDp) {
        this.itemWidthDp = itemWidthDp;
        this.imageWidthDp = imageWidthDp;
        this.imageHeightDp = imageHeightDp;
        notifyDataSetChanged();
    }

    /** Highlights the item at position (-1 for none). */
    public void setSelectPosition(int position) {
        this.selectPosition = position;
        notifyDataSetChanged();
    }

    /** Frees the decoded icons; the adapter must not be shown afterwards. */
    public void dispose() {
        for (int i = 0; i < icons.size(); i++) {
            Bitmap bitmap = icons.valueAt(i);
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        // After clearing, a later getView would decode the icons again.
        icons.clear();
    }

    private int dp(int value) {
        // For example, 50 dp at density 2.75 gives 137.5, rounded to 138 px.
        return Math.round(value * density);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            FrameLayout item = new FrameLayout(getContext());
            FrameLayout border = new FrameLayout(getContext());
            // The 2 dp padding is the visible border, filled by the border's background colour
            // around the image.
            int pad = dp(2);
            border.setPadding(pad, pad, pad, pad);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            border.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setTextSize(10f);
            border.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            // The border's real size is set on every call below, so recycled items also pick up
            // size changes.
            item.addView(border, new FrameLayout.LayoutParams(0, 0, Gravity.CENTER));
            holder = new Holder(border, image, label);
            item.setTag(holder);
            convertView = item;
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The item is the icon height plus 10 dp tall; with the defaults, 60 × 60 dp.
        convertView.setLayoutParams(new ViewGroup.LayoutParams(dp(itemWidthDp), dp(imageHeightDp + 10)));
        FrameLayout.LayoutParams borderParams = (FrameLayout.LayoutParams) holder.border.getLayoutParams();
        borderParams.width = dp(imageWidthDp);
        borderParams.height = dp(imageHeightDp);
        holder.border.setLayoutParams(borderParams);
        holder.border.setBackgroundColor(position == selectPosition ? SELECTED_BORDER_COLOR : BORDER_COLOR);

        WBRes res = getItem(position);
        if (res instanceof WBColorRes) {
            // Clears any icon left by a recycled view so the colour swatch shows.
            holder.image.setImageBitmap(null);
            holder.image.setBackgroundColor(ContextCompat.getColor(getContext(), ((WBColorRes) res).getColorID()));
        } else {
            // Resets a swatch colour left by a recycled view.
            holder.image.setBackgroundColor(Color.TRANSPARENT);
            Bitmap icon = icons.get(position);
            // get returns null both for a missing key and a failed decode; indexOfKey tells them
            // apart.
            if (icon == null && icons.indexOfKey(position) < 0) {
                icon = res.getIconBitmap(getContext());
                icons.put(position, icon);
            }
            holder.image.setImageBitmap(icon);
        }
        // The label shows only when the flag is set and the text is not null.
        if (res.isShowText() && res.getShowText() != null) {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(res.getShowText());
            holder.label.setTextColor(res.getTextColor());
            holder.label.setBackgroundColor(res.getTextBgColor());
        } else {
            // GONE also hides a label left visible by a recycled view.
            holder.label.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static class Holder {
        final FrameLayout border;
        final ImageView image;
        final TextView label;

        Holder(FrameLayout border, ImageView image, TextView label) {
            this.border = border;
            this.image = image;
            this.label = label;
        }
    }
}
