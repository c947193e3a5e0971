package com.king.base.support;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Equal gaps in a staggered grid: spacing around the grid and between every two cells.
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public StaggeredDividerItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // Each cell takes a share of the side gaps so every column keeps the same width.
        outRect.left = spacing - spanIndex * spacing / spanCount;
        // With spacing 12 and spanCount 3, lefts are 12, 8, 4 and rights 4, 8, 12: each cell loses
        // 16 and adjacent gaps add up to 12.
        outRect.right = (spanIndex + 1) * spacing / spanCount;
        // Items at adapter positions below spanCount get the top gap; every later row gets its gap
        // from the bottom of the row above.
        if (parent.getChildAdapterPosition(view) < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
