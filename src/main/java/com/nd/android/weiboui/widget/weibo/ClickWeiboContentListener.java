/*
 * Handles taps inside post content. A mention opens the user's home page, a hashtag opens the tag
 * list with the stored scope and view config and broadcasts a topic-partition click with the
 * stored post, and a link opens the web view. The setters should be called before hashtag taps,
 * because the fields are passed as they are and start as null.
 */
package com.nd.android.weiboui.widget.weibo;

import android.content.Context;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.nd.android.weibo.bean.user.MicroblogScope;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.android.weiboui.utils.weibo.WeiboActivityUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import utils.ContentUtils;

@Keep
public class ClickWeiboContentListener implements ContentUtils.IClickContentListener {
    private MicroblogScope mMicroblogScope = null;
    private MicroblogInfoExt mMicroblogInfo = null;
    private ViewConfig mViewConfig;

    public ClickWeiboContentListener() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setMicroblogScope(MicroblogScope microblogScope) {
        this.mMicroblogScope = microblogScope;
    }

    public void setMicroblogInfo(MicroblogInfoExt microblogInfo) {
        this.mMicroblogInfo = microblogInfo;
    }

    public void setViewConfig(ViewConfig viewConfig) {
        this.mViewConfig = viewConfig;
    }

    @Override
    public void clickAt(Context context, long uid) {
        // A null context is ignored instead of starting the page.
        if (context != null) {
            WeiboActivityUtils.toMicroblogHomePageActivity(context, uid);
        }
    }

    @Override
    public void clickTag(Context context, String tag) {
        // An empty tag is ignored, and so is the broadcast.
        if (context != null && !TextUtils.isEmpty(tag)) {
            WeiboActivityUtils.toHashTagsListActivity(context, tag, this.mMicroblogScope, mViewConfig);

            // 发送话题分区点击广播
            BroadcastHelper.sendTopicPartitionMicroblogClickBroadcast(context, mMicroblogInfo);
        }
    }

    @Override
    public void clickUrl(Context context, String url) {
        // The context and url are passed without the null checks the other handlers make.
        WeiboActivityUtils.toWebviewActivity(context, url, null, true, null);

    }
}
