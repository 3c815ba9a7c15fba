/*
 * Shows the cells of a 2D bitmap grid as a flat RecyclerView list, drawing each cell through
 * GPUImage with the current filter. A flat position maps to row position / spanCount and column
 * position % spanCount. So spanCount must be above zero, and totalCount must not exceed the number
 * of cells in moviesList. effect_apply swaps the filter and rebinds all rows, while getMoviesList
 * writes filtered bitmaps back into the stored grid.
 */
package com.example.intex_pc.galleryapp.slice;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.gpu.GPUImage;
import com.example.intex_pc.galleryapp.gpu.GPUImageFilter;

public class SliceEditAdapter extends RecyclerView.Adapter<SliceEditAdapter.MyViewHolder> {
    Context context;
    /**
     * Default filter used until effect_apply replaces it.
     */
    GPUImageFilter gpuImageFilter = new GPUImageFilter();
    private Bitmap[][] moviesList;
    GPUImage gpuImage;
    private int totalCount;
    private int spanCount;

    /**
     * Converts density-independent pixels to whole pixels for the current display, truncating, so
     * 10dp at density 2.75 gives 27.
     */
    public static int dipToPixels(Context context, float dipValue) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics);
    }

    public static int spToPixels(Context context, int sp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics);
    }

    /**
     * The new filter reaches gpuImage only when rows rebind; a null argument leaves gpuImage on
     * its previous filter.
     */
    public void effect_apply(GPUImageFilter gpuImageFilter) {
        this.gpuImageFilter = gpuImageFilter;
        notifyDataSetChanged();
    }

    public final Bitmap getItem(int position) {

        // With spanCount 3, position 7 maps to row 2, column 1.
        int row = position / spanCount;
        int col = position % spanCount;
        String output = "position " + position + " => row " + row + " col " + col;
        Log.e("getItem: ", output + "  " + position);

        // A missing grid yields null, which onBindViewHolder hands as is to
        // getBitmapWithFilterApplied.
        if (moviesList == null) {
            return null;
        }

        return moviesList[row][col];
    }

    public final Bitmap[][] getItemBitmap() {
        // This is the same array as moviesList, not a copy, so each filtered bitmap replaces its
        // source cell in the stored grid.
        Bitmap[][] bitmaps = this.moviesList;
        for (int i = 0; i < this.totalCount; i++) {
            int row = i / spanCount;
            int col = i % spanCount;
            String output = "position " + i + " => row " + row + " col " + col;
            Log.e("getItem: ", output + "  " + i);
            if (bitmaps == null) {
                return null;
            }
            // Uses whichever filter gpuImage last received, and that filter is set in
            // onBindViewHolder, not in effect_apply.
            bitmaps[row][col] = gpuImage.getBitmapWithFilterApplied(moviesList[row][col]);
        }

        return bitmaps;
    }

    public int getItemCount() {
        return totalCount;
    }

    /**
     * Not a plain getter: each call runs getItemBitmap and so rewrites the stored grid with
     * filtered bitmaps.
     */
    public Bitmap[][] getMoviesList() {
        return getItemBitmap();
    }

    public void setMoviesList(Bitmap[][] bitmaps) {
        this.moviesList = bitmaps;
    }

    public SliceEditAdapter(Context context, Bitmap[][] bitmaps, int totalCount, int spanCount) {

        this.gpuImage = new GPUImage(context);
        this.moviesList = bitmaps;
        this.context = context;
        this.totalCount = totalCount;
        this.spanCount = spanCount;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();

        // Requires context to be an Activity; otherwise the cast below fails.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Takes the screen width: on a 1080-pixel-wide screen each cell is sized 880 by 1080
        // pixels.
        int height = displayMetrics.widthPixels;

        layoutParams.width = height - 200;
        layoutParams.height = height;
        holder.imageView.setLayoutParams(layoutParams);


        // Set on every bind so the image uses the latest filter passed to effect_apply.
        if (this.gpuImageFilter != null) {
            this.gpuImage.setFilter(this.gpuImageFilter);
        }
        holder.imageView.setImageBitmap(gpuImage.getBitmapWithFilterApplied(getItem(position)));
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_slice_edit, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MyViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.imageView);
        }
    }
}
