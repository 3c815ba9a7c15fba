/*
 * Shows one text row for each entry of the share_targets string array, which the constructor reads
 * once. A row's position is its index in that array, so a click handler elsewhere can map
 * positions to share targets by the same order.
 */
package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;

/**
 * The share targets of the share screen, in the order its click handler expects: any app,
 * Instagram, WhatsApp, Facebook, Messenger, Twitter, e-mail.
 */
public class ShareIconAdapter extends RecyclerView.Adapter<ShareIconAdapter.ShareHolder> {
    /**
     * Read once, so a new adapter is needed to pick up a different resource array.
     */
    private final String[] targets;

    public ShareIconAdapter(Context context) {
        this.targets = context.getResources().getStringArray(R.array.share_targets);
    }

    @NonNull
    @Override
    public ShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_icon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ShareHolder holder, int position) {
        // The position indexes the array directly; RecyclerView only binds positions below
        // getItemCount, which is the array length.
        holder.txtShareTarget.setText(targets[position]);
    }

    @Override
    public int getItemCount() {
        return targets.length;
    }

    static class ShareHolder extends RecyclerView.ViewHolder {
        final TextView txtShareTarget;

        ShareHolder(View view) {
            super(view);
            txtShareTarget = view.findViewById(R.id.txtShareTarget);
        }
    }
}
