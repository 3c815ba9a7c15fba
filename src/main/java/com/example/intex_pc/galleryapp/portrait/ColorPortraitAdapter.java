/*
 * Turns a list of ColorData into two-layer gradient swatches, building each GradientDrawable at
 * bind time from the item's colour strings and angle. The list is held by reference, so the caller
 * must notify the adapter after changing it.
 */
package com.example.intex_pc.galleryapp.portrait;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.portrait.entities.ColorData;

import java.util.ArrayList;

/**
 * One swatch per gradient pair: the outer square shows the background gradient, the inner one the
 * frame gradient. A tap hands the pair to the listener.
 */
public class ColorPortraitAdapter extends RecyclerView.Adapter<ColorPortraitAdapter.ViewHolder> {

    public interface INeonItemClick {
        /**
         * Called on the main thread with the tapped item's ColorData.
         */
        void onclick(ColorData data);
    }

    private final ArrayList<ColorData> items;
    private final INeonItemClick neonItemClick;

    public ColorPortraitAdapter(ArrayList<ColorData> items, INeonItemClick neonItemClick) {
        this.items = items;
        this.neonItemClick = neonItemClick;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_portrait, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final ColorData data = items.get(position);
        // New drawables are made on each bind, so recycled rows never share a gradient or keep a
        // stale one.
        holder.viewOutside.setBackground(gradient(data.getStartColorOutside(), data.getEndColorOutside(), data.getRotateOutside()));
        holder.viewInner.setBackground(gradient(data.getStartColorInner(), data.getEndColorInner(), data.getRotateInner()));
        // The listener is set again on each bind and captures this position's data, so a recycled
        // row reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                neonItemClick.onclick(data);
            }
        });
    }

    /**
     * The directions follow PortraitDraw: 0 and 45 top-left to bottom-right, 135 bottom-right to
     * top-left, 225 right to left, 270 bottom-right to top-left, others bottom to top.
     */
    private static GradientDrawable gradient(String start, String end, int rotate) {
        GradientDrawable.Orientation orientation;
        // An angle not listed, such as 90 or 180, falls to the default.
        switch (rotate) {
            case 0:
            case 45:
                orientation = GradientDrawable.Orientation.TL_BR;
                break;
            case 135:
            case 270:
                orientation = GradientDrawable.Orientation.BR_TL;
                break;
            case 225:
                orientation = GradientDrawable.Orientation.RIGHT_LEFT;
                break;
            default:
                orientation = GradientDrawable.Orientation.BOTTOM_TOP;
                break;
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so each
        // colour must be in a form such as #RRGGBB. The start colour sits at the orientation's
        // origin.
        return new GradientDrawable(orientation, new int[]{Color.parseColor(start), Color.parseColor(end)});
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final View viewOutside;
        final View viewInner;

        ViewHolder(View view) {
            super(view);
            // These ids must exist in item_color_portrait, or binding fails on a null view.
            viewOutside = view.findViewById(R.id.viewOutside);
            viewInner = view.findViewById(R.id.viewInner);
        }
    }
}
