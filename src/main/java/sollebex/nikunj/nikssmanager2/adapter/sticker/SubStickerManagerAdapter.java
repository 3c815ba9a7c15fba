/*
 * Shows one category's stickers as a horizontal strip of images, chosen by constructor: remote
 * thumbnails loaded from their URLs, or saved stickers loaded from files on disk. Picasso fetches
 * each image and shows an animated placeholder until it arrives.
 */
package sollebex.nikunj.nikssmanager2.adapter.sticker;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import sollebex.nikunj.nikssmanager2.R;
import sollebex.nikunj.nikssmanager2.model.BaseStickerModel;
import sollebex.nikunj.nikssmanager2.model.ThumbStickerModel;

public class SubStickerManagerAdapter extends RecyclerView.Adapter<SubStickerManagerAdapter.Holder> {
    /**
     * Fixed by the chosen constructor; the list for the other mode stays null.
     */
    boolean showingThumbs = true;
    List<ThumbStickerModel> thumbs;
    List<BaseStickerModel> offlineStickers;

    public SubStickerManagerAdapter(List<BaseStickerModel> offlineStickers, Context context) {
        this.offlineStickers = offlineStickers;
        this.showingThumbs = false;
    }
    public SubStickerManagerAdapter(Context context, List<ThumbStickerModel> thumb) {
        this.thumbs = thumb;
        this.showingThumbs = true;

    }

    @Override
    public int getItemCount() {
        if(showingThumbs)
        return thumbs.size();
        else
          return   offlineStickers.size();
    }

    /**
     * Thumbnails load from their remote URL; saved stickers load from their stored path.
     */
    @Override
    public void onBindViewHolder(@NonNull Holder h, int position) {
        if(showingThumbs){
            Picasso.get().load(thumbs.get(position).getUrl()).placeholder(R.drawable.progress_animation).into(h.icon);
        }else {
            Log.e("onBindViewHolder", "onBindViewHolder: "+offlineStickers.get(position).getStore_path() );
            // Wrapping the path in a File makes Picasso read the image from local storage instead
            // of the network.
            Picasso.get().load(new File(offlineStickers.get(position).getStore_path())).placeholder(R.drawable.progress_animation).into(h.icon);
        }
        h.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_sticker_icon, viewGroup, false);
        return new Holder(v);
    }

    /**
     * Holds the single image view that each sticker cell binds into.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView icon;

        public Holder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_sticker_item_image);
        }
    }


}
