/*
 * Draws a divider across the bottom edge of each visible RecyclerView row at adapter position
 * mFrom or later, in onDrawOver, so the line is painted over the rows. The constructor reads the
 * layout direction once from the org-tree adapter, loads two skinned drawables and works out a
 * start inset from a font-scaled size plus 20dp. onDrawOver walks the attached children, picks
 * each row's inset, turns it into start and end bounds for left-to-right or right-to-left layouts,
 * and passes them to onDrawEnd. onDrawEnd centres the drawable chosen by position parity on the
 * row's bottom edge.
 */
package com.nd.module_im.im.widget.chat_listitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.DisplayUtil;
import com.nd.module_im.im.widget.RecentContactItemView;
import com.nd.sdp.android.common.res.FontPref;
import com.nd.sdp.android.common.res.utils.CommonSkinUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

@Keep
public class RecentContactItemDecoration extends RecyclerView.ItemDecoration
{
    /**
     * Drawn under rows at even adapter positions; mDivider2 is used for odd ones.
     */
    private Drawable mDivider1;
    private Drawable mDivider2;
    /**
     * Adapter positions below this value get no divider, so 1 skips only the row at position 0.
     */
    private int mFrom;
    private int mPaddingStart;

    /**
     * Read only once, in the constructor, so the direction the org adapter reports at that moment
     * is used for the life of this decoration.
     */
    private int layoutDirect;

    @Keep
    public RecentContactItemDecoration(Context context, int from )
    {
        layoutDirect = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getLayoutDirection();
        mDivider1 = CommonSkinUtils.getDrawable(context, R.drawable.chat_list_line_short_bg);
        mDivider2 = CommonSkinUtils.getDrawable(context, R.drawable.chat_list_line_long_bg);
        mFrom = from;
        // Size for level 8 of the current font style; adding 20dp gives the inset at which the
        // divider starts.
        int paddingStart =  FontPref.getSizeByLevel(context, FontPref.getFontStyle(), 8);
        int leftPadding = paddingStart + DisplayUtil.dip2px(context, 20);
        mPaddingStart = leftPadding;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++)
        {
            View child = parent.getChildAt(i);
            // Uses the adapter position rather than the child index i, so the mFrom cut-off and
            // the even/odd choice follow the data, not which rows are currently on screen.
            int position = layoutManager.getPosition(child);
            if (position < mFrom)
                continue;

            int leftPadding = mPaddingStart;
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
            // Rows whose holder reports isUp() get their inset reduced to zero, so their divider
            // spans the full width between the paddings.
            if (viewHolder instanceof RecentContactItemView) {
                boolean isUp = ((RecentContactItemView) viewHolder).isUp();
                if (isUp) {
                    leftPadding -= leftPadding;
                }
            }

            // In left-to-right layouts the inset moves the left edge; in right-to-left layouts it
            // comes off the right edge instead. Example: width 1080, no padding, inset 100 gives
            // 100..1080 for left-to-right and 0..980 for right-to-left.
            int start = layoutDirect == View.LAYOUT_DIRECTION_RTL ? parent.getPaddingLeft() : parent.getPaddingLeft() + leftPadding;
            int end = layoutDirect == View.LAYOUT_DIRECTION_RTL ? parent.getWidth() - parent.getPaddingRight()- leftPadding : parent.getWidth() - parent.getPaddingRight();
            onDrawEnd(start, end, child, position, c);
        }
    }

    private void onDrawEnd(int start, int end, View child, int pos, Canvas c)
    {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                .getLayoutParams();

        // The drawable comes from chat_list_line_short_bg on even positions and from
        // chat_list_line_long_bg on odd ones.
        if (pos % 2 == 0)
        {
            final int right = end;
            final int left = start;

            // Centres the line on the child's bottom plus its bottom margin. Example: bottom 300,
            // margin 0, height 2 gives top 299 and bottom 301; with height 1, integer division
            // gives 0, so the line spans 300..301.
            final int top = child.getBottom() + params.bottomMargin
                    - (mDivider1.getIntrinsicHeight() / 2);
            final int bottom = top + mDivider1.getIntrinsicHeight();

            mDivider1.setBounds(left, top, right, bottom);
            mDivider1.draw(c);
        } else
        {
            final int right = end;
            final int left = start;

            final int top = child.getBottom() + params.bottomMargin
                    - (mDivider2.getIntrinsicHeight() / 2);
            final int bottom = top + mDivider2.getIntrinsicHeight();

            mDivider2.setBounds(left, top, right, bottom);
            mDivider2.draw(c);
        }
    }

}
