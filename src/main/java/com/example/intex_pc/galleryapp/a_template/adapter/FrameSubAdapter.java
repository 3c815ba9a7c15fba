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

import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;

/**
 * The frames of one category. A tap reports the position and the frame's file path.
 */
public class FrameSubAdapter extends RecyclerView.Adapter<FrameSubAdapter.FrameHolder> {
    private final List<BaseFrameModel> frames;
    private ClickLisetnerSubStickerView click;

    public FrameSubAdapter(Context context, List<BaseFrameModel> frames) {
        this.frames = frames;
    }

    public void setclick(ClickLisetnerSubStickerView click) {
        this.click = click;
    }

    @NonNull
    @Override
    public FrameHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FrameHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sticker_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FrameHolder holder, int position) {
        Picasso.get().load(new File(frames.get(position).getStore_path())).into(holder.imgSticker);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (click != null && pos != RecyclerView.NO_POSITION) {
                    click.onClick(pos, frames.get(pos).getStore_path());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return frames == null ? 0 : frames.size();
    }

    static class FrameHolder extends RecyclerView.ViewHolder {
        final ImageView imgSticker;

        FrameHolder(View view) {
            super(view);
            imgSticker = view.findViewById(R.id.imgSticker);
        }
    }
}
