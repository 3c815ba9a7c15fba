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
import com.example.intex_pc.galleryapp.sharemodel.ResponseShareItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The category cards of the share screen: preview image (in the asset folder "share", beside the
 * category list), name and description. Taps and long presses go to the click listener.
 */
public class MainScreenAdapter extends RecyclerView.Adapter<MainScreenAdapter.CategoryHolder> {

    public interface ClickListener {
        void onItemClick(int position, View v, ResponseShareItem item);

        void onItemLongClick(int position, View v);
    }

    private final List<ResponseShareItem> items;
    private ClickListener clickListener;

    public MainScreenAdapter(Context context, List<ResponseShareItem> items) {
        this.items = items;
    }

    public void setOnItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CategoryHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_screen, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryHolder holder, int position) {
        ResponseShareItem item = items.get(position);
        holder.txtCategoryName.setText(item.getCategoryName());
        holder.txtCategoryDes.setText(item.getTextDes());
        Picasso.get().load("file:///android_asset/share/" + item.getDemoUrl()).into(holder.imgCategory);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                    clickListener.onItemClick(pos, v, items.get(pos));
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                if (clickListener != null && pos != RecyclerView.NO_POSITION) {
                    clickListener.onItemLongClick(pos, v);
                }
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CategoryHolder extends RecyclerView.ViewHolder {
        final ImageView imgCategory;
        final TextView txtCategoryName;
        final TextView txtCategoryDes;

        CategoryHolder(View view) {
            super(view);
            imgCategory = view.findViewById(R.id.imgCategory);
            txtCategoryName = view.findViewById(R.id.txtCategoryName);
            txtCategoryDes = view.findViewById(R.id.txtCategoryDes);
        }
    }
}
