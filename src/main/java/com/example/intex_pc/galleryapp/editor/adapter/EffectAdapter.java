/*
 * Shows prebuilt effect previews, each a bitmap with a caption, and reports the tapped row's index
 * through Callback. Bitmaps are already decoded in the Bitmaps objects, so binding only assigns
 * them. The receiver maps the index back to its own list to apply the effect.
 */
package com.example.intex_pc.galleryapp.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.editor.activity.Bitmaps;

import java.util.List;

public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.MyViewHolder> {
    private Callback callback;
    /**
     * Each Bitmaps supplies the preview image through getBitmap and the caption through getName.
     */
    private List<Bitmaps> frames;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView frameImage;
        TextView textView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.frameImage = (ImageView) itemView.findViewById(R.id.frame_image);
            this.textView = (TextView) itemView.findViewById(R.id.text_view);
        }
    }

    public interface Callback {
        /**
         * Only the index is passed, so the receiver must index the same list it gave the
         * constructor.
         */
        void onClick(int position);
    }

    public EffectAdapter(List<Bitmaps> frames, Callback callback) {
        this.callback = callback;
        this.frames = frames;
    }

    public int getItemCount() {
        return this.frames.size();
    }

    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false));
    }

    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Shows the stored bitmap as-is, without decoding or scaling here.
        holder.frameImage.setImageBitmap(this.frames.get(position).getBitmap());
        holder.textView.setText(this.frames.get(position).getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (EffectAdapter.this.callback != null) {
                    // Reports the position captured at bind time; with a null callback a tap does
                    // nothing.
                    EffectAdapter.this.callback.onClick(position);
                }
            }
        });
    }
}
