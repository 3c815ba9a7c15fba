/*
 * Shows each sticker's image file from store_path in a grid cell. Through the listener given to
 * setclick, it reports a tap with the cell's current position and that sticker's store_path. The
 * caller's list is kept by reference, and a null list counts as empty.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerSubStickerView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;

/**
 * The stickers of one category. A tap reports the position and the sticker's file path.
 */
public class StickerGridAdapter extends RecyclerView.Adapter<StickerGridAdapter.StickerHolder> {
    private final List<BaseStickerModel> stickers;
    private ClickLisetnerSubStickerView click;

    public StickerGridAdapter(Context context, List<BaseStickerModel> stickers) {
        this.stickers = stickers;
    }

    public void setclick(ClickLisetnerSubStickerView click) {
        this.click = click;
    }

    @NonNull
    @Override
    public StickerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final StickerHolder holder, int position) {
        // The path is wrapped in a File, so it must point to a local file.
        Picasso.get().load(new File(stickers.get(position).getStore_path())).into(holder.imgSticker);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (click != null && pos != RecyclerView.NO_POSITION) {
                    // The path is looked up with the tap-time position rather than the bind
                    // position, so the position and path reported always belong to the same list
                    // entry.
                    click.onClick(pos, stickers.get(pos).getStore_path());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells.
        return stickers == null ? 0 : stickers.size();
    }

    static class StickerHolder extends RecyclerView.ViewHolder {
        final ImageView imgSticker;

        StickerHolder(View view) {
            super(view);
            imgSticker = view.findViewById(R.id.imgSticker);
        }
    }
}
