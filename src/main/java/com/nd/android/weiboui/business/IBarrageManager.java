package com.nd.android.weiboui.business;

import android.widget.AbsListView;

import com.nd.android.weiboui.widget.weibo.ViewConfig;

/** The comment barrage of a microblog list (comments running over the microblog in view). */
public interface IBarrageManager {

    void initBarrageButtonStatus(ViewConfig viewConfig);

    void stopBarragePlay(AbsListView view);

    void getBarragePlayItem(AbsListView view);

    void stopBarrage();

    void checkNeedToRefreshList();
}
