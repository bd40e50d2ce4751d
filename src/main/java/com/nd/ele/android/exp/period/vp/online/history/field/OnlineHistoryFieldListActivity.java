/*
 * Shows a user's past attempts in one periodic online exam session as a scrolling list, with the
 * session's time window and pass badge in a header area. launch packs a Config into the intent
 * under HISTORY_CONFIG, and mConfig is tagged @Restore with that same key. afterCreate builds the
 * widgets first and then the presenter, which is given the session id and reports back through the
 * contract callbacks. Full loads replace the rows, load-more appends to them, and the loading and
 * error callbacks switch between the swipe layout, the footer and the tip view. A row tap opens
 * the autonomous marking page, opens the result screen, or shows a message.
 */
package com.nd.ele.android.exp.period.vp.online.history.field;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.helper.ExpGoPageHelper;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.core.utils.ExamPlayerAnalyticsUtil;
import com.nd.ele.android.exp.data.model.MarkStrategy;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.data.model.UserPaperMark;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionUserVo;
import com.nd.ele.android.exp.data.model.online.OnlineExamSessionVo;
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.online.result.OnlineResultActivity;
import com.nd.ele.android.exp.period.vp.online.result.OnlineResultConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;

import java.io.Serializable;
import java.util.List;

public class OnlineHistoryFieldListActivity extends PeriodBaseCompatActivity implements OnlineHistoryFieldListContract.View {

    private static final String HISTORY_CONFIG = "history_config";
    @Restore(HISTORY_CONFIG)
    private Config mConfig;


    private OnlineHistoryFieldListIntermediary mIntermediary;
    private LoadingAndTipView mLoadingAndTipView;
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ExpComSkinHeader mSimpleHeader;
    private OnlineHistoryFieldListContract.Presenter mPresenter;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;
    private View mViewLoadingMore;

    /*
     * 详情
     */
    private TextView mTvFieldTime;
    private TextView mTvPassStatus;

    /**
     * The consume timer starts before the null check, and its matching iEnd is in
     * addHistoryListAndClearOld; a null config is only logged, and no screen opens.
     */
    public static void launch(Context context, Config config) {
        ConsumeUtils.iStart("online_history");
        if (config == null) {
            ExpLog.e(OnlineHistoryFieldListActivity.class.getSimpleName(), "config == null");
            return;
        }
        Intent intent = new Intent(context, OnlineHistoryFieldListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(HISTORY_CONFIG, config);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_online_history_field;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        initView();
        intiPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Any load still running is dropped when the screen is destroyed.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroy();
    }

    /**
     * mConfig must be non-null here, since its periodic exam session id is read during
     * construction; start() then begins the first load.
     */
    private void intiPresenter() {
        mPresenter = new OnlineHistoryFieldListPresenter(
                getDataLayer().getOnlineExamGatewayService(),
                getDataLayer().getMarkService(),
                this,
                SchedulerProvider.getInstance(),
                mConfig.getPeriodicExamSessionId()
        );
        mPresenter.start();
    }

    private void initView() {
        mSimpleHeader = findView(R.id.sh_header);
        mSwipeRefreshLayout = findView(R.id.srl_list);
        mRecyclerView = findView(R.id.rv_list);
        mLoadingAndTipView = findView(R.id.view_loading_and_tip);

        mTvFieldTime = findView(R.id.tv_filed_time);
        mTvPassStatus = findView(R.id.tv_pass_status);

        mSimpleHeader.bindBackAction(this);
        mSimpleHeader.setCenterText(R.string.ele_exp_ped_history_field_score);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Chooses where a tapped row leads, using the same marking test as the row's score display
        // so that the label and the destination agree.
        mIntermediary = new OnlineHistoryFieldListIntermediary(mConfig, new OnlineHistoryFieldListIntermediary.OnItemClick() {

            @Override
            public void onClick(UserExamSession resultUserExamSession) {
                ExamPlayerAnalyticsUtil.historicalDetail(mConfig.getOnlineExamId());
                if (resultUserExamSession != null) {
                    // Only a mark strategy whose subjective value is 2 counts; a missing paper
                    // mark or strategy leaves the flag false.
                    boolean isAutonoumousMark = false;
                    UserPaperMark userPaperMark = resultUserExamSession.getUserPaperMark();
                    if (userPaperMark != null) {
                        MarkStrategy markStrategy = userPaperMark.getMarkStrategy();
                        if (markStrategy != null) {
                            //True 自主阅卷
                            isAutonoumousMark = (markStrategy.getSubjectiveMarkStrategy() == 2);
                        }
                    }
                    // An attempt that is waiting for autonomous marking and has no subjective
                    // score goes to the fill-in page with its session id, exam id and the current
                    // user id, and a sticky refresh event is posted.
                    if (isAutonoumousMark && (resultUserExamSession.getSubjectiveScore() == null)) {
                        //跳转到自主阅卷信息填写页
                        ExpGoPageHelper.toAutonomousMarkTransferPage(OnlineHistoryFieldListActivity.this,
                                resultUserExamSession.getUserExamSessionId(),
                                resultUserExamSession.getExamId(),
                                UcManagerUtil.getUserId());
                        EventBus.postEventSticky("ele.exp.ped.refresh_prepare_fragment");
                    } else {
                        // Only status 2 opens the result screen, which also gets the online exam
                        // id and the mark flag from mConfig; any other status shows the unscored
                        // message.
                        if (resultUserExamSession.getStatus() == 2) {
                            OnlineResultActivity.launch(OnlineHistoryFieldListActivity.this, new OnlineResultConfig.Builder()
                                    .setSessionId(resultUserExamSession.getUserExamSessionId())
                                    .setExamId(resultUserExamSession.getExamId())
                                    .setIsMarkCando(mConfig.isMarkCando())
                                    .setOnlineExamId(mConfig.getOnlineExamId())
                                    .build());
                        } else {
                            showMessage(R.string.ele_exp_ped_un_sore);
                        }
                    }
                }
            }
        });

        // The adapter wraps the intermediary, so row data and the count come from mIntermediary
        // while the adapter adds the footer.
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mIntermediary);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // The footer is inflated with no parent and stays invisible until
        // setLoadingMoreIndicator(true) is called.
        mViewLoadingMore = LayoutInflater.from(this).inflate(R.layout.ele_exp_ped_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mRecyclerViewAdapter.addFooter(mViewLoadingMore);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mSwipeRefreshLayout.setTarget(mRecyclerView);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshing();
            }
        });

        mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // The current row count is passed as the offset for the next page; with 20 rows
                // loaded, the presenter receives 20. The footer is not counted because the count
                // comes from the intermediary.
                mPresenter.onLoadingMore(mIntermediary.getItemCount());
            }
        });
    }

    @Override
    public void addHistoryListAndClearOld(List<UserExamSession> results) {
        // Ends the timer started in launch.
        ConsumeUtils.iEnd("online_history");
        // A null result leaves the current rows in place, but an empty list clears them.
        if (results != null) {
            mIntermediary.clearData();
            mIntermediary.addData(results);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addHistoryList(List<UserExamSession> results) {
        if (results != null) {
            mIntermediary.addData(results);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-to-refresh is disabled while loading more, so the two loads can't run at once, and the
     * footer is shown only while active.
     */
    @Override
    public void setLoadingMoreIndicator(boolean active) {
        mSwipeRefreshLayout.setLoadingMore(active);
        mSwipeRefreshLayout.setEnabled(!active);
        mViewLoadingMore.setVisibility(!active ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The time range is set only when the session is present; the pass badge is hidden when the
     * user record or its isPassed value is null, and otherwise shows pass or not-pass text and
     * color.
     */
    @Override
    public void refreshSessionInfo(OnlineExamSessionVo examSessionVo, OnlineExamSessionUserVo examSessionUser) {
        if (examSessionVo != null) {
            mTvFieldTime.setText(AppContextUtil.getString(R.string.ele_exp_ped_time_to_time, TimeUtils.dateToYMDhhmmString(examSessionVo.getStartTime()), TimeUtils.dateToYMDhhmmString(examSessionVo.getEndTime())));
        }

        if (examSessionUser == null || examSessionUser.isPassed() == null) {
            mTvPassStatus.setVisibility(View.GONE);
        } else {
            mTvPassStatus.setVisibility(View.VISIBLE);
            mTvPassStatus.setText(examSessionUser.isPassed() ? R.string.ele_exp_ped_pass : R.string.ele_exp_ped_not_pass);
            mTvPassStatus.setBackgroundColor(AppContextUtil.getColor(examSessionUser.isPassed() ? R.color.ele_exp_color20 : R.color.ele_exp_color16));
        }


    }

    /**
     * When the load ends, the pull-refresh or load-more spinner that started it is stopped before
     * the full-screen loading view is dismissed.
     */
    @Override
    public void setLoadingIndicator(boolean active) {
        if (active) {
            mLoadingAndTipView.showLoadingView();
        } else {
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mSwipeRefreshLayout.isLoadingMore()) {
                setLoadingMoreIndicator(false);
            }
            mLoadingAndTipView.dismissLoadingView();
        }
    }

    @Override
    public void showEmpty() {
        mLoadingAndTipView.showEmpty(AppContextUtil.getString(R.string.ele_exp_ped_history_empty));
    }

    /**
     * When rows are already shown, a toast keeps them on screen; an empty list gets the full fail
     * view, whose retry runs start() again.
     */
    @Override
    public void showErrorIndicator(Throwable throwable) {
        if (mIntermediary != null && mIntermediary.getItemCount() > 0) {
            ErrorHandlerUtil.showErrorToast(throwable);
        } else {
            mLoadingAndTipView.showFail(throwable, new LoadingAndTipView.ClickRetryListener() {
                @Override
                public void onRetry() {
                    mPresenter.start();
                }
            });
        }
    }

    /**
     * Serializable so that it can travel in the launch Bundle; its fields are set only through
     * Builder.
     */
    public static class Config implements Serializable {

        private String mPeriodicExamSessionId;
        private String mOnlineExamId;
        private int mPassModel;
        private boolean mIsMarkCando;

        public String getPeriodicExamSessionId() {
            return mPeriodicExamSessionId;
        }

        public String getOnlineExamId() {
            return mOnlineExamId;
        }

        public int getPassModel() {
            return mPassModel;
        }

        public boolean isMarkCando() {
            return mIsMarkCando;
        }

        public static class Builder {

            private String mPeriodicExamSessionId;
            private String mOnlineExamId;
            private int mPassModel;
            private boolean mIsMarkCando;


            /**
             * Copies every builder field into the new Config, whose parameter is named builder.
             */
            private void apply(Config builder) {
                builder.mPeriodicExamSessionId = mPeriodicExamSessionId;
                builder.mOnlineExamId = mOnlineExamId;
                builder.mPassModel = mPassModel;
                builder.mIsMarkCando = mIsMarkCando;
            }

            public Builder setPeriodicExamSessionId(String periodicExamSessionId) {
                this.mPeriodicExamSessionId = periodicExamSessionId;
                return this;
            }

            public Builder setOnlineExamId(String onlineExamId) {
                this.mOnlineExamId = onlineExamId;
                return this;
            }

            public Builder setPassModel(int passModel) {
                this.mPassModel = passModel;
                return this;
            }

            public Builder setIsMarkCando(boolean isMarkCando) {
                this.mIsMarkCando = isMarkCando;
                return this;
            }

            /**
             * Each call returns a new Config; fields that were never set stay null, 0 or false.
             */
            public Config build() {
                Config builder = new Config();
                apply(builder);
                return builder;
            }
        }
    }

}
