package com.example.intex_pc.galleryapp.slice;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spaces grid cells with a full gap above every row after the first. Each inner side gets half a
 * gap, so two neighbouring cells add up to one full gap.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public GridItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    private int getItemSpanSize(RecyclerView parent, int viewPosition) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanSizeLookup().getSpanSize(viewPosition);
        }
        return 1;
    }

    /**
     * Any layout other than GridLayoutManager counts as a single column, with span size 1.
     */
    private int getTotalSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }

    /**
     * Determines if the view at `viewIndex` is the first in a row, given `spanCount` columns
     * @param viewIndex is the index of the view in the list you're trying to determine is FirstInRow
     * @param spanCount is the how many columns are shown per row
     * @return true if the given viewIndex is the first in a row.
     */
    private boolean isFirstInRow(int viewIndex, int spanCount) {
        return viewIndex % spanCount == 0;
    }

    /**
     * Determines if the view at `viewIndex` is the last in a row, given `spanCount` columns
     * @param viewIndex is the index of the view in the list you're trying to determine
     * @param spanCount is the how many columns are shown per row
     * @return true if isFirstInRow(viewIndex + 1, spanCount) is true
     */
    private boolean isLastInRow(int viewIndex, int spanCount) {
        return isFirstInRow(viewIndex + 1, spanCount);
    }

    private boolean isInTheFirstRow(int viewIndex, int spanCount) {
        return viewIndex < spanCount;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int viewPosition = parent.getChildAdapterPosition(view);

        // items spanning the whole row get no offsets
        int totalSpanCount = getTotalSpanCount(parent);
        if (totalSpanCount == getItemSpanSize(parent, viewPosition)) {
            return;
        }

        // Row and column come from the position alone, which assumes every item fills one cell.
        // With spanCount 3, position 4 is row 1, middle column: top is spacing, left and right are
        // spacing / 2.
        outRect.top = isInTheFirstRow(viewPosition, totalSpanCount) ? 0 : spacing;
        outRect.left = isFirstInRow(viewPosition, totalSpanCount) ? 0 : spacing / 2;
        outRect.right = isLastInRow(viewPosition, totalSpanCount) ? 0 : spacing / 2;
        outRect.bottom = 0;
    }


}
