/*
 * Shows a horizontal list of category names and marks one as selected with the ivLine view. A tap
 * stores that row's position, rebinds all rows so only the selected row shows its line, then
 * passes the DripBackground to the INeonItemClick callback.
 */
package com.example.intex_pc.galleryapp.drip;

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

import sollebex.nikunj.nikssmanager2.newmodel.drip.background.DripBackground;

public class DripBackgroundCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    List<DripBackground> neonItemList = new ArrayList<>();
    INeonItemClick neonItemClick;
    /**
     * Index of the marked row. It starts at 0, so the first category is marked before any tap.
     */
    int selected = 0;


    public interface INeonItemClick {
        void onclick(DripBackground item);
    }

    public DripBackgroundCategoryAdapter(INeonItemClick dripItemClick, Context mContext, List<DripBackground> neonItemList) {
        this.neonItemList = neonItemList;
        this.neonItemClick = dripItemClick;
        this.mContext = mContext;

    }

    @Override
    public int getItemCount() {
        return neonItemList.size();
    }


    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {

        ((ViewHolder) viewHolder).setItem(neonItemList.get(position));


        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time, not a fresh lookup.
                selected = position;
                // A full rebind is needed to hide the line on the previously selected row.
                notifyDataSetChanged();
                neonItemClick.onclick(neonItemList.get(position));
            }
        });


        // The line is set INVISIBLE rather than GONE, so rows keep the same height whether
        // selected or not.
        if (selected == position) {
            ((ViewHolder) viewHolder).ivLine.setVisibility(View.VISIBLE);
        } else {
            ((ViewHolder) viewHolder).ivLine.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view;
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_neon_, null);

        return new ViewHolder(view);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView imageView;
        public View ivLine;


        private String item;
        private static final String TAG = "ViewHolder";

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (TextView) itemView.findViewById(R.id.fontView);
            ivLine = itemView.findViewById(R.id.ivLine);

        }

        /**
         * Only the category name is shown, since the holder has no image view despite the field's
         * type.
         */
        public void setItem(DripBackground dripBackground) {
            imageView.setText(dripBackground.getCategoryName());
        }

    }
}
