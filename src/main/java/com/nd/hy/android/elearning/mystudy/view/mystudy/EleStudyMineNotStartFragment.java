/*
 * Shows the user's study units with status 0 (the "not started" list) in a swipe-to-refresh
 * RecyclerView, with a state view for loading, empty and failed states. afterCreate wires the
 * views, shows cached data through bindDefer and then calls requestData, which fetches resource
 * types and starts a list load with the derived strings. Filter, cancel-roll, status-count and
 * retry events all go through requestRefreshData, which skips re-fetching resource types only
 * while a filter is active. The fields unitBusinessType and groupName are the shared query state:
 * requestData and onFilter write them, and requestStudyUnityList reads them. The doActionData and
 * doActionByFailData callbacks stop the refresh spinner and switch the state view.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListItem;
import com.nd.hy.android.elearning.mystudy.module.FilterResult;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.store.ResourceTypesStore;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseViewBridge;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.common.CommonDividerItemDecoration;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineLearningIntermediary;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 未开始
 */
public class EleStudyMineNotStartFragment extends EBaseRecylerViewFragment<Object> implements EleStudyMineOnClickListener, BaseViewBridge<List<Object>> {

    @Restore("is_show_header_view")
    public boolean isShowHeaderView = false;

    protected PagerResultUserStudyUnitVo mEleStudyMine;

    protected SimpleHeader mHeaderView;
    private SwipeRefreshLayout mSrlContainer;
    private RecyclerView mRvList;
    /**
     * isAppBarAllVisible is set only by the app-bar offset event and decides whether
     * pull-to-refresh is enabled.
     */
    private boolean isAppBarAllVisible, isCanPage = false;
    private int lastVisibleItem;
    /**
     * Sent as the study status to both the cached bind and the remote list request. Nothing here
     * changes it, so every query uses 0.
     */
    private int status = 0;
    /**
     * Built in initStateViewManager, which runs after initView because it wraps mRvList. Calling
     * the show methods before afterCreate reaches that step would dereference null.
     */
    private StateViewManager mStateViewManager;

    public EleStudyMineNotStartFragment() {
    }

    /**
     * Writes the flags both into the arguments bundle and straight into the fields, so they hold
     * before any restore runs.
     */
    public static EleStudyMineNotStartFragment newInstance(boolean isShowHeaderView, boolean isNewUi) {
        EleStudyMineNotStartFragment pFragment = new EleStudyMineNotStartFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_show_header_view", isShowHeaderView);
        args.putBoolean("is_new_ui", isNewUi);
        pFragment.setArguments(args);
        pFragment.isShowHeaderView = isShowHeaderView;
        pFragment.isNewUi = isNewUi;
        return pFragment;
    }

    /**
     * Chooses the data card conversion and the row intermediary, keeps groupName in remote
     * requests, and turns off the divider decoration.
     */
    @Restore("is_new_ui")
    public boolean isNewUi = false;

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_mine_tab_fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onItemLastCourseClick(EleStudyListItem item) {

    }

    @Override
    public void onBottomLoadMoreClick() {

    }

    @Override
    public void onItemClick(EleStudyListItem item) {

    }

    /**
     * The order matters: initView assigns mSrlContainer and mRvList, which initListener, setView
     * and initStateViewManager then dereference. Loading is shown before cached data appears and
     * before the remote request starts.
     */
    @Override
    protected void afterCreate(Bundle bundle) {
        CloudAtlasUtil.eventMyStudyListStarting(getActivity(), getString(R.string.ele_my_list_starting));
        initView();
        initListener();
        setView();
        initStateViewManager();
        getListDataLoacl();
        requestData();
    }

    @Override
    public void showRefresh() {
        mSrlContainer.setRefreshing(true);
    }

    @Override
    public void setRefreshEnable(boolean enable) {

    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {

    }

    @Override
    public void dismissRefresh() {
        mSrlContainer.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoadFail() {
        mStateViewManager.showLoadFail();
    }

    @Override
    public void showLoading() {
        mStateViewManager.showLoading();
    }

    /**
     * Clears the backing rows and notifies the adapter, so old rows do not stay behind the empty
     * view.
     */
    @Override
    public void showEmpty() {
        if (!data.isEmpty()) {
            data.clear();
        }
        mAdapter.notifyDataSetChanged();
        mStateViewManager.showEmpty();
    }

    /**
     * The items argument is ignored. Rows live in the inherited data list, so this only switches
     * the state view.
     */
    @Override
    public void showContent(List<Object> items) {
        mStateViewManager.showContent();
    }

    /**
     * Both branches build the same empty text and retry listener and differ only in the loading
     * layout: the ink-display layout or the preview placeholder. Each shows loading right away.
     */
    private void initStateViewManager() {
        if (CommonUtils.getAppInkDisplay(getActivity())) {
            mStateViewManager = StateViewManager.with(mRvList)
                    .empty(null, getString(R.string.ele_mystudy_mine_learning_nodata), null)
                    .loading(R.layout.ele_mystudy_ink__loading_view)
                    .retry(new MyStudyRetryListener(this))
                    .showShimmer(false)
                    .build();

            mStateViewManager.showLoading();
        } else {
            mStateViewManager = StateViewManager.with(mRvList)
                    .empty(null, getString(R.string.ele_mystudy_mine_learning_nodata), null)
                    .loading(R.layout.ele_mystudy_fragment_preview_placeholder)
                    .retry(new MyStudyRetryListener(this))
                    .showShimmer(false)
                    .build();

            mStateViewManager.showLoading();
        }

    }

    /**
     * Static and holding only a WeakReference, so the state view manager that keeps this listener
     * does not keep the fragment strongly reachable.
     */
    private static class MyStudyRetryListener implements RetryListener {
        private WeakReference<EleStudyMineNotStartFragment> eleStudyMineNotStartFragment;

        public MyStudyRetryListener(EleStudyMineNotStartFragment eleStudyMineNotStartFragment) {
            this.eleStudyMineNotStartFragment = new WeakReference<>(eleStudyMineNotStartFragment);
        }

        @Override
        public void onRetry() {
            // A retry shows loading again and goes through requestRefreshData, so an active filter
            // is kept rather than reset.
            if (eleStudyMineNotStartFragment != null && eleStudyMineNotStartFragment.get() != null) {
                eleStudyMineNotStartFragment.get().mStateViewManager.showLoading();
                eleStudyMineNotStartFragment.get().requestRefreshData();
            }
        }
    }

    /**
     * 用于一进来获取数据的信号源化数据
     *
     * @return
     */
    private Observable<List<Object>> bindDefer() {
        // Reads cached resource types and recomputes unitBusinessType and its original copy, but
        // not groupName. It then takes the store's cached page for that type and status, applies
        // the card conversion, and maps it to its item list.
        return ResourceTypesStore.get()
                .bind()
                .flatMap(new Func1<List<ResourceTypeVo>, Observable<PagerResultUserStudyUnitVo>>() {
                    @Override
                    public Observable<PagerResultUserStudyUnitVo> call(List<ResourceTypeVo> resourceTypeVos) {
                        unitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVos);
                        originalUnitBusinessType = unitBusinessType;
                        // bindWithoutExam_nolife is called when this flatMap runs, and its return
                        // value is wrapped with Observable.just rather than subscribed to as a
                        // stream.
                        return Observable.just(PagerResultUserStudyUnitVoStore.get().bindWithoutExam_nolife(unitBusinessType, status)).compose(TransformerUtil.applyDataCardConversion(isNewUi));
                    }
                })
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        // A missing page becomes a single null emission rather than an error, so
                        // downstream code must accept a null list.
                        return pagerResultUserStudyUnitVo != null ? Observable.just(pagerResultUserStudyUnitVo.getItems()) : Observable.just(null);
                    }
                });
    }

    /**
     * init view
     */
    private void initView() {
        mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.ele_study_learning_swipe);
        mRvList = (RecyclerView) findViewCall(R.id.ele_study_list);

        // Turns on load-more paging and sets the text shown when no more data remains.
        BaseEleRecylerViewFragment.LoaderConfiguration loaderConfiguration = new BaseEleRecylerViewFragment.LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data))
                .build();
        initRecyclerView(loaderConfiguration, mRvList, null);
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Posts the count-refresh event before reloading, so listeners to that event
                // refresh together with this list.
                EventBus.postEvent("event_refresh_my_study_status_count");
                requestRefreshData();
            }
        });
    }

    /**
     * set view
     */
    private void setView() {
        mRvList.setHasFixedSize(true);
        // The divider decoration is added only for the old UI; the new UI gets none.
        if (!isNewUi) {
            CommonDividerItemDecoration decoration = new CommonDividerItemDecoration(getActivity(),
                    mLayoutManager.getOrientation(),
                    R.color.ele_mystudy_pltCourseStudyListBackground,
                    ((int) this.getResources().getDimension(R.dimen.ele_mystudy_list_divider_15dp)));
            mRvList.addItemDecoration(decoration);
        }

        mRvList.setVisibility(View.VISIBLE);
        if (isShowHeaderView) {
            mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
            mHeaderView.setVisibility(View.VISIBLE);
            initHeader();
        }
    }

    private void initHeader() {

        mHeaderView.bindLeftView((String) null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header's left button closes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });

        mHeaderView.setCenterText(R.string.ele_mystudy_optional_course);
    }

    /**
     * request data-by resource type
     */
    private void requestData() {
        //请求资源类型
        ResourceTypesStore.get()
                .getResourceType()
                .compose(applyIoSchedulers())
                .subscribe(new Action1<List<ResourceTypeVo>>() {

                    @Override
                    public void call(List<ResourceTypeVo> resourceTypeVos) {
                        // Both joined strings are also saved as originals so onFilter can restore
                        // them when the filter is cleared. getListData(true) then starts the list
                        // load with them.
                        unitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVos);
                        groupName = CommonUtils.jointGroupName(resourceTypeVos);
                        originalUnitBusinessType = unitBusinessType;
                        originalGroupName = groupName;
                        getListData(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the spinner stops, and load-fail is shown only when no rows
                        // are loaded, so content already on screen stays visible.
                        if (mSrlContainer != null) mSrlContainer.setRefreshing(false);
                        if (data == null || data.size() == 0) {
                            mStateViewManager.showLoadFail();
                        }
                    }
                });


    }

    /**
     * In the old UI groupName is set to null on the field itself, so class filtering reaches the
     * server only in the new UI. Note the store takes page size before page index.
     */
    private Observable<List<Object>> requestStudyUnityList(final int pPageIndex, int pPageSize) {
        if (!isNewUi) {
            groupName = null;
        }
        return PagerResultUserStudyUnitVoStore.get()
                .getUserStudyList(status, groupName, unitBusinessType, pPageSize, pPageIndex)
                .compose(TransformerUtil.applyDataCardConversion(isNewUi))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        return pagerResultUserStudyUnitVo != null ? Observable.just(pagerResultUserStudyUnitVo.getItems()) : Observable.just(null);
                    }
                });
    }

    private void requestRefreshData() {
        // With a filter active, the filter's strings are reused and the list reloads directly.
        // Otherwise resource types are fetched again, which resets both strings and their
        // originals.
        if (hasFilter) {
            getListData(true);
        } else {
            requestData();
        }
    }

    /**
     * Pull-to-refresh is enabled only while the app bar is fully shown, so the swipe gesture does
     * not compete with collapsing the bar.
     */
    @ReceiveEvents(name = "StudyMineAppBarLayoutOffsetChanged")
    private void setAppBarAllVisible(boolean bval) {
        isAppBarAllVisible = bval;
        mSrlContainer.setEnabled(isAppBarAllVisible);
    }

    /**
     * The event's string payload is unused; any cancel-roll event just triggers a refresh.
     */
    @ReceiveEvents(name = "event_refresh_by_cancel_roll")
    public void refresByCancelRoll(String event) {
        requestRefreshData();
    }

    /**
     * studing count changed
     */
    @ReceiveEvents(name = "event_on_study_status_studying_count_changed")
    public void onStudingCuntChanged() {
        requestRefreshData();
    }

    private String unitBusinessType = ""; //获取筛选之后的UnitBusinessType
    private String groupName = "";              //用于筛选班级

    private String originalUnitBusinessType = ""; //资源类型
    private String originalGroupName = "";        //班级名称

    /**
     * True only while a non-empty filter list is applied. It decides which path requestRefreshData
     * takes.
     */
    private boolean hasFilter = false;

    @ReceiveEvents(name = "ele_my_study_event_on_filter")
    public void onFilter(List<FilterResult> filterResults) {

        // The sticky event is cleared first so the same filter is not delivered again to a later
        // subscriber.
        EventBus.clearStickyEvents("ele_my_study_event_on_filter");

        // A null or empty filter list means the filter was cleared, so the strings from the last
        // resource-type fetch are restored.
        if (filterResults == null || filterResults.isEmpty()) {
            hasFilter = false;
            unitBusinessType = originalUnitBusinessType;
            groupName = originalGroupName;
        } else {
            hasFilter = true;
            unitBusinessType = "";
            groupName = "";
            // Joins the non-empty values with commas and skips blanks, so there are no leading or
            // doubled commas. For example, value lists "a" and "b" with group lists "" and "g1"
            // give unitBusinessType "a,b" and groupName "g1".
            for (FilterResult filterResult : filterResults) {
                if (!TextUtils.isEmpty(filterResult.getValueList())) {
                    if (TextUtils.isEmpty(unitBusinessType)) {
                        unitBusinessType = filterResult.getValueList();
                    } else {
                        unitBusinessType = unitBusinessType + "," + filterResult.getValueList();
                    }
                }

                if (!TextUtils.isEmpty(filterResult.getGroupList())) {
                    if (TextUtils.isEmpty(groupName)) {
                        groupName = filterResult.getGroupList();
                    } else {
                        groupName = groupName + "," + filterResult.getGroupList();
                    }
                }

            }
        }
        requestRefreshData();
    }

    @Override
    public void doActionByFailData(boolean isSucess, List<Object> items) {
        // Load-fail replaces the list only when there is nothing to show. The spinner is stopped
        // in every case.
        if (items == null || items.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        if (mSrlContainer != null){
            mSrlContainer.setRefreshing(false);
        }

    }

    @Override
    public void doActionData(boolean isSucess, List<Object> items) {

        if (mSrlContainer != null){
            mSrlContainer.setRefreshing(false);
        }

        // A null or empty result shows the empty view; any rows show the content.
        if (items == null || items.size() == 0) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }
    }

    @Override
    public Observable<List<Object>> getListDataByLoacl() {
        return bindDefer();
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int pPageIndex, int pPageSize) {
        return requestStudyUnityList(pPageIndex, pPageSize);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // A new intermediary is built on each call and gets the same isNewUi flag that selects the
        // data card conversion.
        return new EleStudyMineLearningIntermediary(getContext(), isNewUi);
    }

    @Override
    public int getRequestPage() {
        // The next page index is the loaded row count divided by mPageSize using integer division.
        // For example, 25 rows with a page size of 10 give 2. A null list gives 0.
        return data != null ? data.size() / mPageSize : 0;
    }
}
