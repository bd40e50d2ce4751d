package com.nd.module_im.common.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.app.factory.goodquestion.R;

/**
 * A one-pixel divider under the rows of a list, except under the rows at the positions given
 * (headers and the rows that follow them).
 */
public class ChatOperationView extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int[] mNoDividerPositions;

    public ChatOperationView(Resources resources, int... noDividerPositions) {
        mNoDividerPositions = noDividerPositions;
        mPaint.setColor(ResourcesCompat.getColor(resources, R.color.im_chat_list_divider, null));
    }

    private boolean hasDivider(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        for (int p : mNoDividerPositions) {
            if (p == position) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent.getChildAdapterPosition(view))) {
            outRect.bottom = 1;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent.getChildAdapterPosition(child))) {
                c.drawRect(left, child.getBottom(), right, child.getBottom() + 1, mPaint);
            }
        }
    }
}
