/*
 * Lists a user's past sessions of one online exam, with pull-to-refresh and load-more. launch
 * serializes a Config into the intent. afterCreate builds the views and then creates and starts a
 * presenter bound to the config's online exam id. The presenter reports back through the View
 * methods: addHistoryListAndClearOld replaces the rows, addHistoryList appends rows, and the
 * indicator and error methods update the loading state. Tapping a row either opens the
 * autonomous-mark transfer page, opens the result page, or shows a message. onStop unsubscribes
 * and onRestart starts the presenter again, so the list reloads after returning.
 */
package com.nd.ele.android.exp.period.vp.online.history;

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
import com.nd.ele.android.exp.data.util.ConsumeUtils;
import com.nd.ele.android.exp.data.util.UcManagerUtil;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.online.history.field.OnlineHistoryFieldListActivity;
import com.nd.ele.android.exp.period.vp.online.result.OnlineResultActivity;
import com.nd.ele.android.exp.period.vp.online.result.OnlineResultConfig;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

/**
 * 历史轮次
 * Activity to show exam history list
 */
public class OnlineHistoryListActivity extends PeriodBaseCompatActivity implements
        OnlineHistoryListContract.View {
    private static final String HISTORY_CONFIG = "history_config";
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;
    private LoadingAndTipView mLoadingAndTipView;
    private OnlineHistoryListIntermediary mIntermediary;
    private View mViewLoadingMore;
    /**
     * Created in intiPresenter, after initView. onStop and onRestart null-check it, but the swipe
     * and retry listeners call it directly.
     */
    private OnlineHistoryListContract.Presenter mPresenter;
    private TextView mTvPassTimes;
    private ExpComSkinHeader mSimpleHeader;

    /**
     * Restored from the launch extra. Presenter creation and every click callback read it without
     * a null check.
     */
    @Restore(HISTORY_CONFIG)
    private Config mConfig;

    public OnlineHistoryListActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 跳转到历史成绩
     *
     * @param activity activity
     * @param config   config
     */
    public static void launch(Context activity, Config config) {
        // Starts the "online_history" mark that addHistoryListAndClearOld ends. This call runs
        // before the null check, so the mark starts even when no page opens.
        ConsumeUtils.iStart("online_history");
        if (config == null) {
            ExpLog.e("PeriodHistoryActivity", "config == null");
            return;
        }

        Intent intent = new Intent(activity, OnlineHistoryListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(HISTORY_CONFIG, config);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_online_history;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        // Views and mIntermediary are created before the presenter exists. The View callbacks and
        // listeners rely on them being there.
        initView();
        intiPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The subscription is ended on stop, and the presenter is started again in onRestart, so
        // the list loads again after returning.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    private void intiPresenter() {
        // The presenter gets the online-exam, period and mark services from the data layer, this
        // activity as its view, the shared scheduler provider, and the online exam id that scopes
        // the list.
        mPresenter = new OnlineHistoryListPresenter(getDataLayer().getOnlineExamGatewayService(),
                getDataLayer().getPeriodGatewayService(), getDataLayer().getMarkService(),
                this, SchedulerProvider.getInstance(), mConfig.getOnlineExamId());
        mPresenter.start();
    }

    private void initView() {
        mSimpleHeader = findView(R.id.sh_header);
        mSwipeRefreshLayout = findView(R.id.srl_list);
        mRecyclerView = findView(R.id.rv_list);
        mLoadingAndTipView = findView(R.id.view_loading_and_tip);
        mTvPassTimes = findView(R.id.tv_pass_times);

        mSimpleHeader.bindBackAction(this);
        mSimpleHeader.setCenterText(R.string.ele_exp_ped_history_score);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mIntermediary = new OnlineHistoryListIntermediary(mConfig, new OnlineHistoryListIntermediary.OnItemClick() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(UserExamSession userExamSession) {
                // The analytics event fires on every tap, even when the session is null.
                ExamPlayerAnalyticsUtil.historicalDetail(mConfig.getOnlineExamId());
                if (userExamSession != null) {
                    // Defaults to false, so a session without a paper mark or mark strategy takes
                    // the status-based path below.
                    boolean isAutonomousMark = false;
                    final UserPaperMark userPaperMark = userExamSession.getUserPaperMark();
                    if (userPaperMark != null) {
                        final MarkStrategy markStrategy = userPaperMark.getMarkStrategy();
                        if (markStrategy != null) {
                            // subjective mark strategy 2: autonomous marking
                            isAutonomousMark = markStrategy.getSubjectiveMarkStrategy() == 2;
                        }
                    }
                    // A session under autonomous marking whose subjective score is still null goes
                    // to the transfer page with its session id, exam id and the current user id.
                    // It then posts a sticky refresh event under the prepare-fragment name.
                    if (isAutonomousMark && userExamSession.getSubjectiveScore() == null) {
                        ExpGoPageHelper.toAutonomousMarkTransferPage(OnlineHistoryListActivity.this,
                                userExamSession.getUserExamSessionId(),
                                userExamSession.getExamId(),
                                UcManagerUtil.getUserId());
                        EventBus.postEventSticky("ele.exp.ped.refresh_prepare_fragment");
                    } else if (userExamSession.getStatus() == 2) {
                        OnlineResultActivity.launch(OnlineHistoryListActivity.this,
                                new OnlineResultConfig.Builder()
                                        .setSessionId(userExamSession.getUserExamSessionId())
                                        .setExamId(userExamSession.getExamId())
                                        .setIsMarkCando(mConfig.isMarkCando())
                                        .setOnlineExamId(mConfig.getOnlineExamId())
                                        .build());
                    } else {
                        showMessage(R.string.ele_exp_ped_un_sore);
                    }
                }
            }

            @Override
            public void goHistoryFieldPage(String examId) {
                // The row's examId is passed on as the periodic exam session id. The online exam
                // id, pass model and mark flag are copied from this page's config.
                OnlineHistoryFieldListActivity.launch(OnlineHistoryListActivity.this,
                        new OnlineHistoryFieldListActivity.Config.Builder()
                                .setPeriodicExamSessionId(examId)
                                .setOnlineExamId(mConfig.getOnlineExamId())
                                .setPassModel(mConfig.getPassModel())
                                .setIsMarkCando(mConfig.isMarkCando())
                                .build());
            }
        });
        // The adapter wraps the intermediary so that header and footer views can sit around the
        // data rows.
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(
                linearLayoutManager, mIntermediary);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        // The footer is inflated with no parent. It starts INVISIBLE rather than GONE, so it keeps
        // its space; setLoadingMoreIndicator toggles it.
        mViewLoadingMore = LayoutInflater.from(this).inflate(R.layout.ele_exp_ped_loading_more,
                null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mRecyclerViewAdapter.addFooter(mViewLoadingMore);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14,
                R.color.ele_exp_color17);
        // The swipe layout is pointed at the RecyclerView explicitly, so refresh and load-more
        // gestures track that list.
        mSwipeRefreshLayout.setTarget(mRecyclerView);
        mSwipeRefreshLayout
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onRefresh() {
                        mPresenter.onRefreshing();
                    }
                });

        mSwipeRefreshLayout
                .setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onLoadingMore() {
                        // Uses the intermediary's count rather than the adapter's, so the footer
                        // view is not counted. For example, with 20 rows shown the presenter
                        // receives 20.
                        mPresenter.onLoadingMore(mIntermediary.getItemCount());
                    }
                });
    }

    @Override
    public void addHistoryListAndClearOld(List<Object> objects) {
        // Ends the mark started in launch. This runs on every full reload, including
        // pull-to-refresh.
        ConsumeUtils.iEnd("online_history");
        // A null list leaves the rows untouched. An empty list clears them.
        if (objects != null) {
            mIntermediary.clearData();
            mIntermediary.addData(objects);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addHistoryList(List<Object> objects) {
        if (objects != null) {
            mIntermediary.addData(objects);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadingMoreIndicator(boolean active) {
        // While more rows load, pull-to-refresh is disabled so a refresh can't start at the same
        // time, and the footer is shown.
        mSwipeRefreshLayout.setLoadingMore(active);
        mSwipeRefreshLayout.setEnabled(!active);
        mViewLoadingMore.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void refreshAverageInfoView(int averageScore, int passCount, int totalCount) {
        // Only the pass and total counts reach the text. For example, 3 and 5 fill the string's
        // two placeholders.
        mTvPassTimes.setText(getString(R.string.ele_exp_ped_pass_times, passCount, totalCount));
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // True shows the full-page loading view. False also ends any active swipe refresh or
        // load-more before dismissing it, so every kind of load finishes through this one call.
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

    @Override
    public void showErrorIndicator(Throwable e) {
        // With no rows yet, a full-page failure view is shown whose retry restarts the presenter.
        // Once rows exist, they stay and the error is shown as a toast.
        if (mIntermediary == null || mIntermediary.getItemCount() <= 0) {
            mLoadingAndTipView.showFail(e, new LoadingAndTipView.ClickRetryListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onRetry() {
                    mPresenter.start();
                }
            });
        } else {
            ErrorHandlerUtil.showErrorToast(e);
        }
    }

    /**
     * 历史轮次配置
     * This is a configuration class for OnlineHistoryListActivity
     */
    public static class Config implements Serializable {

        /**
         * These three values travel in the intent extra. They are then read by the presenter
         * setup, the click routing and the pages opened from here.
         */
        private String mOnlineExamId;
        private int mPassModel;
        private boolean mIsMarkCando;

        public Config() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Builder 类
         * Builder helper class for building {@link Config}
         */
        public static class Builder {
            private String mOnlineExamId;
            private int mPassModel;
            private boolean mIsMarkCando;

            /**
             * 构造器
             * Constructor
             */
            public Builder() {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            /**
             * Copies every builder field onto the target. Because build creates a new Config each
             * call, changing the builder later does not alter configs already built.
             */
            private void apply(Config config) {
                config.mOnlineExamId = this.mOnlineExamId;
                config.mPassModel = this.mPassModel;
                config.mIsMarkCando = this.mIsMarkCando;
            }

            /**
             * 设置OnlineExamId
             *
             * @param onlineExamId 线上测验Id
             * @return builder builder
             */
            public Builder setOnlineExamId(String onlineExamId) {
                this.mOnlineExamId = onlineExamId;
                return this;
            }

            /**
             * 设置及格模式
             *
             * @param passModel 及格模式
             * @return builder builder
             */
            public Builder setPassModel(int passModel) {
                this.mPassModel = passModel;
                return this;
            }

            /**
             * 设置是否可以批改
             *
             * @param isMarkCando whether marking can be done
             * @return this
             */
            public Builder setIsMarkCando(boolean isMarkCando) {
                this.mIsMarkCando = isMarkCando;
                return this;
            }

            /**
             * 构建模型
             *
             * @return Config
             */
            public Config build() {
                Config config = new Config();
                apply(config);
                return config;
            }
        }

        /**
         * 获取线上测验Id
         *
         * @return online exam id
         */
        public String getOnlineExamId() {
            return mOnlineExamId;
        }

        /**
         * 获取及格模式
         *
         * @return pass model
         */
        public int getPassModel() {
            return mPassModel;
        }

        /**
         * 获取是否可以批改
         *
         * @return is mark can do
         */
        public boolean isMarkCando() {
            return mIsMarkCando;
        }
    }
}
