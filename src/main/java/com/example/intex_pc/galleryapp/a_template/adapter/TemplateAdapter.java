package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.model.TemplatesItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Preview tiles of the asset templates; each preview image lies in the asset folder "le" beside
 * the template list.
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateHolder> {
    private final List<TemplatesItem> templatesItems;

    public TemplateAdapter(Context context, List<TemplatesItem> templatesItems) {
        this.templatesItems = templatesItems;
    }

    @NonNull
    @Override
    public TemplateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TemplateHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateHolder holder, int position) {
        Picasso.get().load("file:///android_asset/le/" + templatesItems.get(position).getDemoUrl()).into(holder.imgTemplate);
    }

    @Override
    public int getItemCount() {
        // Unlike the sticker adapters, this one does not treat a null list as empty, so the list
        // must not be null.
        return templatesItems.size();
    }

    static class TemplateHolder extends RecyclerView.ViewHolder {
        final ImageView imgTemplate;

        TemplateHolder(View view) {
            super(view);
            imgTemplate = view.findViewById(R.id.imgTemplate);
        }
    }
}
