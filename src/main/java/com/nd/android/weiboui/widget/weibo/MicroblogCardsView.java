/*
 * Shows a microblog card built from a JSON string and opens that microblog's detail page when
 * tapped anywhere on it. setDataToGenerateView parses the JSON, builds the child through WeiboUtil
 * and replaces any earlier child. setChangeStyle only takes effect if it is called before
 * setDataToGenerateView, because the flag is read only while building. Every touch is intercepted,
 * so the whole card acts as one click target.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.android.weiboui.utils.weibo.WeiboUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

public class MicroblogCardsView extends LinearLayout implements View.OnClickListener
, MicroblogViewFactory.MicroblogMoodViewProxy
{
    /**
     * Parsed info from the last setDataToGenerateView call; it stays null until then.
     */
    private MicroblogInfoExt microblogInfo;
    private boolean changeStyle = false;

    public MicroblogCardsView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public MicroblogCardsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroblogCardsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setDataToGenerateView(String json) {
        // The old child is removed even when the new view is null, which leaves the card empty,
        // while the parsed info is still kept for onClick.
        microblogInfo = WeiboUtil.getMicroblogInfo(json);
        View v = WeiboUtil.generateWeiboView(getContext(), microblogInfo, changeStyle);
        removeAllViews();
        if(v != null) {
            addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void setChangeStyle(boolean isChangStyle) {
        this.changeStyle = isChangStyle;
    }

    @Override
    public void onClick(View v) {
        // Taps before any data is set do nothing.
        if(microblogInfo != null) {
            WeiboActivityUtils.toMicroblogDetailActivity(getContext(), microblogInfo.getId(), microblogInfo.getCategory());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
