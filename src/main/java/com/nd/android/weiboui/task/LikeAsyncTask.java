package com.nd.android.weiboui.task;

import android.content.Context;

import com.nd.android.weiboui.bean.MicroblogInfoExt;
import com.nd.android.weiboui.bean.MicroblogInterActionExt;
import com.nd.android.weiboui.business.MicroblogManager;
import com.nd.android.weiboui.utils.weibo.ErrMsgHelper;
import com.nd.android.weiboui.utils.weibo.OptimizeUtil;
import com.nd.android.weiboui.widget.weibo.ViewConfig;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Praises (action 0) or takes back the praise of (1) a microblog, then again the other way while
 * the shown state (is praised) was toggled meanwhile, so the service ends where the screen is.
 */
public class LikeAsyncTask extends WbAsyncTask<Void, Void, Boolean> {

    private final MicroblogInfoExt mMicroblog;
    private final ViewConfig mViewConfig;
    private int mAction;

    public LikeAsyncTask(MicroblogInfoExt microblog, int action, Context context, ViewConfig viewConfig) {
        super(context);
        mMicroblog = microblog;
        mAction = action;
        mViewConfig = viewConfig;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        boolean success = false;
        while (true) {
            try {
                MicroblogInterActionExt result;
                if (mAction == 0) {
                    result = MicroblogManager.INSTANCE.getMicroblogInteractionService().praiseMicroblog(
                            mMicroblog.createMicroblogScope(), mMicroblog.getUid(), mMicroblog.getId(),
                            mViewConfig.bizContextId);
                } else {
                    result = MicroblogManager.INSTANCE.getMicroblogInteractionService().cancelPraiseMicroblog(
                            mMicroblog.getId(), mViewConfig.bizContextId);
                }
                success = result != null;
            } catch (DaoException e) {
                mDaoException = e;
                String code = ErrMsgHelper.getDaoExceptionErrCode(e);
                // the service already holds the wanted state
                success = (mAction == 0 && "INTERACTION_INTERACTION_EXISTS".equals(code))
                        || (mAction == 1 && "INTERACTION_INTERACTION_NOT_FOUND".equals(code));
            }
            boolean praised = mMicroblog.getObjectCount() != null && mMicroblog.getObjectCount().isPraised();
            if (mAction == 0 && !praised) {
                mAction = 1;
            } else if (mAction == 1 && praised) {
                mAction = 0;
            } else {
                break;
            }
        }
        return success;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        OptimizeUtil.log(mAction == 0 ? "praise" : "cancel praise", mBeginTime);
    }
}
