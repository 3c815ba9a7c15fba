/*
 * Shows gradient swatches from an int array of drawable ids in the item_collagegredient layout.
 * The tapped index is stored in selected_position, every row is rebound, and the optional
 * ClickLisetnerGridView is told the index. Context and the array are set only by the two-argument
 * constructor; the empty constructor leaves them null, so getItemCount cannot run until the array
 * exists.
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

public class CollageGredientAdapter extends RecyclerView.Adapter<CollageGredientAdapter.MyViewHolder> {
    Context context;

    ClickLisetnerGridView clickLisetnerView;

    /**
     * Drawable resource ids shown in array order; the array length is the item count.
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

    public CollageGredientAdapter() {
    }

    public void setClickLisetnerView(ClickLisetnerGridView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    public CollageGredientAdapter(Context context, int[] layouts) {
        this.context = context;
        this.mainFunctions = layouts;
    }

    /**
     * Looks up a drawable id by name in this app's package; an unknown name gives 0.
     */
    private int drawable(String name) {
        return this.context.getResources().getIdentifier(name, "drawable", this.context.getPackageName());
    }

    public int getItemCount() {
        return this.mainFunctions.length;
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collagegredient, parent, false));
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Rows bound here are not recycled, so scrolling creates a new holder rather than reusing
        // one.
        holder.setIsRecyclable(false);
        holder.imagetemplate.setImageResource(this.mainFunctions[position]);
        holder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CollageGredientAdapter.this.selected_position = position;
                // Rebinds every row before the listener fires, so the listener may call back into
                // the adapter with the new selection already in place.
                CollageGredientAdapter.this.notifyDataSetChanged();
                if (CollageGredientAdapter.this.clickLisetnerView != null) {
                    CollageGredientAdapter.this.clickLisetnerView.onClickGrid(position);
                }
            }
        });
    }
}
