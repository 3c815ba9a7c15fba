/*
 * Shows a list of MainFunction entries in a RecyclerView, each row built from item_mainfunction as
 * an icon and a title. onBindViewHolder uses the entry's getId() as an image resource for the icon
 * and getName() for the title. Tapping the icon stores its position in selected_position, calls
 * notifyDataSetChanged, then passes the position to the ClickLisetnerView if one was set. The list
 * and context come only from the two-argument constructor.
 */
package com.example.intex_pc.galleryapp.slice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.slice.listener.ClickLisetnerView;

import java.util.List;

public class MainFunctionAdapter extends RecyclerView.Adapter<MainFunctionAdapter.MyViewHolder> {
    Context context;
    ClickLisetnerView clickLisetnerView;
    int selected_position;

    /**
     * Needs mainFunctions, which the no-argument constructor leaves null.
     */
    public int getItemCount() {
        return this.mainFunctions.size();
    }

    /**
     * Looks up a drawable resource id by name within this app's package; getIdentifier yields 0
     * when no such drawable exists.
     */
    private int drawable(String str) {
        return this.context.getResources().getIdentifier(str, "drawable", this.context.getPackageName());
    }

    private List<MainFunction> mainFunctions;

    public void setClickLisetnerView(ClickLisetnerView clickLisetnerView) {
        this.clickLisetnerView = clickLisetnerView;
    }

    public MainFunctionAdapter() {

    }

    public MainFunctionAdapter(Context context, List<MainFunction> mainFunctions) {
        this.context = context;
        this.mainFunctions = mainFunctions;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Holders marked this way are not recycled for other positions, so the position and
        // listener captured below stay tied to this row.
        holder.setIsRecyclable(false);
        MainFunction horizontalItem = mainFunctions.get(position);
        holder.imagetemplate.setImageResource(horizontalItem.getId());
        holder.linear_image.setText(horizontalItem.getName());
        holder.imagetemplate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position captured at bind time is what gets stored here and passed to the
                // listener.
                selected_position = position;
                notifyDataSetChanged();
                if (clickLisetnerView != null) {
                    clickLisetnerView.onClick(position);
                }
            }
        });

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mainfunction, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imagetemplate;
        public TextView linear_image;

        public MyViewHolder(View view) {
            super(view);

            imagetemplate = (ImageView) view.findViewById(R.id.imageIcon);
            linear_image = (TextView) view.findViewById(R.id.txtTitle);
        }
    }
}
