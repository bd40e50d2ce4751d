/*
 * Base view holder for flow-interaction group vote cards; it turns user actions into vote-service
 * calls and hands the results to subclasses. mOnVoteListener checks the chosen items and shows a
 * join confirmation, then doVote calls the service on an IO thread and passes the updated VoteInfo
 * to onVoteSuccess on the main thread. showWindow pops up a finish button, and a confirmed click
 * runs doFinishVote, which reports to onFinishSuccess. Both service paths show a toast on failure
 * instead of throwing, and item or result clicks open the group detail screen.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.groupstatistics.core.BasicViewModel;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupDetailActivity;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ExceptionHelper;
import com.nd.sdp.android.ndvote.groupstatistics.utils.GroupUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.ScreenUtil;
import com.nd.sdp.android.ndvote.groupstatistics.utils.StatisticsUtils;
import com.nd.sdp.android.ndvote.groupstatistics.view.OnResultItemClickListener;
import com.nd.sdp.android.ndvote.groupstatistics.view.OnVoteListener;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.android.ndvotesdk.service.IVoteService;
import com.nd.sdp.android.ndvotesdk.service.VoteServiceFactory;
import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractHolder;
import com.nd.smartcan.frame.exception.DaoException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class FlowInteractGroupStatisticsHolder extends FlowInteractHolder {

    private static final String TAG = "FlowInteractHolder";

    /**
     * Fetched once in the constructor and shared by the vote and finish background calls.
     */
    private IVoteService mVoteService;

    /**
     * Taken from the item view and used for resources, dialogs, toasts and starting the detail
     * activity.
     */
    protected Context mContext;

    public FlowInteractGroupStatisticsHolder(@NotNull View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mVoteService = VoteServiceFactory.getInstance().getVoteService();
    }

    protected void showWindow(VoteInfo vote, View parent) {
        // The popup is a 90 by 45 dp box; the same pixel values size both the TextView layout and
        // the PopupWindow, so the text centres in the whole window.
        int w = ScreenUtil.dip2px(mContext, 90);
        int h = ScreenUtil.dip2px(mContext, 45);
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(w, h);

        TextView tv = new TextView(mContext);
        tv.setLayoutParams(param);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.fontsize14));
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.color1));
        tv.setGravity(Gravity.CENTER);
        tv.setText(R.string.ndvote_group_finish_button);

        final PopupWindow popupWindow = new PopupWindow(tv, w, h);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ndvote_group_interactive_btn_done_bg));
        // With the background drawable set above, a touch outside the popup dismisses it.
        popupWindow.setOutsideTouchable(true);

        tv.setOnClickListener((v -> {
            // The popup closes before the confirmation dialog opens, and only the dialog's right
            // button goes on to finish the vote.
            popupWindow.dismiss();
            GroupUtil.showFinishConfirmDialog(mContext, vote, new GroupUtil.OnDialogListener() {
                @Override
                public void OnRightClick() {
                    doFinishVote(vote);
                }
            });
        }));

        // Shifts the popup left by three fifths of its width and up by a third of its height using
        // integer division, e.g. w = 270 px gives x = -162 and h = 135 px gives y = -45.
        popupWindow.showAsDropDown(parent, -(w * 3 / 5), -h / 3);
    }



    /**
     * Runs on the main thread with the same VoteInfo passed to doVote, whose result has been
     * replaced by the service response.
     */
    protected abstract void onVoteSuccess(VoteInfo myVoteResult);

    /**
     * Runs on the main thread once the service has finished the vote; no data is passed.
     */
    protected abstract void onFinishSuccess();

    protected OnVoteListener mOnVoteListener = new OnVoteListener() {

        @Override
        public void onVote(VoteInfo vote, List<Long> itemIds) {
            // A null or empty selection is rejected with a toast before any dialog or service
            // call.
            if (itemIds == null || itemIds.size() == 0) {
                ToastUtils.show(mContext, R.string.ndvote_group_join_item_id_empty);
                return;
            }

            GroupUtil.showJoinDialog(mContext, vote, itemIds, new GroupUtil.OnDialogListener() {

                @Override
                public void OnRightClick() {
                    doVote(vote, itemIds);
                }
            });
        }

        @Override
        public void onReCreate(VoteInfo vote) {

        }

        @Override
        public void onItemClick(VoteInfo vote) {
            // A null vote is ignored; otherwise the detail screen opens for the vote id with item
            // id 0L.
            if (vote != null) {
                GroupDetailActivity.startActivity(mContext, null, vote.getId(), 0L);
            }
        }
    };


    /**
     * Records one statistics event chosen by the vote's sub-type (vote, PK or sign-up); other
     * sub-types record nothing, but the vote is still sent.
     */
    @SuppressLint("CheckResult")
    private void doVote(VoteInfo vote, List<Long> itemIds) {
        // 数据统计
        if (vote.getScopeTypeSub().intValue() == ScopeTypeSub.GROUP_VOTE.getType()) {
            StatisticsUtils.aspectStatisticsEvent(mContext, "IM_moblieGroupstatistics_statistics_voteCount_click", null);
        } else if (vote.getScopeTypeSub().intValue() == ScopeTypeSub.GROUP_PK.getType()) {
            StatisticsUtils.aspectStatisticsEvent(mContext, "IM_moblieGroupstatistics_statistics_PKCount_click", null);
        } else if (vote.getScopeTypeSub().intValue() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {
            StatisticsUtils.aspectStatisticsEvent(mContext, "IM_moblieGroupstatistics_statistics_applicationCount_click", null);
        }
        Observable.create(emitter -> {
            try {
                // Blocking service call made on the IO scheduler.
                VoteResult result = mVoteService.doVote(null, vote.getId(), itemIds);
                // Stores the result on the caller's VoteInfo in place, so onVoteSuccess receives
                // that same object.
                vote.setResult(result);
                emitter.onNext(vote);
            } catch (Exception e) {
                emitter.onError(e);
            } finally {
                // onComplete in finally also runs after onError; RxJava ignores events after a
                // terminal one, so only the first terminal signal reaches the subscriber.
                // Any exception from the service is caught here and reported through onError.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(voteInfo -> {
            onVoteSuccess((VoteInfo) voteInfo);
        }, throwable -> {
            Log.e(TAG, "Load voteInfo fail.", throwable);
            // ExceptionHelper converts the throwable into a response whose message is shown as a
            // toast.
            BasicViewModel.Response response = ExceptionHelper.getGSErrorMessage(mContext, throwable);
            Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
        });
    }

    @SuppressLint("CheckResult")
    private void doFinishVote(VoteInfo voteInfo) {
        // A null vote makes this a no-op with no service call and no callback.
        if (voteInfo != null) {
            Observable.create(emitter -> {
                try {
                    mVoteService.finishVote(null, voteInfo.getId());
                    // The emitted true is only a success signal; the subscriber ignores its value.
                    emitter.onNext(true);
                } catch (Exception e) {
                    emitter.onError(e);
                } finally {
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(data -> {
                        onFinishSuccess();
                    }
                    , throwable -> {
                        Log.e(TAG, "Load voteInfo fail.", throwable);
                        BasicViewModel.Response response;
                        // A DaoException supplies its own message; any other error falls back to
                        // the generic system-error string with code -1.
                        if (throwable != null && throwable instanceof DaoException) {
                            response = new BasicViewModel.Response((DaoException) throwable);
                        } else {
                            response = new BasicViewModel.Response(-1, mContext.getResources().getString(R.string.ndvote_common_error_system));
                        }
                        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                    });
        }
    }

    protected OnResultItemClickListener mOnResultItemClickListener = new OnResultItemClickListener() {

        @Override
        public void onItemClick(String id, long itemId) {
            // Opens the detail screen for the given id and item id as received from the result
            // view.
            GroupDetailActivity.startActivity(mContext, null, id, itemId);
        }
    };
}
