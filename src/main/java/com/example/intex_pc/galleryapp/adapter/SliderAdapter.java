/*
 * Feeds a four-page image slider. onCreateViewHolder inflates the item layout, and the new holder
 * loads a native ad into its ad container. onBindViewHolder picks each page's image by position
 * and shows the ad container only on page 0. A tap on an image passes the page index to the
 * onClickSlide callback given to the constructor.
 */
package com.example.intex_pc.galleryapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.intex_pc.galleryapp.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import sollebex.nikunj.nikads.view.handling.Native;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderAdapterVH> {

    private Context context;
    /**
     * This may be null, in which case image taps do nothing.
     */
    onClickSlide onClickSlide;

    public SliderAdapter(Context context, SliderAdapter.onClickSlide onClickSlide) {
        this.context = context;
        this.onClickSlide = onClickSlide;
    }


    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {

        // The first slide shows the ad container over the banner frame; the rest show plain images.
        switch (position) {
            case 0:
                viewHolder.layoutgif.setVisibility(View.VISIBLE);
                viewHolder.imageViewBackground.setImageResource(R.drawable.banner_frame);
                break;
            case 1:
                viewHolder.layoutgif.setVisibility(View.GONE);
                viewHolder.imageViewBackground.setImageResource(R.drawable.s1);
                break;
            case 2:
                viewHolder.layoutgif.setVisibility(View.GONE);
                viewHolder.imageViewBackground.setImageResource(R.drawable.s2);
                break;
            // Because getCount returns 4, this branch serves only position 3.
            default:
                viewHolder.layoutgif.setVisibility(View.GONE);
                viewHolder.imageViewBackground.setImageResource(R.drawable.s3);
                break;
        }

        // A new listener is set on every bind, so the index it reports is the page now shown;
        // position is final so the inner class can capture it.
        viewHolder.imageViewBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickSlide != null) {
                    onClickSlide.onclik(position);
                }
            }
        });
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }


    public interface onClickSlide {
        void onclik(int positon);
    }

    @Override
    public int getCount() {
        // The page count is fixed; the switch in onBindViewHolder gives positions 0 to 2 their own
        // images and sends any other position to s3.
        return 4;
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;
        RelativeLayout layoutgif;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            layoutgif = itemView.findViewById(R.id.layoutgif);
            // The ad is requested when a holder is created, not when it is bound, using the
            // adapter's context; on pages other than 0, onBindViewHolder then hides the container.
            Native.Admob_mix_300(context, layoutgif);
            this.itemView = itemView;
        }
    }
}
