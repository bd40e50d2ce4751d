/*
 * Shows the user's study units with list status 2 in a paged RecyclerView with pull-to-refresh,
 * plus an optional header with a back button. On creation it binds the locally stored page first.
 * It then fetches resource types, joins them into the business-type and group filters, and asks
 * the base class to load the first remote page; the base class pulls data through
 * getListDataByLoacl and getListDataByRemote and reports back through doActionData or
 * doActionByFailData. The load, refresh and filter paths all read and write the fields
 * unitBusinessType, groupname and hasFilter. A filter event replaces these values, an empty filter
 * restores the values from the last resource-type fetch, and a refresh re-fetches resource types
 * only when no filter is active. A StateViewManager switches between the loading, empty, failed
 * and content views, and bus events enable pull-to-refresh and trigger refreshes from other lists.
 */
package com.nd.hy.android.elearning.mystudy.view.mystudy;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListItem;
import com.nd.hy.android.elearning.mystudy.module.FilterResult;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.StudyTypeItem;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.store.ResourceTypesStore;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.CommonUtils;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.elearning.mystudy.util.policy.base.MethodProtocol;
import com.nd.hy.android.elearning.mystudy.view.base.BaseViewBridge;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.common.CommonDividerItemDecoration;
import com.nd.hy.android.elearning.mystudy.view.mystudy.adapter.EleStudyMineLearningIntermediary;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.android.frame.EleAppFactory;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 已结束
 */
public class EleStudyMineCompletedFragment extends EBaseRecylerViewFragment<Object> implements BaseViewBridge<List<Object>>, EleStudyMineOnClickListener {

    /**
     * Filled from the argument key written in newInstance; when true, initView finds, shows and
     * wires the SimpleHeader.
     */
    @Restore("is_show_header_view")
    public boolean isShowHeaderView = false;//是否显示头部
    /**
     * When true, the new-layout card conversion is used and no divider is drawn; when false,
     * requestStudyUnityList clears groupname before each remote request.
     */
    @Restore("is_new_ui")
    public boolean isNewUi = false;

    private SwipeRefreshLayout mSrlContainer;
    /**
     * Assigned only when isShowHeaderView is true, so it stays null in every other case.
     */
    protected SimpleHeader mHeaderView;
    protected PagerResultUserStudyUnitVo mEleStudyMine;

    private boolean isCanPage = false;

    /**
     * Fixed status code passed to both the remote list request and the local binding.
     */
    private int status = 2;
    /**
     * Comma-joined business types sent with each remote request; set from the resource-type fetch
     * or built from filter results.
     */
    private String unitBusinessType = "";
    private String groupname = "";

    private RecyclerView mRvList;
    private StateViewManager mStateViewManager;

    private int lastVisibleItem;
    private boolean isAppBarAllVisible;

    /**
     * Values from the last resource-type fetch, kept so that clearing the filter in onFilter can
     * put them back.
     */
    private String originalUnitBusinessType = "";
    private String originalGroupname = "";
    /**
     * Decides the refresh path: true reloads with the filter values, false re-fetches resource
     * types first.
     */
    private boolean hasFilter = false;

    public EleStudyMineCompletedFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {

        //更新进入"已完成课程列表"云图打点
        CloudAtlasUtil.eventMyStudyListFinish(getActivity(), getString(com.nd.app.factory.goodquestion.R.string.ele_my_list_finish));

        // Views and the state manager must exist before loading starts, because the load callbacks
        // call mSrlContainer and mStateViewManager without checking them; cached data is bound
        // before requestData starts the network round trip.
        initView();
        initStateViewManager();

        getListDataLoacl();
        requestData();
    }

    //传入là否需要使用顶部
    public static EleStudyMineCompletedFragment newInstance(boolean isShowHeaderView, boolean isNewUi) {
        // The bundle keys match the @Restore names on the fields, and the fields are also assigned
        // directly so they hold the values before any restore runs.
        EleStudyMineCompletedFragment eleStudyMineCompletedFragment = new EleStudyMineCompletedFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_show_header_view", isShowHeaderView);
        args.putBoolean("is_new_ui", isNewUi);
        eleStudyMineCompletedFragment.setArguments(args);
        eleStudyMineCompletedFragment.isShowHeaderView = isShowHeaderView;
        eleStudyMineCompletedFragment.isNewUi = isNewUi;
        return eleStudyMineCompletedFragment;
    }

    @ReceiveEvents(name = "StudyMineAppBarLayoutOffsetChanged")
    private void setAppBarAllVisible(boolean b) {
        // Pull-to-refresh is enabled only while the app-bar offset event reports true, and
        // disabled otherwise.
        this.isAppBarAllVisible = b;
        mSrlContainer.setEnabled(isAppBarAllVisible);
    }

    @Override
    protected int getLayoutId() {
        return com.nd.app.factory.goodquestion.R.layout.ele_mystudy_mine_tab_fragment_completed;
    }

    private void initHeader() {
        // The left header button closes the hosting activity.
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mHeaderView.setCenterText(com.nd.app.factory.goodquestion.R.string.ele_mystudy_optional_course);
    }

    private void initView() {

        mSrlContainer = (SwipeRefreshLayout) findViewCall(com.nd.app.factory.goodquestion.R.id.ele_study_learning_swipe);
        mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onRefresh() {
                // Besides reloading the list, the refresh posts an event so the status counts at
                // the top are reloaded too.
                requestRefreshData();
                //刷新状态栏顶部数字
                EventBus.postEvent("event_refresh_my_study_status_count");
            }
        });

        mRvList = (RecyclerView) findViewCall(com.nd.app.factory.goodquestion.R.id.ele_study_list);
        mRvList.setHasFixedSize(true);

        // Turns on load-more paging and sets the footer text shown once no further page arrives.
        BaseEleRecylerViewFragment.LoaderConfiguration loaderConfiguration = new BaseEleRecylerViewFragment.LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setNoMoreValue(getString(com.nd.app.factory.goodquestion.R.string.ele_mystudy_listview_no_more_data))
                .build();

        initRecyclerView(loaderConfiguration, mRvList, null);


        if (!isNewUi) {
            //如果非新版UI添加DecoritionItem线
            CommonDividerItemDecoration itemDecoration = new CommonDividerItemDecoration(getActivity(),
                    mLayoutManager.getOrientation(),
                    com.nd.app.factory.goodquestion.R.color.ele_mystudy_color_10,
                    (int) getResources().getDimension(com.nd.app.factory.goodquestion.R.dimen.ele_mystudy_list_divider_15dp));
            mRvList.addItemDecoration(itemDecoration);
        }

        mRvList.setVisibility(View.VISIBLE);

        // The header view is looked up only when requested, so initHeader never runs against a
        // missing header.
        if (this.isShowHeaderView) {
            mHeaderView = (SimpleHeader) findViewCall(com.nd.app.factory.goodquestion.R.id.mHeaderView);
            mHeaderView.setVisibility(View.VISIBLE);
            initHeader();
        }
    }

    private void initStateViewManager() {
        // The two branches differ only in the loading layout (an ink-display view versus a
        // placeholder preview); both start in the loading state until data arrives.
        if (CommonUtils.getAppInkDisplay(getActivity())) {
            /** InkView **/
            mStateViewManager = StateViewManager.with(mRvList)
                    .empty(null, getString(com.nd.app.factory.goodquestion.R.string.ele_mystudy_mine_learning_nodata), null)
                    .loading(com.nd.app.factory.goodquestion.R.layout.ele_mystudy_ink__loading_view)
                    .retry(new MyStudyRetryListener(this))
                    .showShimmer(false)
                    .build();
            mStateViewManager.showLoading();
            /** InkView **/

        } else {
            mStateViewManager = StateViewManager.with(mRvList)
                    .empty(null, getString(com.nd.app.factory.goodquestion.R.string.ele_mystudy_mine_learning_nodata), null)
                    .loading(com.nd.app.factory.goodquestion.R.layout.ele_mystudy_fragment_preview_placeholder)
                    .retry(new MyStudyRetryListener(this))
                    .showShimmer(false)
                    .build();
            mStateViewManager.showLoading();
        }

    }

    /**
     * Holds the fragment through a WeakReference so the retry listener kept by the state view does
     * not keep a destroyed fragment in memory.
     */
    private static class MyStudyRetryListener implements RetryListener {
        private WeakReference<EleStudyMineCompletedFragment> eleStudyMineCompletedFragment;

        public MyStudyRetryListener(EleStudyMineCompletedFragment eleStudyMineCompletedFragment) {
            this.eleStudyMineCompletedFragment = new WeakReference<>(eleStudyMineCompletedFragment);
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        @Override
        public void onRetry() {
            // Does nothing once the fragment has been collected; otherwise it shows loading and
            // runs the same refresh path as pull-to-refresh.
            if (eleStudyMineCompletedFragment != null && eleStudyMineCompletedFragment.get() != null) {
                eleStudyMineCompletedFragment.get().mStateViewManager.showLoading();
                eleStudyMineCompletedFragment.get().requestRefreshData();
            }
        }
    }

    /**
     * Two-step load: resource types are fetched first because the remote list request needs their
     * joined business types and group names, then the first page is loaded.
     */
    private void requestData() {
        ResourceTypesStore.get()
                .getResourceType()
                .compose(this.<List<ResourceTypeVo>>applyIoSchedulers())
                .subscribe(new Action1<List<ResourceTypeVo>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(List<ResourceTypeVo> resourceTypeList) {
                        unitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeList);
                        groupname = CommonUtils.jointGroupName(resourceTypeList);
                        // Saved as the originals so that an empty filter event can restore exactly
                        // these values.
                        originalUnitBusinessType = unitBusinessType;
                        originalGroupname = groupname;
                        getListData(true);
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void call(Throwable throwable) {
                        if (mSrlContainer != null) {
                            mSrlContainer.setRefreshing(false);
                        }
                        // The failure view appears only when no rows are shown, so a failed
                        // refresh keeps the list already on screen.
                        if (data == null || data.size() == 0) {
                            mStateViewManager.showLoadFail();
                        }
                    }
                });
    }

    /**
     * Local path: whenever the resource-type store emits, the business types are recomputed and
     * the stored page for those types and the status is read, converted and reduced to its items;
     * groupname is not touched here.
     */
    private Observable<List<Object>> bindDefer() {
        return ResourceTypesStore.get().bind().compose(this.<List<ResourceTypeVo>>applyIoSchedulers()).flatMap(new Func1<List<ResourceTypeVo>, Observable<PagerResultUserStudyUnitVo>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<PagerResultUserStudyUnitVo> call(List<ResourceTypeVo> resourceTypeList) {
                unitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeList);
                originalUnitBusinessType = unitBusinessType;
                return Observable.just(PagerResultUserStudyUnitVoStore.get().bindWithoutExam_nolife(unitBusinessType, status))
                        .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion(isNewUi));
            }
        }).flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                // A missing page becomes a null list rather than an error.
                return pagerResultUserStudyUnitVo != null ? Observable.just(pagerResultUserStudyUnitVo.getItems()) : Observable.<List<Object>>just(null);
            }
        });
    }

    private void requestRefreshData() {
        // With a filter active, the current filter values are reused; without one, resource types
        // are re-fetched so the unfiltered values reflect the latest types.
        if (hasFilter) {
            getListData(true);
        } else {
            requestData();
        }
    }


    private Observable<List<Object>> requestStudyUnityList(int pageIndex, int pageSize) {
        // In the old UI the field itself is cleared, so groupname stays null until requestData,
        // bindDefer's caller or onFilter sets it again.
        if (!isNewUi)
            groupname = null;
        return PagerResultUserStudyUnitVoStore.get()
                .getUserStudyList(status, groupname, unitBusinessType, pageSize, pageIndex)
                .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion(isNewUi))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        return pagerResultUserStudyUnitVo != null ? Observable.just(pagerResultUserStudyUnitVo.getItems()) : Observable.<List<Object>>just(null);
                    }
                });
    }

    @Override
    public void showLoading() {
        mStateViewManager.showLoading();
    }

    @Override
    public void showEmpty() {
        // Rows are cleared and the adapter notified before the empty view shows, so stale rows do
        // not remain behind it.
        if (!this.data.isEmpty()) {
            this.data.clear();
        }
        mAdapter.notifyDataSetChanged();
        mStateViewManager.showEmpty();
    }

    @Override
    public void showContent(List<Object> tempData) {
        mStateViewManager.showContent();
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
    public void showLoadFail() {
        mStateViewManager.showLoadFail();
    }

    @Override
    public void showToast(String msg) {
        this.showSnackBar(msg);
    }

    @Override
    public void onItemClick(EleStudyListItem item) {
        toStudyDdeil(item);
    }

    @Override
    public void onItemLastCourseClick(EleStudyListItem studyMineItem) {
        // do nothing
    }

    @Override
    public void onBottomLoadMoreClick() {
        // do nothing
    }

    /**
     * Opens the item by type: public courses and trainings go to the CMP page URI with the object
     * id appended when a URI is configured, and otherwise go through the facade's API call; items
     * of any other type, or with no type, do nothing.
     */
    private void toStudyDdeil(final EleStudyListItem item) {
        //取CMP学习入口的URI，有的话，直接跳转CMP,无的话直接到APIConfig访问
        if (item.getObjectType() != null && item.getObjectType() == StudyTypeItem.TYPE_PUBLIC_COURSE) {
            // The null check comes first, so an item without a type reaches neither branch.
            String sCMPUri = ModuleCallFactory.getMyStudyFacade().getCourseStudy(false).getCmpUri();
            if (TextUtils.isEmpty(sCMPUri)) {//没有取到cmp的地址值
                ModuleCallFactory.getMyStudyFacade().getCourseStudy(false).doAPICallWithActivity(getActivity(), item.getObjectId());
            } else {
                EleAppFactory.getInstance().goPage(getActivity(), sCMPUri + item.getObjectId());
            }
        } else if (item.getObjectType() != null && item.getObjectType() == StudyTypeItem.TYPE_TRAIN) {
            // The training call also passes the object name, which the course call does not.
            MethodProtocol methodProtocol = ModuleCallFactory.getMyStudyFacade().getTrainCertification();
            String sCMPUri = methodProtocol.getCmpUri();
            if (TextUtils.isEmpty(sCMPUri)) {//没有取到cmp的地址值
                methodProtocol.doAPICallWithActivity(getActivity(), item.getObjectId(), item.getObjectName());
            } else {
                EleAppFactory.getInstance().goPage(getActivity(), sCMPUri + item.getObjectId());
            }
        }
    }

    /**
     * 当有一个列表中的项目的状态转换成'已完成'后，就要更新其它列表
     */
    @ReceiveEvents(name = "event_on_study_status_finish_count_changed")
    public void onFinishCountChanged() {
        // An item finishing in another list changes this list's contents, so it reloads on the
        // same path as pull-to-refresh.
        requestRefreshData();
    }

    @ReceiveEvents(name = "ele_my_study_event_on_filter")
    public void onFilter(List<FilterResult> filterResults) {
        // Removes the sticky copy of the filter event after it is received.
        EventBus.clearStickyEvents("ele_my_study_event_on_filter");
        if (null == filterResults || filterResults.isEmpty()) {
            hasFilter = false;
            unitBusinessType = originalUnitBusinessType;
            groupname = originalGroupname;
        } else {
            hasFilter = true;
            unitBusinessType = "";
            groupname = "";
            // Non-empty value and group lists are joined with commas; for example, filters with
            // value lists "a" and "b,c" and empty group lists give unitBusinessType "a,b,c" and
            // groupname "".
            for (FilterResult filterResult : filterResults) {
                if (!TextUtils.isEmpty(filterResult.getValueList())) {
                    if (TextUtils.isEmpty(unitBusinessType)) {
                        unitBusinessType = filterResult.getValueList();
                    } else {
                        unitBusinessType += "," + filterResult.getValueList();
                    }
                }

                if (!TextUtils.isEmpty(filterResult.getGroupList())) {
                    if (TextUtils.isEmpty(groupname)) {
                        groupname = filterResult.getGroupList();
                    } else {
                        groupname += "," + filterResult.getGroupList();
                    }
                }
            }
        }
        // Every filter event, including one that clears the filter, reloads the list with the new
        // values.
        getListData(true);
    }

    @Override
    public void doActionByFailData(boolean isLoadMore, List<Object> result) {
        // Keeps existing rows on failure and shows the failure view only when the result is null
        // or empty; the spinner is always stopped.
        if (result == null || result.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        if (null != mSrlContainer) {
            mSrlContainer.setRefreshing(false);
        }
    }

    @Override
    public void doActionData(boolean isLoadMore, List<Object> result) {
        // Stops the spinner first, then shows the empty view for a null or empty result and the
        // content view otherwise.
        if (null != mSrlContainer) {
            mSrlContainer.setRefreshing(false);
        }
        if (result == null || result.size() == 0) {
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
    public Observable<List<Object>> getListDataByRemote(int requestPage, int pageSize) {
        return requestStudyUnityList(requestPage, pageSize);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // A new intermediary is built on each call, using the current isNewUi to choose the
        // layout.
        return new EleStudyMineLearningIntermediary(this.getContext(), isNewUi);
    }

    @Override
    public int getRequestPage() {
        // Next page is the number of full pages already loaded; for example, 45 rows with a page
        // size of 20 give 45 / 20 = 2 by integer division, and a null data list gives 0.
        return data != null ? (data.size() / mPageSize) : 0;
    }

}
