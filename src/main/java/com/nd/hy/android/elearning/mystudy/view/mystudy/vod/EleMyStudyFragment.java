/*
 * Shows a pull-to-refresh, paged list of the user's study units: either recent units limited to a
 * date range, or all units, depending on the type passed to newInstance. afterCreate computes the
 * date range, wires the list and the refresh gesture, builds the state view that switches between
 * loading, empty, failure and content, and then asks for the first page. Each page request goes to
 * PagerResultUserStudyUnitVoStore, passes through a TransformerUtil conversion and is reduced to
 * its item list. The overridden doActionData and doActionByFailData callbacks stop the refresh
 * spinner and choose the empty or content state.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy.vod;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.util.FastClickUtils;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineLearningIntermediary;
import com.nd.hy.android.elearning.mystudy.widget.TimeUtil;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.EmptyView;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

/**
 * 课程列表页面
 * 通过type类型来判断是最近学习，学过的课程列表
 */
public class EleMyStudyFragment extends EBaseRecylerViewFragment<Object> implements View.OnClickListener {
    RecyclerView mEleStudyList;
    EuiSwipeRefreshLayout mSrlContainer;
    TextView mTvStartStudy;

    /**
     * Holds the type stored under the same key by newInstance. It is compared with
     * EstudyType.Recent to choose between the date-limited query and the all-units query.
     */
    @Restore("study_type")
    private String mType;

    /**
     * Both fields default to empty strings and keep those values unless getStartAndEndTime finds a
     * two-entry range. Only the Recent query reads them.
     */
    private String startTime = "";
    private String endTime = "";

    StateViewManager mStateViewManager;

    /**
     * @param type the type of study
     * @return  object
     */
    public static EleMyStudyFragment newInstance(String type) {
        Bundle args = new Bundle();
        EleMyStudyFragment fragment = new EleMyStudyFragment();
        args.putSerializable("study_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_list_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // The time range is read before the first request, because requestStudyUnityList passes
        // startTime and endTime straight into the Recent query.
        getStartAndEndTime();
        initView();
        initStateViewManager();
        getListData(true);
    }

    private void initStateViewManager() {
        // The empty state is a custom layout whose start-study button is handled in onClick, so
        // this fragment must be the button's listener.
        EmptyView mstartStudyView = new EmptyView(getContext(), R.layout.ele_mystudy_empty_start_study);
        mTvStartStudy = (TextView) mstartStudyView.getView().findViewById(R.id.tv_start_study);
        mTvStartStudy.setOnClickListener(this);

        mStateViewManager = StateViewManager.with(mRecyclerView)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // A retry shows the loading state again and reloads from the first page
                        // rather than from the failed page.
                        mStateViewManager.showLoading();
                        getListData(true);
                    }
                })
                .empty(mstartStudyView)
                .build();
        mStateViewManager.showLoading();
    }

    @Override
    public void onClick(View view) {
        // Repeated taps that come too quickly are ignored, so the target page is not opened twice.
        if (FastClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_start_study:
                // Opens the page named by the component URI through EleAppFactory, with the
                // hosting activity as the context.
                EleAppFactory.getInstance().goPage(getActivity(),
                        "cmp://com.nd.sdp.component.egypt-vod-middleware-component/index\n");
                break;
        }

    }

    /**
     * 初始化view数据
     */
    private void initView() {
        mEleStudyList = (RecyclerView) findViewCall(R.id.ele_study_list);
        mSrlContainer = (EuiSwipeRefreshLayout) findViewCall(R.id.ele_study_learning_swipe);
        // Turns on load-more paging and sets the text shown once no more pages remain.
        LoaderConfiguration loaderConfiguration = new LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data))
                .build();

        initRecyclerView(loaderConfiguration, mEleStudyList, null);
        initListener();
    }

    private void initListener() {
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads from the first page. The spinner is turned off again
                // in doActionData or doActionByFailData.
                getListData(true);
            }
        });
    }

    /**
     * 获取查询时间范围的开始时间和结束时间
     */
    private void getStartAndEndTime() {
        Map<String, String> map = TimeUtil.getDaySevenRange();
        // The range is accepted only when the map has exactly two entries. Any other result leaves
        // both times as empty strings.
        if (map != null && !map.isEmpty() && map.size() == 2) {
            startTime = map.get("startDate");
            endTime = map.get("endDate");
        }
    }

    /**
     * 加载失败的回调方法
     *
     * @param isFirstLoad true 第一次加载，false 上拉加载
     * @param data        最新数据
     */
    @Override
    public void doActionByFailData(boolean isFirstLoad, List<Object> data) {
        // The failure view replaces the list only when there is nothing to show. If pages have
        // already loaded, they stay visible after a later load fails.
        if (data == null || data.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        if (mSrlContainer != null)
            mSrlContainer.setRefreshing(false);
    }

    /**
     * 加载成功的回调方法，数据为空时显示空页面，否则显示内容
     *
     * @param isFirstLoad true 第一次加载，false 上拉加载
     * @param data        最新数据
     */

    @Override
    public void doActionData(boolean isFirstLoad, List<Object> data) {
        if (mSrlContainer != null)
            mSrlContainer.setRefreshing(false);

        // An empty or null result switches to the start-study empty view; otherwise the list
        // content is shown.
        if (data == null || data.size() == 0) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }

    }

    /**
     * 获取列表数据
     *
     * @param pageIndex 页数
     * @param pageSize  每页数量
     * @return 列表数据
     */
    @Override
    public Observable<List<Object>> getListDataByRemote(int pageIndex, int pageSize) {
        return requestStudyUnityList(pageIndex, pageSize);
    }

    private Observable<List<Object>> requestStudyUnityList(int pageIndex, int pageSize) {
        Observable<PagerResultUserStudyUnitVo> ob;
        // equalsIgnoreCase returns false for a null mType, so a missing type falls through to the
        // all-units query.
        if (EstudyType.Recent.getType().equalsIgnoreCase(mType)) {
            // The date-limited query sends the business-type list, the seven-day range, the page
            // size and the page index, in that order.
            ob = PagerResultUserStudyUnitVoStore.get().getUserAllStudyUnitAndTime(""
                    , "opencourse_2:teaching_course,opencourse_2:exercise_course,opencourse_2:live_course,opencourse_2:offline_course,open-course:,auxo-train:,auxo-specialty:,plan:,biz_course:teaching_course,biz_course:e_book"
                    , startTime, endTime, pageSize, pageIndex);
        } else {
            ob = PagerResultUserStudyUnitVoStore.get().getUserAllStudyUnit(""
                    , "opencourse_2:teaching_course,opencourse_2:exercise_course,opencourse_2:live_course,opencourse_2:offline_course,open-course:,auxo-train:,auxo-specialty:,plan:,biz_course:teaching_course,biz_course:e_book"
                    , pageSize, pageIndex);
        }
        // A null page is mapped to a null item list rather than to an error, so it reaches the
        // success path, where doActionData treats null as empty.
        return ob.compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion(true))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        return pagerResultUserStudyUnitVo != null
                                ? Observable.just(pagerResultUserStudyUnitVo.getItems())
                                : Observable.just(null);
                    }
                });
    }


    /**
     * 获取列表控件
     *
     * @return 列表控件
     */
    @Override
    public RecyclerView getRecyclerView() {
        return mEleStudyList;
    }

    /**
     * 提供一个IRecyclerViewIntermediary 主要用于对itemView的处理和itemView的矩阵规划
     *
     * @return IRecyclerViewIntermediary IRecyclerViewIntermediary
     */
    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // Supplies the item-view handler that lays out each study unit row.
        return new EleStudyMineLearningIntermediary(getContext(), true);
    }

    @Override
    public int getRequestPage() {
        // The next page index is the number of loaded items divided by the page size, using
        // integer division. For example, 20 items with a page size of 10 give 2, and 25 items also
        // give 2.
        return data == null ? 0 : data.size() / mPageSize;
    }
}
