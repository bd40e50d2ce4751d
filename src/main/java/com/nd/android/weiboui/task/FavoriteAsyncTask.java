package com.nd.android.weiboui.task;

import android.content.Context;

import com.nd.android.weiboui.bean.FavoriteInfo;
import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.FavoriteService;

/**
 * Makes a microblog a favourite (action 0) or takes it back (1); the service's state replaces the
 * one the screen set beforehand.
 */
public class FavoriteAsyncTask extends WbAsyncTask<Void, Void, FavoriteInfo> {

    private final MicroblogInfoExt mMicroblog;
    private final int mAction;

    public FavoriteAsyncTask(MicroblogInfoExt microblog, int action, Context context, ViewConfig viewConfig) {
        super(context);
        mMicroblog = microblog;
        mAction = action;
    }

    @Override
    protected FavoriteInfo doInBackground(Void... params) {
        try {
            return mAction == 0 ? FavoriteService.addFavorite(mMicroblog.getId())
                    : FavoriteService.cancelFavorite(mMicroblog.getId());
        } catch (DaoException e) {
            mDaoException = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(FavoriteInfo result) {
        if (result != null) {
            mMicroblog.setFavoriteInfo(result);
        }
    }
}
