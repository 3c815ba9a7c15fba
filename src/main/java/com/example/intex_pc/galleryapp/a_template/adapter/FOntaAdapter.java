package com.example.intex_pc.galleryapp.a_template.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.a_template.listener.ClickLisetnerView;

/**
 * The font strip of the text tool: one sample per font asset, drawn in that font. A tap reports
 * the position, which indexes the array given here.
 */
public class FOntaAdapter extends RecyclerView.Adapter<FOntaAdapter.FontHolder> {
    private final Context context;
    private final String[] fonts;
    private ClickLisetnerView clickLisetnerView;

    public FOntaAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    @NonNull
    @Override
    public FontHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FontHolder holder, int position) {
        holder.txtFont.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (clickLisetnerView != null && pos != RecyclerView.NO_POSITION) {
                    clickLisetnerView.onClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    static class FontHolder extends RecyclerView.ViewHolder {
        final TextView txtFont;

        FontHolder(View view) {
            super(view);
            txtFont = view.findViewById(R.id.txtFont);
        }
    }
}
