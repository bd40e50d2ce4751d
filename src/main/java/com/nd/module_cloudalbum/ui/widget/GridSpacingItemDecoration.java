package com.nd.module_cloudalbum.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.app.factory.goodquestion.R;

/**
 * Spacing of the two-column album grid: each album gets the grid spacing on its sides and below,
 * halved between the columns. With the portfolios' header ({@code hasHeader}) the first row is the
 * header, which spans the grid and gets no spacing.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpacing;
    private final boolean mHasHeader;

    public GridSpacingItemDecoration(Context context, boolean hasHeader) {
        mSpacing = context.getResources().getDimensionPixelSize(R.dimen.cloudalbum_staggered_grid_spacing_item_decoration);
        mHasHeader = hasHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (mHasHeader) {
            if (position == 0) {
                return;
            }
            position--;
        }
        int spanCount = parent.getLayoutManager() instanceof GridLayoutManager
                ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % spanCount;
        outRect.left = mSpacing - column * mSpacing / spanCount;
        outRect.right = (column + 1) * mSpacing / spanCount;
        if (position < spanCount) {
            outRect.top = mSpacing;
        }
        outRect.bottom = mSpacing;
    }
}
