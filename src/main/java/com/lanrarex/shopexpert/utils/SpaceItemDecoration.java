package com.lanrarex.shopexpert.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a list or grid: half the space on each side of a cell, so two
 * neighbours are a whole space apart, a space below every cell and above the first row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * In pixels.
     */
    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A plain list counts as one column, so only position 0 gets the top space.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // NO_POSITION (-1), as for an item being removed, gets no top space.
        int position = parent.getChildAdapterPosition(view);
        // An odd space loses a pixel: 9 gives 4 on each side, so neighbours end up 8 apart.
        outRect.left = space / 2;
        outRect.right = space / 2;
        outRect.bottom = space;
        outRect.top = position >= 0 && position < spanCount ? space : 0;
    }
}
