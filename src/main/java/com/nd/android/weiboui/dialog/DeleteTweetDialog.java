/*
 * Builds a confirmation dialog for deleting one microblog by id and, on confirm, runs the deletion
 * in a background task. As in the scope type dialog, the positive button checks connectivity
 * first, then starts DeleteTweetTask and closes. The task deletes on the service with the current
 * org ids and the view config's bizContextId, then removes the local cache entry. On success it
 * shows a message, broadcasts the id and, if requested, finishes the hosting activity; on failure
 * it shows the DaoException message, and it logs the elapsed time in both cases.
 */
package com.nd.android.weiboui.dialog;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.weiboui.MicroblogInfoDao;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.task.WbAsyncTask;
import com.nd.android.weiboui.utils.common.NetworkUtils2;
import com.nd.android.weiboui.utils.common.ToastUtils;
import com.nd.android.weiboui.utils.weibo.BroadcastHelper;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.OptimizeUtil;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.weibo.GlobalSetting;

@Keep
public class DeleteTweetDialog extends MaterialDialog.Builder {

    private Context mContext;
    private String mTweetId;
    private boolean mNeedFinish;
    private ViewConfig mViewConfig;

    public DeleteTweetDialog(Context context, String tweetId, boolean needFinish, ViewConfig viewConfig) {
        super(context);
        mContext = context;
        mTweetId = tweetId;
        mNeedFinish = needFinish;
        // The view config must not be null: its bizContextId is read when the delete runs.
        mViewConfig = viewConfig;
        setDisplay();
        setListener();
        title(R.string.weibo_delete_weibo);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setDisplay() {
        content(R.string.weibo_sure_delete_tweet);
    }

    public void setListener() {
        negativeText(mContext.getResources().getString(R.string.weibo_cancel));
        positiveText(mContext.getResources().getString(R.string.weibo_confirm));
        onPositive(new MaterialDialog.SingleButtonCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                if (!NetworkUtils2.isNetworkConnected(mContext)) {
                    ToastUtils.display(R.string.weibo_net_warn_no_network);
                    materialDialog.dismiss();
                } else {
                    WbAsyncTask.executeOnExecutor(new DeleteTweetTask(mContext), new Void[0]);
                    materialDialog.dismiss();
                }
            }
        });
    }

    private class DeleteTweetTask extends WbAsyncTask {
        @Override
        protected Object doInBackground(Object[] os) {
            return deleteTweet((Void[]) os);
        }

        @Override
        protected void onPostExecute(Object o) {
            showResult((Boolean) o);
        }

        public DeleteTweetTask(Context context) {
            super(context);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        protected Boolean deleteTweet(Void... params) {
            try {
                long virtualOrgId = GlobalSetting.getVirtualOrgId();
                long virtualVOrgId = GlobalSetting.getVirtualVOrgId();
                // Both org ids are read from GlobalSetting when the task runs, not when the dialog
                // is built.
                MicroblogManager.INSTANCE.getMicroBlogService().deleteMicroblog(mTweetId, virtualOrgId, virtualVOrgId,
                        mViewConfig.bizContextId);
                MicroblogInfoDao microblogDao = new MicroblogInfoDao();
                // The cache entry is removed only after the service call returns without throwing,
                // so a failed delete leaves the cached tweet in place.
                microblogDao.deleteCacheById(mTweetId);
                return true;
            } catch (DaoException e) {
                e.printStackTrace();
                mDaoException = e;
            }
            return false;
        }

        protected void showResult(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                ToastUtils.display(R.string.weibo_delete_succes);
                BroadcastHelper.sendDelMicroblogBroadcast(mContext, mTweetId);
                // The activity is found from the dialog builder's context and finished only after
                // a successful delete, never on failure.
                if (mNeedFinish) {
                    StyleUtils.contextThemeWrapperToActivity(DeleteTweetDialog.this.context).finish();
                }
            } else {
                ToastUtils.display(mContext, ErrMsgHelper.getDaoExceptionErrMsg(mContext, mDaoException));
            }

            // Runs on success and on failure alike, logging the time since the task's mBeginTime.
            OptimizeUtil.log("删除微博", mBeginTime);
        }
    }
}
