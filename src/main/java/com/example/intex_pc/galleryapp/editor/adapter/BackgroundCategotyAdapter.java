/*
 * Lists BackgroundCategory entries as thumbnails, each decoded from the asset whose path is the
 * category's getName(). A tap passes the category object and its row index to StickerCallback.
 * Unlike BackgroundAdapter, it has no extra position field and no method to replace the list after
 * construction. Every bind reads the asset synchronously through drawableFromAssetFilename.
 */
package com.example.intex_pc.galleryapp.editor.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.background.BackgroundCategory;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BackgroundCategotyAdapter extends RecyclerView.Adapter<BackgroundCategotyAdapter.MyViewHolder> {
    private Context context;
    private List<BackgroundCategory> frames;
    private StickerCallback stickerCallback;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.frameImage = (ImageView) itemView.findViewById(R.id.imageIcon);
        }
    }

    /**
     * The receiver gets the whole BackgroundCategory, not only its name, plus the row index.
     */
    public interface StickerCallback {
        void onStickerCategory(BackgroundCategory category, int position);
    }

    public BackgroundCategotyAdapter(Context context, List<BackgroundCategory> frames, StickerCallback stickerCallback) {
        this.context = context;
        this.stickerCallback = stickerCallback;
        this.frames = frames;
    }

    public int getItemCount() {
        return this.frames.size();
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collagebg, parent, false));
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // getName() doubles as the asset path, so it must be a path relative to the assets folder
        // that AssetManager.open accepts; otherwise the thumbnail is null.
        holder.frameImage.setImageBitmap(drawableFromAssetFilename(this.frames.get(position).getName()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (BackgroundCategotyAdapter.this.stickerCallback != null) {
                    // The index is the one captured when this row was bound, so the category and
                    // index come from the same read of the list.
                    BackgroundCategotyAdapter.this.stickerCallback.onStickerCategory(BackgroundCategotyAdapter.this.frames.get(position), position);
                }
            }
        });
    }

    /**
     * Returns null when the asset cannot be opened or decoded, after printing the trace; the
     * stream is closed whenever it was opened.
     */
    private Bitmap drawableFromAssetFilename(String path) {
        AssetManager asset = this.context.getAssets();
        InputStream inputstream = null;
        try {
            inputstream = asset.open(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
        if (inputstream != null) {
            try {
                inputstream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
