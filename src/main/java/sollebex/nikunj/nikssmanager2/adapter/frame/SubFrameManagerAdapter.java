/*
 * Feeds the horizontal preview strip inside each category row. Built from remote thumbnails, it
 * loads each thumbnail's URL; built from stored frames, it loads the local file at store_path,
 * resized to 100 by 100. Each constructor sets fromRemote and assigns only its own list, so the
 * other list stays null.
 */
package sollebex.nikunj.nikssmanager2.adapter.frame;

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
import sollebex.nikunj.nikssmanager2.model.BaseFrameModel;
import sollebex.nikunj.nikssmanager2.model.ThumbFrameModel;

public class SubFrameManagerAdapter extends RecyclerView.Adapter<SubFrameManagerAdapter.Holder> {
    /**
     * Chooses which list getItemCount and onBindViewHolder read; the stored frames constructor
     * clears it.
     */
    boolean fromRemote = true;
    List<ThumbFrameModel> thumbs;
    List<BaseFrameModel> frames;

    public SubFrameManagerAdapter(Context context, List<ThumbFrameModel> thumbs) {
        this.thumbs = thumbs;
        fromRemote = true;
    }

    @Override
    public int getItemCount() {
        if (fromRemote) {
            return thumbs.size();
        } else {
            return frames.size();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull SubFrameManagerAdapter.Holder holder, int position) {
        if (fromRemote) {
            // A placeholder drawable shows until Picasso finishes loading the remote image.
            Picasso.get().load(thumbs.get(position).getUrl()).placeholder(R.drawable.progress_animation).into(holder.imageView);
        } else {
            Log.e("onBindViewHolder", "onBindViewHolder: " + frames.get(position).getStore_path());
            // Local frames are decoded from disk at 100 by 100.
            Picasso.get().load(new File(frames.get(position).getStore_path())).resize(100, 100).placeholder(R.drawable.progress_animation).into(holder.imageView);
        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @NonNull
    @Override
    public SubFrameManagerAdapter.Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View layout = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_sticker_icon, viewGroup, false);
        return new SubFrameManagerAdapter.Holder(layout);
    }

    public SubFrameManagerAdapter(List<BaseFrameModel> frames, Context context) {
        this.frames = frames;
        fromRemote = false;
    }

    /**
     * Holds the single preview image view of one strip item.
     */
    public class Holder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_sticker_item_image);
        }
    }
}
