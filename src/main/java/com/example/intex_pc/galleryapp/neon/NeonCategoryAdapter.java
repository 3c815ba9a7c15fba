/*
 * Lists spiral categories by name and underlines the one currently selected. Each bind sets the
 * holder's text from getCategoryName, shows ivLine only where position equals the shared selected
 * index, and sets a click listener. A click stores that position, rebinds all rows through
 * notifyDataSetChanged, and then passes the chosen SpiralCategory to INeonItemClick.
 */
package com.example.intex_pc.galleryapp.neon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;

import java.util.ArrayList;
import java.util.List;

import sollebex.nikunj.nikssmanager2.newmodel.neon.spiral.SpiralCategory;

public class NeonCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context mContext;
    List<SpiralCategory> neonItemList = new ArrayList<>();
    INeonItemClick neonItemClick;
    /**
     * Starts at 0, so the first category is underlined until another row is tapped. With an empty
     * list no row matches and no line is shown.
     */
    int selected = 0;

    public interface INeonItemClick {
        void onclick(SpiralCategory category);
    }

    public NeonCategoryAdapter(INeonItemClick IneonItemClick, Context context, List<SpiralCategory> neonItems) {
        // This argument replaces the field's default empty list, so the adapter reads the caller's
        // list directly.
        this.neonItemList = neonItems;
        this.neonItemClick = IneonItemClick;
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return this.neonItemList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder recyclerViewHoldee, int position) {
        ViewHolder viewHolder = (ViewHolder) recyclerViewHoldee;
        ((ViewHolder) recyclerViewHoldee).setItem(neonItemList.get(position));
        recyclerViewHoldee.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Rebinding every row after changing selected clears the line from the previously
                // selected row and shows it on this one, before the listener hears of the choice.
                selected = position;
                notifyDataSetChanged();
                neonItemClick.onclick(neonItemList.get(position));
            }
        });

        if (this.selected == position) {
            viewHolder.ivLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivLine.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_neon_, null));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private static final String TAG = "ViewHolder";
        public TextView imageView;
        private String item;
        public View ivLine;

        public ViewHolder(View view) {
            super(view);
            this.imageView =  view.findViewById(R.id.fontView);
            this.ivLine = view.findViewById(R.id.ivLine);
        }

        /**
         * The TextView named imageView holds the category name as text, not an image.
         */
        public void setItem(SpiralCategory item) {
            this.imageView.setText(item.getCategoryName());
        }
    }
}
