/*
 * A placeholder microblog view that shows nothing. It is an empty FrameLayout that ignores the
 * post it is given and any praise-count change, and returns itself as the view. This lets the view
 * factory hand back a valid proxy for posts that should not display content.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 不显示任何内容的微博视图
 */
public final class EmptyMicroblogView extends FrameLayout implements MicroblogViewFactory.MicroblogViewProxy {

    public EmptyMicroblogView(@NonNull Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public EmptyMicroblogView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyMicroblogView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Nothing is stored or bound, so calling this leaves the view empty.
     */
    @Override
    public void setMicroblog(MicroblogInfoExt microblog) {

    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void notifyChangePraiseCount(int oldPraiseCnt, int newPraiseCnt) {

    }
}
