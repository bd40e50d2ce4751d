/*
 * A clickable text span that draws its link in a fixed color with no underline and passes clicks
 * to an optional listener. Any click that comes within 300 ms of the last accepted click is
 * dropped.
 */
package com.nd.sdp.android.ndvote.groupstatistics.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.nd.sdp.imapp.fix.ImAppFix;

public class ClickSpan extends ClickableSpan {

    private int mLinkColor;
    private SpanClickListener mClickListener;

    private long mLastClickTime;

    public ClickSpan(int linkColor, SpanClickListener clickListener) {
        mLinkColor = linkColor;
        mClickListener = clickListener;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onClick(View widget) {
        // Only accepted clicks update mLastClickTime. With clicks at 1000, 1200 and 1310 ms, the
        // click at 1200 is ignored, so the click at 1310 is measured from 1000 and goes through.
        if (System.currentTimeMillis() - mLastClickTime < 300) {
            // 防止重复点击
            return;
        }
        mLastClickTime = System.currentTimeMillis();
        if (mClickListener != null) {
            mClickListener.onClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Set before super, because ClickableSpan.updateDrawState copies linkColor into the paint
        // color.
        ds.linkColor = mLinkColor;
        super.updateDrawState(ds);
        // Must come after super, which turns underlining on.
        ds.setUnderlineText(false);
    }

    public interface SpanClickListener {
        void onClick();
    }
}
