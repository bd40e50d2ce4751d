/*
 * Connects the vote detail view to VoteManager: it shows a progress message, starts the
 * asynchronous getVoteInfo or deleteVote, then hides progress and passes the outcome to the view
 * with text from VoteErrorHelper. Deletion outcomes are also announced as a DeleteEvent on the
 * default EventBus and through EventProcessor. onDestroy drops the view, and callbacks check for
 * that before touching it.
 */
package com.nd.sdp.android.ndvote.module.votedetail.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.EventProcessor;
import com.nd.sdp.android.ndvote.base.IPresenter;
import com.nd.sdp.android.ndvote.module.IRequestCallback;
import com.nd.sdp.android.ndvote.module.VoteErrorHelper;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvote.module.votedetail.view.IVoteDetailActivityView;
import com.nd.sdp.android.ndvote.module.voteevent.DeleteEvent;
import com.nd.sdp.android.ndvote.util.ResourceUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import de.greenrobot.event.EventBus;

/**
 * Vote详情页Presenter
 */

public class VoteDetailPresenter implements IPresenter {

    private Context mContext;
    private IVoteDetailActivityView mView;
    private VoteManager mVoteManager;

    public VoteDetailPresenter(Context context, IVoteDetailActivityView v) {
        mContext = context;
        mView = v;
        // Calls init() again on the shared VoteManager, so the services are fetched before any
        // request is made.
        mVoteManager = VoteManager.getInstance().init();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the view does not cancel pending requests; callbacks check mView before
        // using it.
        mView = null;
    }

    public void getVoteInfo(String bizContextId, String voteId) {
        // An empty voteId is reported to the view as a failure with no message, and no request is
        // made.
        if (TextUtils.isEmpty(voteId)) {
            mView.onGetVoteResult(false, null, null);
            return;
        }

        mView.showProgress(ResourceUtils.getString(R.string.ndvote_detail_loading));
        mVoteManager.getVoteInfo(bizContextId, voteId, new IRequestCallback<VoteInfo>() {
            @Override
            public void onCompleted(boolean isSuccess, VoteInfo data, DaoException exception) {
                // If the view was destroyed meanwhile, the result is dropped and the progress call
                // is skipped.
                if (mView == null) {
                    return;
                }
                mView.hideProgress();
                if (!isSuccess) {
                    mView.onGetVoteResult(false, data, VoteErrorHelper.getDaoExceptionErrMsg(exception));
                } else {
                    mView.onGetVoteResult(true, data, null);
                }
            }
        });
    }

    /**
     * 删除投票
     * @param bizContextId
     * @param voteId
     */
    public void deleteVote(final String bizContextId, final String voteId) {
        // With no view attached, the delete request is not started.
        if (TextUtils.isEmpty(voteId) || mView == null) {
            return;
        }

        mView.showProgress(ResourceUtils.getString(R.string.ndvote_detail_deleting));
        mVoteManager.deleteVote(bizContextId, voteId, new IRequestCallback<Boolean>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onCompleted(boolean isSuccess, Boolean data, DaoException exception) {
                // Unlike getVoteInfo, the callback continues after onDestroy, so the events below
                // still fire; only the view calls are skipped.
                if (mView != null) {
                    mView.hideProgress();
                }
                if (!isSuccess) {
                    // The error code is empty when there is no DaoException, so the not-found
                    // comparison fails and only the generic failure path runs.
                    String errorCode = VoteErrorHelper.getDaoExceptionErrCode(exception);
                    if (!TextUtils.isEmpty(errorCode) && errorCode.equals("VOTE/VOTEINFO_NOT_FOUND")) {
                        // 投票不存在也发送删除事件
                        EventBus.getDefault().post(new DeleteEvent(voteId));
                    }
                    // The failure event fires even for a not-found vote, so listeners can receive
                    // both a DeleteEvent and a failed delete event for the same id.
                    EventProcessor.triggerDeleteVoteEvent(mContext, voteId, false, errorCode);
                    if (mView != null) {
                        mView.onDeleteResult(false, VoteErrorHelper.getDaoExceptionErrMsg(exception));
                    }
                } else {
                    // On success the order is: bus event, then EventProcessor, then the view
                    // message.
                    EventBus.getDefault().post(new DeleteEvent(voteId));
                    EventProcessor.triggerDeleteVoteEvent(mContext, voteId, true, null);
                    if (mView != null) {
                        mView.onDeleteResult(true, ResourceUtils.getString(R.string.ndvote_detail_delete_success));
                    }
                }
            }
        });
    }
}
