/*
 * Binds a list of BaseStickerModel entries to category cells, each showing its cat_name and the
 * image file at its store_path, loaded with Picasso. The adapter keeps the caller's list object
 * rather than a copy, so the caller's later changes show once the adapter is notified. Taps go to
 * the listener given to setClickLisetnerView; while none is set, taps are ignored.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;

/**
 * The sticker category strip: one entry per downloaded category (one row per cat_name), shown
 * with one of its stickers and its name. A tap on the entry (linear_image) reports the position.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.CategoryHolder> {
    private final List<BaseStickerModel> categories;
    /**
     * May be set before or after binding, because the click handler reads this field at tap time.
     */
    private ClickLisetnerView clickLisetnerView;

    public StickerAdapter(Context context, List<BaseStickerModel> categories) {
        this.categories = categories;
    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_category, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryHolder holder, int position) {
        BaseStickerModel model = categories.get(position);
        holder.txtCategory.setText(model.getCat_name());
        // store_path is wrapped in a File, so it must be a path on the device rather than a URL.
        Picasso.get().load(new File(model.getStore_path())).into(holder.imgCategory);
        holder.linear_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, not captured at bind time, so it
                // stays right after items move. NO_POSITION means the holder is being removed or
                // the data changed before the next layout, and that tap is dropped.
                int pos = holder.getAdapterPosition();
                if (clickLisetnerView != null && pos != RecyclerView.NO_POSITION) {
                    clickLisetnerView.onClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty strip instead of throwing.
        return categories == null ? 0 : categories.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final View linear_image;
        final ImageView imgCategory;
        final TextView txtCategory;

        CategoryHolder(View view) {
            super(view);
            linear_image = view.findViewById(R.id.linear_image);
            imgCategory = view.findViewById(R.id.imgCategory);
            txtCategory = view.findViewById(R.id.txtCategory);
        }
    }
}
