/*
 * Toggles a microblog's favorite state. It flips the flag and count locally, logs statistics,
 * starts a FavoriteAsyncTask to send the change, and runs doUIJob at once without waiting for the
 * request. A toggle made while the previous task is still running is dropped.
 */
package com.nd.android.weiboui.business.interaction;

import android.content.Context;
import android.os.AsyncTask;
import android.support.annotation.Keep;

import com.nd.android.weiboui.bean.FavoriteInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.business.analyze.EventStatistics;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.task.FavoriteAsyncTask;
import com.nd.android.weiboui.widget.weibo.ViewConfig;

import utils.EventAspect;

@Keep
public abstract class CollectInterction {

    private FavoriteAsyncTask mFavoriteTask;

    public abstract void doUIJob();

    public void doBussiness(Context context, MicroblogInfoExt mMicroblog, ViewConfig viewConfig) {
        // Recorded before the running check, so even a dropped call updates what excute replays.
        mLastContext = context;
        mLastMicroblog = mMicroblog;
        mLastViewConfig = viewConfig;
        int actionType;
        // The microblog's FavoriteInfo must be non-null.
        FavoriteInfo favoriteInfo = mMicroblog.getFavoriteInfo();
        // A toggle made while a request runs is ignored, so the local state changes only when a
        // request is sent.
        if (mFavoriteTask != null && mFavoriteTask.getStatus() == AsyncTask.Status.RUNNING) {
            return;
        }
        // Optimistic update: a favorited post with count 3 becomes unfavorited with count 2 and
        // action type 1; the other path uses action type 0 and adds one.
        if (favoriteInfo.isFavorite()) {
            EventStatistics.onEventValue(context, EventStatistics.EVENT_CANCEL_FAVORITE_WEIBO);
            //更新收藏信息
            favoriteInfo.setIsFavorite(false);
            favoriteInfo.setCount(favoriteInfo.getCount() - 1);
            actionType = 1;
            EventAspect.statisticsEvent(context, "social_weibo_action_cancel_favorite", null);
        } else {
            EventStatistics.onEventValue(context, EventStatistics.EVENT_FAVORITE_WEIBO);
            //更新收藏信息
            favoriteInfo.setIsFavorite(true);
            favoriteInfo.setCount(favoriteInfo.getCount() + 1);
            actionType = 0;
            EventAspect.statisticsEvent(context, "social_weibo_action_favorite", null);
        }

        mFavoriteTask = new FavoriteAsyncTask(mMicroblog, actionType, context, viewConfig);
        WbAsyncTask.executeOnExecutor(mFavoriteTask, new Void[0]);
        //执行个性化UI操作
        doUIJob();
    }


    private Context mLastContext;
    private MicroblogInfoExt mLastMicroblog;
    private ViewConfig mLastViewConfig;

    /** Does the business again for the microblog it was last done for. */
    public void excute() {
        // Replaying flips the state again, so a call made after a favorite undoes it.
        if (mLastContext != null && mLastMicroblog != null) {
            doBussiness(mLastContext, mLastMicroblog, mLastViewConfig);
        }
    }
}
