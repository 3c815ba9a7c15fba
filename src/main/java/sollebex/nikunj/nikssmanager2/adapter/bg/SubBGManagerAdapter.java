/*
 * Shows one category's images in a horizontal strip, either from remote thumbnail URLs or from
 * files saved on the device, both loaded by Picasso into the same item layout with a progress
 * placeholder. The constructor used fixes the mode and sets only that mode's list, so counts and
 * binds read from it alone.
 */
package sollebex.nikunj.nikssmanager2.adapter.bg;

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
import sollebex.nikunj.nikssmanager2.model.BaseBGModel;
import sollebex.nikunj.nikssmanager2.model.ThumbBGModel;

public class SubBGManagerAdapter extends RecyclerView.Adapter<SubBGManagerAdapter.Holder> {


    List<ThumbBGModel> thumbs;
    List<BaseBGModel> offlineModels;
    boolean isOnline = true;

    /**
     * Online mode: items are the category's thumbnails, loaded by URL; the context is not stored.
     */
    public SubBGManagerAdapter(Context c, List<ThumbBGModel> items) {
        thumbs = items;
        isOnline = true;
    }

    /**
     * Offline mode: models are saved rows whose store_path points to an extracted image file.
     */
    public SubBGManagerAdapter(List<BaseBGModel> offlineModels, Context context) {
        this.offlineModels = offlineModels;
        isOnline = false;
    }

    @Override
    public int getItemCount() {
        if (isOnline) {
            return thumbs.size();
        }
        return offlineModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int pos) {

        if (isOnline) {
            Picasso.get().load(thumbs.get(pos).getUrl()).
                    placeholder(R.drawable.progress_animation).into(holder.itemImage);

        } else {
            Log.e("onBindViewHolder", "onBindViewHolder: " + offlineModels.get(pos).getStore_path());
            // Local files are scaled to 100 by 100 pixels before display, while remote thumbnails
            // load at their own size.
            Picasso.get().load(new File(offlineModels.get(pos).getStore_path())).resize(100, 100).
                    placeholder(R.drawable.progress_animation).into(holder.itemImage);
        }

        holder.itemImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

    }

    @Override
    @NonNull
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker_icon, viewGroup, false);
        return new Holder(v);
    }

    public class Holder extends RecyclerView.ViewHolder {
        ImageView itemImage;

        public Holder(@NonNull View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.iv_sticker_item_image);

        }
    }
}
