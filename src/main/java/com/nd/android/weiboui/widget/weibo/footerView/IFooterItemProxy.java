/*
 * Contract for one footer cell. A footer container gives it the post, the bridge callback and the
 * view config, pushes count and status updates to it, and takes its view to lay out or to attach a
 * click listener.
 */
package com.nd.android.weiboui.widget.weibo.footerView;

import android.support.annotation.Keep;
import android.view.View;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.widget.weibo.ViewConfig;

@Keep
public interface IFooterItemProxy {

    /**
     * 设置微博
     */
    void setMicroblog(MicroblogInfoExt microblog);

    /**
     * 设置callback
     */
    void setCallback(CustomFooterView.Bridge callback);

    /**
     * 更新计数
     */
    void updateNum(long num);

    /**
     * 更新状态
     */
    void updateStatus(boolean additive);

    /**
     * 获取item  view
     */
    View getFooterItemView();

    /**
     * 设置view展示config
     */
    void setViewConfig(ViewConfig viewConfig);

    /**
     * 设置内容点击
     */
    void setOnClickListener(View.OnClickListener onClickListener);
}
