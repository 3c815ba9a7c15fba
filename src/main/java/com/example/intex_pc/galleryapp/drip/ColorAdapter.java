/*
 * Shows a fixed palette of hex colour strings in a RecyclerView, where each item tints a rounded
 * image with its colour and shows a selection marker if its position is the checked one. The
 * adapter copies the palette into listColor once, in the constructor. During each bind, a holder
 * reads the adapter's checkColorPosition and forwards clicks to the adapter's listener.
 * setItemPlayingPosition moves the marker by refreshing the old and new items so they bind again.
 */
package com.example.intex_pc.galleryapp.drip;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;

public final class ColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Each entry is a #RRGGBB string, the form Color.parseColor accepts in containerColor.
     */
    String[] strings= {"#FFFFFF","#F5F5F5","#E0E0E0","#9E9E9E","#616161","#212121","#FFF9C4","#FFF176","#FFEB3B","#FBC02D","#F57F17","#FFECB3","#FFD54F","#FFC107","#FFA000","#FF6F00","#FFCCBC","#FF8A65","#FF5722","#E64A19","#BF360C","#F0F4C3","#DCE775","#CDDC39","#AFB42B","#827717","#DCEDC8","#AED581","#8BC34A","#689F38","#33691E","#C8E6C9","#81C784","#4CAF50","#388E3C","#1B5E20","#B2DFDB","#4DB6AC","#009688","#00796B","#004D40","#B2EBF2","#4DD0E1","#00BCD4","#0097A7","#006064","#BBDEFB","#64B5F6","#2196F3","#1976D2","#0D47A1","#C5CAE9","#7986CB","#3F51B5","#303F9F","#1A237E","#D1C4E9","#9575CD","#673AB7","#512DA8","#311B92","#E1BEE7","#BA68C8","#9C27B0","#7B1FA2","#4A148C","#F8BBD0","#F06292","#E91E63","#C2185B","#880E4F"};
    private final ArrayList<String> listColor = new ArrayList<>();
    public ColorAdapter() {
        listColor.addAll(Arrays.asList(strings));
    }
    /**
     * Starts at 0, so the first colour shows the marker until a selection is made; -1 means no
     * item is marked.
     */
    private int checkColorPosition;
    private int mItemPlayingPosition;

    public int getItemCount() {
        return this.listColor.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder trumpsHolder, int i) {
        String s = listColor.get(i);
        ((ColorHolder)trumpsHolder).containerColor(s, i);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_dripcolor, viewGroup, false);
        return new ColorHolder(this, view);
    }

    /**
     * Refreshes the previously marked item so it rebinds without the marker, then the new one so
     * it rebinds with it. For example, going from 2 to 5 refreshes item 2, stores 5 in
     * checkColorPosition and refreshes item 5. A stored -1 is treated as having no previous item
     * to refresh.
     */
    public final void setItemPlayingPosition(int position) {
        int pos = this.mItemPlayingPosition;
        this.mItemPlayingPosition = position;
        if (pos != -1) {
            notifyItemChanged(pos);
        }
        if (checkColorPosition!=-1){
            notifyItemChanged(checkColorPosition);
        }
        // Must be set before the items rebind, because containerColor compares against it during
        // the bind.
        checkColorPosition=position;
        notifyItemChanged(this.mItemPlayingPosition);
    }

    public final class ColorHolder extends RecyclerView.ViewHolder {
        View getContainerView;
        RoundedImageView roundedImageView;
        View viewColorSelect;


        public ColorHolder(ColorAdapter adapter, View view) {
            super(view);
            this.getContainerView = view;
            roundedImageView = view.findViewById(R.id.viewBackground);
            viewColorSelect = view.findViewById(R.id.viewColorSelect);
        }

        /**
         * Replaced on every bind so that a recycled holder reports the position and colour it now
         * shows. The adapter's listener is read at click time, so a listener set after binding
         * still gets the clicks.
         */
        private final void listener(int position, final String color) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ColorAdapter.this.colorAdapterListener != null) {
                        ColorAdapter.this.colorAdapterListener.colorClick(position, color);
                    }
                }
            });
        }

        /**
         * Both visibility branches are needed because holders are recycled and may still show the
         * marker from an earlier position.
         */
        public final void containerColor(String color, int position) {
            roundedImageView.setColorFilter(Color.parseColor(color));
            listener(position, color);
            if (position==checkColorPosition){
                viewColorSelect.setVisibility(View.VISIBLE);
            }else {
                viewColorSelect.setVisibility(View.GONE);
            }
        }
    }

    /**
     * May stay null; clicks are then ignored.
     */
    private ColorAdapterListener colorAdapterListener;
    public final void setOnColorClick(ColorAdapterListener colorAdapterListener) {
        this.colorAdapterListener = colorAdapterListener;
    }

    public interface ColorAdapterListener {
        void colorClick(int pos, String color);
    }
}
