package com.nd.module_im.common.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.nd.app.factory.goodquestion.R;

/**
 * A one-pixel divider under the rows of a list, from the row at startPosition on, starting
 * leftInsetDp from the left (past the rows' avatars).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mStartPosition;
    private final int mLeftInset;

    public DividerItemDecoration(Resources resources, int startPosition, int leftInsetDp) {
        mStartPosition = startPosition;
        mLeftInset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftInsetDp, resources.getDisplayMetrics());
        mPaint.setColor(ResourcesCompat.getColor(resources, R.color.im_chat_list_divider, null));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) >= mStartPosition) {
            outRect.bottom = 1;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) >= mStartPosition) {
                c.drawRect(parent.getPaddingLeft() + mLeftInset, child.getBottom(), right, child.getBottom() + 1, mPaint);
            }
        }
    }
}
