/*
 * Shows a list of asset image paths as thumbnails and reports taps through StickerCallback. Each
 * bind decodes the path's asset into a Bitmap with drawableFromAssetFilename. A tap decodes the
 * same asset again and hands the callback that Bitmap, the path string and the adapter-wide
 * position field. updateList swaps the path list and that position together, then redraws every
 * row.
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

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.MyViewHolder> {
    private List<String> frames;
    private StickerCallback callback;
    private Context context;
    /**
     * Not a row index: an outside value passed through unchanged to every onSticker call, set by
     * the constructor or by updateList.
     */
    int position;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.frameImage = (ImageView) itemView.findViewById(R.id.imageIcon);
        }
    }

    public interface StickerCallback {
        void onSticker(Bitmap bitmap, String path, int position);
    }

    public BackgroundAdapter(Context context, List<String> frames, StickerCallback callback, int position) {
        this.callback = callback;
        this.context = context;
        this.frames = frames;
        this.position = position;
    }

    public int getItemCount() {
        return this.frames.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy and replaces the reported position.
     * notifyDataSetChanged then rebinds every visible row, so the caller never has to work out
     * which items moved.
     */
    public void updateList(List<String> imgs, int position) {
        this.frames = imgs;
        this.position = position;
        notifyDataSetChanged();
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collagegredient, parent, false));
    }

    /**
     * Decodes synchronously on each bind, so a row that scrolls back into view reads its asset
     * again.
     */
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.frameImage.setImageBitmap(drawableFromAssetFilename(this.frames.get(position)));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (BackgroundAdapter.this.callback != null) {
                    // Decodes again rather than reusing the thumbnail, so the callback gets its
                    // own Bitmap. The third argument is the field, not the tapped index held in
                    // the final position parameter.
                    BackgroundAdapter.this.callback.onSticker(BackgroundAdapter.this.drawableFromAssetFilename(BackgroundAdapter.this.frames.get(position)), BackgroundAdapter.this.frames.get(position), BackgroundAdapter.this.position);
                }
            }
        });
    }

    /**
     * Opens the path relative to the assets folder. If opening fails, the trace is printed and
     * decodeStream receives null, which BitmapFactory answers with null. The row then shows no
     * image, and a tap passes a null Bitmap.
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
        // Closed only when open succeeded; a close failure is printed and the already decoded
        // bitmap is still returned.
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
