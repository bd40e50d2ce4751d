package com.nd.module_cloudalbum.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The photo grid's thin gaps: one dp around each photo.
 */
public class CustomDividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHalfGap;

    public CustomDividerGridItemDecoration(Context context) {
        mHalfGap = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density / 2));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mHalfGap, mHalfGap, mHalfGap, mHalfGap);
    }
}
