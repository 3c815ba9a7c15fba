/*
 * Shows a grid of drawable resource ids from an int array. A tap records the index in
 * selected_position, rebinds all rows, then forwards the index to the ClickLisetnerGridView if one
 * was set. The no-argument constructor leaves context and the array null, so the two-argument
 * constructor must be used before the RecyclerView asks for getItemCount.
 */
package com.example.intex_pc.galleryapp.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.listener.ClickLisetnerGridView;

public class CollageBgAdapter extends RecyclerView.Adapter<CollageBgAdapter.MyViewHolder> {
    Context context;

    ClickLisetnerGridView clickLisetnerView;

    /**
     * Each entry must be a drawable resource id, because setImageResource loads it directly.
     */
    private int[] mainFunctions;
    int selected_position;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;


        public MyViewHolder(View view) {
            super(view);
            this.imagetemplate = (ImageView) view.findViewById(R.id.imageIcon);
        }
    }

    public CollageBgAdapter() {
    }

    /**
     * May be set at any time; taps made while it is null only update the selection.
     */
    public void setClickLisetnerView(ClickLisetnerGridView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    public CollageBgAdapter(Context context, int[] layouts) {
        this.context = context;
        this.mainFunctions = layouts;
    }

    /**
     * Resolves a drawable name to its id through Resources.getIdentifier, which yields 0 when no
     * drawable has that name.
     */
    private int drawable(String name) {
        return this.context.getResources().getIdentifier(name, "drawable", this.context.getPackageName());
    }

    public int getItemCount() {
        return this.mainFunctions.length;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collagebg, parent, false));
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Keeps bound holders out of the recycled pool, so each row keeps its own views instead of
        // sharing them.
        holder.setIsRecyclable(false);
        holder.imagetemplate.setImageResource(this.mainFunctions[position]);
        holder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Stored before the listener runs, so the listener sees the selection already
                // updated.
                CollageBgAdapter.this.selected_position = position;
                CollageBgAdapter.this.notifyDataSetChanged();
                if (CollageBgAdapter.this.clickLisetnerView != null) {
                    CollageBgAdapter.this.clickLisetnerView.onClickGrid(position);
                }
            }
        });
    }
}
