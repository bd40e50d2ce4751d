/*
 * Lists the user's required courses, with pull-to-refresh, load-more, and loading, empty and
 * failure placeholders. getListDataByLoacl supplies the base class with the store's bound copy,
 * and getListDataByRemote supplies a requested page. Both convert study units with
 * CommonUtils.convertData and the list-card transformer, following isNewUi. Results come back
 * through doActionData and doActionByFailData, which stop the refresh spinner and switch the state
 * view. A refresh gesture, a retry or the required-count event all reload from the first page.
 */
package com.nd.hy.android.elearning.mystudy.view.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.MyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineLearningIntermediary;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 必修课程
 */
public class EleRequiredCourseFragment extends EBaseRecylerViewFragment<Object> {
    private boolean isAppBarAllVisible;
    /**
     * This chooses between the new and old card forms in convertData, applyListCardConversion and
     * the intermediary. newInstance sets it directly on the instance.
     */
    @Restore("is_new_ui")
    protected boolean isNewUi;
    private int lastVisibleItem;
    private SwipeRefreshLayout mSrlContainer;
    private RecyclerView mRvList;
    /**
     * Built over mRvList in initStateViewManager. The data callbacks and the retry listener switch
     * it between loading, content, empty and failure.
     */
    private StateViewManager mStateViewManager;
    private boolean isCanPage = false;
    private int[] status = {0, 1};

    public EleRequiredCourseFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static EleRequiredCourseFragment newInstance(boolean isShowHeaderView, boolean isNewUi){
        EleRequiredCourseFragment fragment = new EleRequiredCourseFragment();
        fragment.isNewUi = isNewUi;
        return fragment;
    }


    /**
     * initView must run first, because the state manager wraps mRvList. The state manager must
     * exist before the loads start, because their callbacks call it.
     */
    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        initStateViewManager();
        getListDataLoacl();
        getListData(true);
    }

    /**
     * Both branches differ only in the loading layout, chosen by CommonUtils.getAppInkDisplay.
     * Each has the same empty text and retry listener, and each starts in the loading state.
     */
    private void initStateViewManager() {
        if (CommonUtils.getAppInkDisplay(getActivity())) {
            //新增无课时显示空课程占位图
            mStateViewManager = StateViewManager.with(mRvList)
                    .empty(null,getString(R.string.ele_mystudy_mine_learning_nodata), null)
                    .loading(R.layout.ele_mystudy_ink__loading_view)
                    .retry(new MyStudyRetryListener(this))
                    .showShimmer(false)
                    .build();

            mStateViewManager.showLoading();
        } else {
            mStateViewManager = StateViewManager.with(mRvList)
                    .empty(null,getString(R.string.ele_mystudy_mine_learning_nodata), null)
                    .loading(R.layout.ele_mystudy_fragment_preview_placeholder)
                    .retry(new MyStudyRetryListener(this))
                    .showShimmer(false)
                    .build();

            mStateViewManager.showLoading();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_base_required_recyclew_fragment;
    }

    public void initView() {
        mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.ele_study_learning_swipe);
        mRvList = (RecyclerView) findViewCall(R.id.ele_study_list);

        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            // A refresh posts the status-count refresh event for other listeners and then reloads
            // from the first page.
            @Override
            public void onRefresh() {
                EventBus.postEvent("event_refresh_my_study_status_count");
                getListData(true);
            }
        });
        // Load-more is on, with the no-more-data text shown at the end of the list.
        // initRecyclerView receives null as its third argument.
        BaseEleRecylerViewFragment.LoaderConfiguration loaderConfiguration = new BaseEleRecylerViewFragment.LoaderConfiguration.Builder().setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data)).build();
        initRecyclerView(loaderConfiguration, mRvList, null);
    }

    /**
     * Observable.defer reads MyStudyStore at subscribe time rather than when bindDefer is called,
     * so each subscription sees the store's value at that moment. A null value becomes a null list
     * before the card conversion.
     */
    public Observable<List<Object>> bindDefer() {
        return bindLifecycle(
                Observable.defer(new Func0<Observable<PagerResultUserStudyUnitVo>>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public Observable<PagerResultUserStudyUnitVo> call() {
                                return Observable.just(MyStudyStore.get().bindRequiredCourse_nolife());
                            }
                        })
                        .map(new Func1<PagerResultUserStudyUnitVo, List<Object>>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(ImAppFix.class);
                                }
                            }

                            @Override
                            public List<Object> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                                List<Object> displayDatas = null;
                                if (pagerResultUserStudyUnitVo != null) {
                                    displayDatas = CommonUtils.convertData(pagerResultUserStudyUnitVo.getItems(),
                                            true, true, false, isNewUi);
                                }
                                return displayDatas;
                            }
                        })
                        .compose(TransformerUtil.<Object>applyListCardConversion(isNewUi))
        );
    }

    /**
     * This applies the same conversion as bindDefer to the requested page. The null third argument
     * and the status string "0,1" go to the store unchanged.
     */
    public Observable<List<Object>> requestData(int page, int pageSize) {
        //必修课程请求全量数据
        return MyStudyStore.get().requestRequiredCourse(page, pageSize, null, "0,1")
                .map(new Func1<PagerResultUserStudyUnitVo, List<Object>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public List<Object> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        List<Object> displayDatas = null;
                        if (pagerResultUserStudyUnitVo != null) {
                            displayDatas = CommonUtils.convertData(pagerResultUserStudyUnitVo.getItems(),
                                    true, true, false, isNewUi);
                        }
                        return displayDatas;
                    }
                })
                .compose(TransformerUtil.<Object>applyListCardConversion(isNewUi));
    }

    @ReceiveEvents(name = "event_on_study_status_require_count_changed")
    private void onRequireCountChanged() {
        getListData(true);//刷新课程列表
    }

    /**
     * On failure, existing rows stay visible. The failure view appears only when the failed load
     * brought null or no items. The spinner stops in every case.
     */
    @Override
    public void doActionByFailData(boolean first, List<Object> newsDatas) {
        if ((newsDatas == null || newsDatas.size() == 0)) {
            mStateViewManager.showLoadFail();
        }
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
    }

    /**
     * The spinner stops first. A batch with at least one item shows the content. A null or empty
     * batch, such as a first page of 0 items, shows the empty view.
     */
    @Override
    public void doActionData(boolean first, List<Object> newsDatas) {
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }

        if (newsDatas != null && newsDatas.size() != 0) {
            mStateViewManager.showContent();
        } else mStateViewManager.showEmpty();
    }

    @Override
    public Observable<List<Object>> getListDataByLoacl() {
        return bindDefer();
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int pageIndex, int pageCount) {
        return requestData(pageIndex, pageCount);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        return new EleStudyMineLearningIntermediary(getContext(),isNewUi);
    }

    /**
     * The next page index comes from the items already loaded. With mPageSize 20, 40 items give
     * page 2, and 45 items also give 2 because integer division truncates. With no data the index
     * is 0.
     */
    @Override
    public int getRequestPage() {
        return data != null ? data.size() / mPageSize : 0;
    }

    /**
     * The listener holds the fragment through a WeakReference, so the state view's retry hook does
     * not keep a released fragment reachable.
     */
    private static class MyStudyRetryListener implements RetryListener {

        private WeakReference<EleRequiredCourseFragment> eleStudyMineNotStartFragment;

        public MyStudyRetryListener(EleRequiredCourseFragment eleStudyMineNotStartFragment) {
            this.eleStudyMineNotStartFragment = new WeakReference<>(eleStudyMineNotStartFragment);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onRetry() {
            // Retry does nothing once the fragment or its state manager is gone. Otherwise it
            // shows the loading view and reloads from the first page.
            if (eleStudyMineNotStartFragment == null ||
                    eleStudyMineNotStartFragment.get() == null ||
                    eleStudyMineNotStartFragment.get().mStateViewManager == null)
                return;
            eleStudyMineNotStartFragment.get().mStateViewManager.showLoading();
            eleStudyMineNotStartFragment.get().getListData(true);
        }
    }
}
