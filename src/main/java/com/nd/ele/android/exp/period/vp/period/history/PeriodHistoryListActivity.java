/*
 * Screen that lists a periodic exam's past exam sessions, with pull-to-refresh and load-more
 * paging. launch puts the config into the intent bundle under the key the @Restore field names.
 * afterCreate builds the views before creating and starting the presenter, which then calls back
 * through the View methods to fill the list and switch between loading, empty and error states.
 * Tapping a scored session opens its result page, and the presenter's subscriptions are dropped in
 * onStop.
 */
package com.nd.ele.android.exp.period.vp.period.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.ExpComSkinHeader;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.common.widget.RecyclerViewHeaderFooterAdapter;
import com.nd.ele.android.exp.common.widget.SwipeRefreshLayoutPlus;
import com.nd.ele.android.exp.core.common.schedulers.SchedulerProvider;
import com.nd.ele.android.exp.data.model.UserExamSession;
import com.nd.ele.android.exp.period.vp.base.PeriodBaseCompatActivity;
import com.nd.ele.android.exp.period.vp.period.result.PeriodResultActivity;
import com.nd.ele.android.exp.period.vp.period.result.PeriodResultConfig;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.util.ErrorHandlerUtil;

import java.util.List;

public class PeriodHistoryListActivity extends PeriodBaseCompatActivity implements PeriodHistoryListContract.View {

    private static final String PERIOD_HISTORY_CONFIG = "period_history_config";
    private SwipeRefreshLayoutPlus mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private LoadingAndTipView mLoadingAndTipView;
    private ExpComSkinHeader mSimpleHeader;
    private RecyclerViewHeaderFooterAdapter mRecyclerViewAdapter;
    private PeriodHistoryListIntermediary mIntermediary;
    private PeriodHistoryListContract.Presenter mPresenter;
    /**
     * Footer shown only while a load-more request runs; it is hidden with INVISIBLE rather than
     * GONE, so it keeps its space in the list.
     */
    private View mViewLoadingMore;

    @Restore(PERIOD_HISTORY_CONFIG)
    private PeriodHistoryListConfig mPeriodHistoryListConfig;

    /**
     * A null config is only logged and no screen is started, since the presenter needs the
     * periodic exam id from it.
     */
    public static void launch(Context context, PeriodHistoryListConfig periodHistoryListConfig) {
        if (periodHistoryListConfig == null) {
            ExpLog.e("PeriodHistoryActivity", "config == null");
        } else {
            Intent intent = new Intent(context, PeriodHistoryListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable(PERIOD_HISTORY_CONFIG, periodHistoryListConfig);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_ped_activity_period_history;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // initView runs first so the views, the intermediary and the adapter exist before the
        // presenter can call any View method.
        super.afterCreate(savedInstanceState);
        initView();
        intiPresenter();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending presenter work is cancelled when the screen stops. In this class start is called
        // again only from afterCreate and the retry action, so coming back to the screen does not
        // reload the list by itself.
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
    }

    private void intiPresenter() {
        // Needs mPeriodHistoryListConfig to have been restored; its periodic exam id selects which
        // history is loaded.
        mPresenter = new PeriodHistoryListPresenter(getDataLayer(), this, SchedulerProvider.getInstance(),
                mPeriodHistoryListConfig.getPeriodExamId());
        mPresenter.start();
    }

    private void initView() {
        mSimpleHeader = (ExpComSkinHeader) findView(R.id.sh_header);
        mSwipeRefreshLayout = (SwipeRefreshLayoutPlus) findView(R.id.srl_list);
        mRecyclerView = (RecyclerView) findView(R.id.rv_list);
        mLoadingAndTipView = (LoadingAndTipView) findView(R.id.view_loading_and_tip);

        mSimpleHeader.bindBackAction(this);
        mSimpleHeader.setCenterText(R.string.ele_exp_ped_history_score);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mIntermediary = new PeriodHistoryListIntermediary(this, mPeriodHistoryListConfig, new PeriodHistoryListIntermediary.OnItemClick() {
            @Override
            public void onClick(UserExamSession userExamSession) {
                // status 2: the session has been scored
                if (userExamSession.getStatus() == 2) {
                    // The result page is opened with only the session id.
                    PeriodResultActivity.launch(PeriodHistoryListActivity.this, new PeriodResultConfig.Builder()
                            .setSessionId(userExamSession.getUserExamSessionId())
                            .build());

                } else {
                    showMessage(R.string.ele_exp_ped_un_sore);
                }
            }
        });
        mRecyclerViewAdapter = new RecyclerViewHeaderFooterAdapter(linearLayoutManager, mIntermediary);

        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        mViewLoadingMore = LayoutInflater.from(this).inflate(R.layout.ele_exp_ped_loading_more, null);
        mViewLoadingMore.setVisibility(View.INVISIBLE);
        mRecyclerViewAdapter.addFooter(mViewLoadingMore);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_exp_color14, R.color.ele_exp_color17);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.onRefreshing();
            }
        });
        mSwipeRefreshLayout.setOnLoadMoreListener(new SwipeRefreshLayoutPlus.OnLoadMoreListener() {
            @Override
            public void onLoadingMore() {
                // Passes the number of rows the intermediary already holds as currentSize, for
                // example 20 after one page of 20 rows.
                mPresenter.onLoadingMore(mIntermediary.getItemCount());
            }
        });
    }

    @Override
    public void addHistoryListAndClearOld(List<UserExamSession> userExamSessionList) {
        // A null list leaves the rows already shown untouched instead of clearing them.
        if (userExamSessionList != null) {
            mIntermediary.clearData();
            mIntermediary.addData(userExamSessionList);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void addHistoryList(List<UserExamSession> userExamSessionList) {
        if (userExamSessionList != null) {
            mIntermediary.addData(userExamSessionList);
            mRecyclerViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setLoadingMoreIndicator(boolean active) {
        mSwipeRefreshLayout.setLoadingMore(active);
        // Pull-to-refresh is disabled while more rows load, so a refresh cannot start during a
        // load-more; the footer follows the same state.
        mSwipeRefreshLayout.setEnabled(!active);
        mViewLoadingMore.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setLoadingIndicator(boolean active) {
        // Turning loading off also ends any swipe refresh or load-more in progress, so one call
        // resets every indicator.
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
    public void showErrorIndicator(Throwable e) {
        // When rows are already shown, an error becomes a toast and the list stays; when there are
        // none, the full-page failure view offers a retry that calls start again.
        if (mIntermediary != null && mIntermediary.getItemCount() > 0) {
            ErrorHandlerUtil.showErrorToast(e);
        } else {
            mLoadingAndTipView.showFail(e, new LoadingAndTipView.ClickRetryListener() {
                @Override
                public void onRetry() {
                    if (mPresenter != null) {
                        mPresenter.start();
                    }
                }
            });
        }
    }

    @Override
    public void showEmpty() {
        mLoadingAndTipView.showEmpty(AppContextUtil.getString(R.string.ele_exp_ped_history_empty));
    }
}
