/*
 * Shows one swatch per color int in the list and reports the tapped color through
 * OnColorPickerClickListener. The inflater is built once from the constructor's context and reused
 * for every row. Each holder attaches its click handler once, in its constructor, and reads the
 * row's current position when tapped rather than at bind time. Binding paints the swatch as a flat
 * background color.
 */
package com.example.intex_pc.galleryapp.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.intex_pc.galleryapp.R;

import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {
    private Context context;
    /**
     * Created once in the constructor so onCreateViewHolder does not look it up again for each
     * row.
     */
    private LayoutInflater inflater;
    /**
     * ARGB color ints, passed straight to setBackgroundColor and to the listener; the list size is
     * the item count.
     */
    private List<Integer> colorPickerColors;

    private OnColorPickerClickListener onColorPickerClickListener;

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }

    public ColorPickerAdapter(@NonNull Context context, @NonNull List<Integer> colorPickerColors) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.colorPickerColors = colorPickerColors;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Unboxes the Integer; the whole swatch view gets a flat fill in that color.
        int colorPickerColor = colorPickerColors.get(position);
        holder.colorPickerView.setBackgroundColor(colorPickerColor);
    }

    /**
     * Builds a two-layer LayerDrawable. The white oval is the bottom layer, and its 10-pixel
     * padding on every side insets the colored oval drawn above it. The colored circle therefore
     * sits inside a white ring when set as the view's background.
     */
    private void buildColorPickerView(View colorPickerView, int colorPickerColor) {
        colorPickerView.setVisibility(View.VISIBLE);
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        oval.setIntrinsicHeight(20);
        oval.setIntrinsicWidth(20);
        oval.setBounds(new Rect(0, 0, 20, 20));
        oval.getPaint().setColor(colorPickerColor);

        ShapeDrawable oval_stroke = new ShapeDrawable(new OvalShape());
        oval_stroke.setIntrinsicHeight(5);
        oval_stroke.setIntrinsicWidth(5);
        oval_stroke.setBounds(new Rect(0, 0, 5, 5));
        oval_stroke.getPaint().setColor(Color.WHITE);
        oval_stroke.setPadding(10, 10, 10, 10);

        Drawable[] drawables = {oval_stroke, oval};

        Drawable layerDrawable = new LayerDrawable(drawables);
        colorPickerView.setBackgroundDrawable(layerDrawable);

    }

    @Override
    public int getItemCount() {
        return colorPickerColors.size();
    }

    /**
     * Can be set after rows exist, because each handler reads this field at tap time.
     */
    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View colorPickerView;

        public ViewHolder(View itemView) {
            super(itemView);
            colorPickerView = itemView.findViewById(R.id.color_picker_view);
            // Attached once per holder rather than on every bind, so rebinding does not create new
            // listener objects.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onColorPickerClickListener != null) {
                        // getAdapterPosition is read at tap time, so the color matches the row's
                        // current index even after the holder is rebound elsewhere.
                        onColorPickerClickListener.onColorPickerClickListener(colorPickerColors.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
