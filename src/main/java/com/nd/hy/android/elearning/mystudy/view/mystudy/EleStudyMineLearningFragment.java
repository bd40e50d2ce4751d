/*
 * Shows the user's in-progress study items in a swipe-to-refresh RecyclerView with paged "load
 * more", backed by StateViewManager for loading, empty and failure screens. On creation it shows a
 * loading view, binds the cached list through bindDefer, then fetches resource types remotely and
 * reloads the first page. Two comma-joined query strings, unitBusinessType and groupName, are
 * shared by every request. Filter events overwrite them, and clearing the filter restores the last
 * values built from resource types. Refresh, retry and bus events all go through
 * requestRefreshData, which keeps an active filter instead of rebuilding the strings.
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
import com.nd.hy.android.elearning.mystudy.config.StudyStatus;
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

public class EleStudyMineLearningFragment extends EBaseRecylerViewFragment<Object> implements EleStudyMineOnClickListener, BaseViewBridge<List<Object>> {

	/**
	 * Last value received from the app bar offset event; it decides whether the swipe container
	 * accepts pull-to-refresh.
	 */
	private boolean isAppBarAllVisible;

	private int lastVisibleItem;

	protected PagerResultUserStudyUnitVo mEleStudyMine;

	protected SimpleHeader mHeaderView;

	private RecyclerView mRvList;

	private SwipeRefreshLayout mSrlContainer;

	private StateViewManager mStateViewManager;

    @Restore("is_show_header_view")
    public boolean isShowHeaderView = false; // true添加头部标题

    @Restore("is_new_ui")
    public boolean isNewUi = false; // true显示精美卡片形式

    private boolean isCanPage = false;

    /**
     * Passed unchanged as the status argument to both the cached binding and the remote list
     * request.
     */
    private int status = 1;

    /**
     * Comma-joined business types sent with each request; it is rebuilt from resource types by
     * requestData or bindDefer, or replaced by onFilter.
     */
    private String unitBusinessType = "";

    private String groupName = "";

    /**
     * Snapshot of the last joined values built from resource types, so clearing a filter can
     * restore them without another network call.
     */
    private String originalUnitBusinessType = "";

    private String originalGroupName = "";

    /**
     * True while a non-empty filter is applied; requestRefreshData then reloads with the filter
     * strings rather than re-fetching resource types, which would overwrite them.
     */
    private boolean hasFilter = false;

    public static EleStudyMineLearningFragment newInstance(boolean isShowHeaderView, boolean isNewUi, StudyStatus status) {
        EleStudyMineLearningFragment eleStudyTypeFragment = new EleStudyMineLearningFragment();
        Bundle args = new Bundle();
        args.putBoolean("is_show_header_view", isShowHeaderView);
        args.putBoolean("is_new_ui", isNewUi);
        eleStudyTypeFragment.setArguments(args);
        eleStudyTypeFragment.isShowHeaderView = isShowHeaderView;
        eleStudyTypeFragment.isNewUi = isNewUi;
        return eleStudyTypeFragment;
    }


    @Override
	protected int getLayoutId() {
		return R.layout.ele_mystudy_mine_tab_fragment;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void afterCreate(Bundle savedInstanceState) {

		// Records the list-start analytics event before any view work.
		CloudAtlasUtil.eventMyStudyListStarting(getActivity(), getString(R.string.ele_my_list_starting));

		// Order matters here: initView finds mRvList, which initListener, setView and the state
		// manager all use. The state manager is built before the cached load so its loading view
		// is already showing, and the remote request comes last.
		initView();
		initListener();
		setView();

		initStateViewManager();

		getListDataLoacl();

        requestData();
	}

	/**
	 * 是否有墨水屏
	 */
	private void initStateViewManager() {
		// Ink displays get their own loading layout. Both branches otherwise build the same
		// manager and switch to the loading state at once.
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
	 * Waits for the bound resource types, joins them into unitBusinessType (also saved as the
	 * original), reads the cached page for that type and status, and emits its items.
	 */
	private Observable<List<Object>> bindDefer() {
		return ResourceTypesStore.get().bind().flatMap(new Func1<List<ResourceTypeVo>, Observable<PagerResultUserStudyUnitVo>>() {
            @Override
            public Observable<PagerResultUserStudyUnitVo> call(List<ResourceTypeVo> resourceTypeVos) {
                unitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVos);
                originalUnitBusinessType = unitBusinessType;
                // The store returns a value directly, so it is wrapped with just. The card
                // conversion depends on isNewUi.
                return Observable.just(PagerResultUserStudyUnitVoStore.get().bindWithoutExam_nolife(unitBusinessType, status)).compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion(isNewUi));
            }
        }).flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
            @Override
            public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                // A missing cached page becomes a null list instead of an error; doActionData
                // treats null the same as an empty list.
                return pagerResultUserStudyUnitVo != null ? Observable.just(pagerResultUserStudyUnitVo.getItems()) : Observable.just((List<Object>) null);
            }
        });
	}

	private void initView() {
		mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.ele_study_learning_swipe);

		mRvList = (RecyclerView) findViewCall(R.id.ele_study_list);

		//	上拉加载更多
        BaseEleRecylerViewFragment.LoaderConfiguration loaderConfiguration = new LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data))
                .build();

        initRecyclerView(loaderConfiguration,mRvList,null);
	}

	private void initListener() {
		mSrlContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Shows the spinner, asks the status counters to refresh through the bus, then
				// reloads, keeping any active filter.
				showRefresh();
				// 通知计数进行刷新
				EventBus.postEvent("event_refresh_my_study_status_count");
				requestRefreshData();
			}
		});
	}

	private void setView() {
		mRvList.setHasFixedSize(true);

		// Dividers are added only for the plain list; the card UI from isNewUi gets no decoration.
		if (!isNewUi) {
			CommonDividerItemDecoration itemDecoration = new CommonDividerItemDecoration(getActivity()
					, mLayoutManager.getOrientation(), R.color.ele_mystudy_pltCourseStudyListBackground
					, (int)getResources().getDimension(R.dimen.ele_mystudy_list_divider_15dp));

			mRvList.addItemDecoration(itemDecoration);
		}

		mRvList.setVisibility(View.VISIBLE);

		// The header is looked up only when requested, and initHeader depends on mHeaderView
		// having been found here.
		if (isShowHeaderView) {

			mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
			mHeaderView.setVisibility(View.VISIBLE);

			initHeader();
		}
	}


	/**
	 * 标题
	 */
	private void initHeader() {

		//标题
		mHeaderView.bindLeftView((String) null, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The header's back button closes the hosting activity.
				getActivity().finish();
			}
		});
		mHeaderView.setCenterText(R.string.ele_mystudy_optional_course);
	}

	private void requestData() {
		// Fetches resource types on the io schedulers. On success it rebuilds both query strings,
		// saves them as the originals and reloads from the first page, so any active filter values
		// are replaced.
		ResourceTypesStore.get().getResourceType()
				.compose(this.<List<ResourceTypeVo>>applyIoSchedulers())
				.subscribe(new Action1<List<ResourceTypeVo>>() {
					@Override
					public void call(List<ResourceTypeVo> resourceTypeVos) {
						unitBusinessType = CommonUtils.jointUnitBusinessType(resourceTypeVos);
						groupName = CommonUtils.jointGroupName(resourceTypeVos);
						originalUnitBusinessType = unitBusinessType;
						originalGroupName = groupName;
						getListData(true);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						if (mSrlContainer != null) {
							mSrlContainer.setRefreshing(false);
						}
						// On failure the error view appears only when no rows are on screen;
						// existing rows stay visible and only the spinner stops.
						if (data == null || data.size() == 0) {
							mStateViewManager.showLoadFail();
						}
					}
				});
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
        // Turns off the spinner only when it is showing, so repeated dismiss calls do nothing.
        if (mSrlContainer.isRefreshing()) {
            mSrlContainer.setRefreshing(false);
        }
	}

	@Override
	public void showToast(String msge) {

	}

	@Override
	public void showLoadFail() {
		mStateViewManager.showLoadFail();
	}

	@Override
	public void showLoading() {
		mStateViewManager.showLoading();
	}

	@Override
	public void showEmpty() {
        // Clears the rows and notifies the adapter before the empty view is shown, so stale items
        // do not remain behind it.
        if (!data.isEmpty()) {
            data.clear();
        }
        mAdapter.notifyDataSetChanged();
		mStateViewManager.showEmpty();
	}

	@Override
	public void showContent(List<Object> tempData) {
        mStateViewManager.showContent();
	}

	@Override
	public void onItemLastCourseClick(EleStudyListItem item) {

	}

	@Override
	public void onBottomLoadMoreClick() {

	}

    private Observable<List<Object>> requestStudyUnityList(int PageIndex, int PageSize) {

	    // For the plain list this sets the shared groupName field to null, so no group filter is
	    // sent, and it stays null until requestData or onFilter sets it again.
	    if (!isNewUi) {
	        groupName = null;
        }
        // Note the store's argument order: page size comes before page index.
        return PagerResultUserStudyUnitVoStore.get().getUserStudyList(status, groupName, unitBusinessType, PageSize, PageIndex)
                .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion(isNewUi))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        return pagerResultUserStudyUnitVo != null ? Observable.just(pagerResultUserStudyUnitVo.getItems()) : Observable.just((List<Object>) null);
                    }
                });
    }

	@Override
	public void onItemClick(EleStudyListItem item) {

	}

    private void requestRefreshData() {
        // With a filter active it reloads using the current filter strings; otherwise requestData
        // rebuilds the strings from fresh resource types before loading.
        if (hasFilter) {
            getListData(true);
        } else {
            requestData();
        }
    }

    @ReceiveEvents(name = "StudyMineAppBarLayoutOffsetChanged")
    private void setAppBarAllVisible(boolean isAppBarAllVisible) {
        this.isAppBarAllVisible = isAppBarAllVisible;
        // Pull-to-refresh is enabled only while the app bar reports that it is fully visible.
        mSrlContainer.setEnabled(this.isAppBarAllVisible);
    }

    @ReceiveEvents(name = {"event_refresh_by_cancel_roll"})
    public void refresByCancelRoll(String msg) {
        requestRefreshData();
    }

    /**
     * 接收通知状态中 学习中 条目数量发生变化
     */
    @ReceiveEvents(name = {"event_on_study_status_studying_count_changed"})
    public void onStudingCuntChanged() {
        requestRefreshData();
    }

    @ReceiveEvents(name = {"ele_my_study_event_on_filter"})
    public void onFilter(List<FilterResult> filterResults) {
        // Clears the sticky copy of the event first, then builds comma-joined strings that skip
        // empty entries. For example, values "a", "" and "b" give "a,b".
        EventBus.clearStickyEvents("ele_my_study_event_on_filter");
        if (filterResults != null && !filterResults.isEmpty()) {
            // hasFilter stays true even when every entry is empty, so both strings are sent as
            // empty until the filter is cleared.
            hasFilter = true;
            unitBusinessType = "";
            groupName = "";
            for (FilterResult filterResult : filterResults) {
                if (!TextUtils.isEmpty(filterResult.getValueList())) {
                    if (TextUtils.isEmpty(unitBusinessType)) {
                        unitBusinessType =  filterResult.getValueList();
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
        } else {
            // A null or empty result list counts as clearing the filter, and the strings saved
            // from the last resource-type load are restored.
            hasFilter = false;
            unitBusinessType = originalUnitBusinessType;
            groupName = originalGroupName;
        }
        // Both branches end with a first-page reload using the new strings.
        getListData(true);
    }

    /**
     * 刷新异常时UI做出的反应
     * @param first 是否首次加载
     * @param data 待刷新数据
     */
    @Override
	public void doActionByFailData(boolean first, List<Object> data) {
        // Keeps rows already shown and switches to the failure view only when there is nothing to
        // display, then stops the spinner.
        if (data == null || data.size() == 0) {
            mStateViewManager.showLoadFail();
        }
        if (mSrlContainer != null) {
            mSrlContainer.setRefreshing(false);
        }
	}

    /**
     * 刷新正常时UI做出的反应
     * @param first 是否首次加载
     * @param data 待刷新数据
     */
    @Override
    public void doActionData(boolean first, List<Object> data) {
        // Stops the spinner, then shows the empty view for a null or empty list and the content
        // view otherwise.
        if (mSrlContainer != null) {
           mSrlContainer.setRefreshing(false);
        }
        if (data == null || data.size() == 0) {
            mStateViewManager.showEmpty();
        } else {
            mStateViewManager.showContent();
        }
    }

    @Override
    public Observable<List<Object>> getListDataByLoacl() {
        // The cached source is the resource-type and store binding assembled in bindDefer.
        return bindDefer();
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int page, int pageSize) {
        // The remote source uses the current shared query strings at call time, so filter changes
        // affect the next page request.
        return requestStudyUnityList(page, pageSize);
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {

			// Passes isNewUi so the item intermediary matches the layout style chosen for this
			// fragment.
			return new EleStudyMineLearningIntermediary(getContext(), isNewUi);
    }

    @Override
    public int getRequestPage() {
        // Counts the full pages already loaded by integer division. With a page size of 10, 25
        // loaded items gives 2 and 0 items gives 0.
        if (data != null) {
            return data.size() / mPageSize;
        } else {
            return 0;
        }
    }


    /**
     * Holds the fragment weakly, so the retry listener kept by the state manager does not keep the
     * fragment alive. A retry after the fragment is collected does nothing.
     */
    private static class MyStudyRetryListener implements RetryListener {
        private WeakReference<EleStudyMineLearningFragment> eleStudyMineLearningFragment;

        public MyStudyRetryListener(EleStudyMineLearningFragment eleStudyMineLearningFragment) {
            this.eleStudyMineLearningFragment  = new WeakReference<>(eleStudyMineLearningFragment);
        }

        @Override
        public void onRetry() {
            if (eleStudyMineLearningFragment != null && eleStudyMineLearningFragment.get() != null) {
                // Shows the loading view again before the refresh, which keeps any active filter.
                eleStudyMineLearningFragment.get().mStateViewManager.showLoading();
                eleStudyMineLearningFragment.get().requestRefreshData();
            }

        }
    }
}
