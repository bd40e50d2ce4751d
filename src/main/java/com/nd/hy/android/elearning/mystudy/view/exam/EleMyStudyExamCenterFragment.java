/*
 * Shows the user's exam list in a swipe-to-refresh RecyclerView wrapped by a state view for
 * loading, empty, failed and content states. afterCreate wires the views, shows the loading state,
 * asks for cached items and then for the first remote page. The local and remote providers read
 * the same group key, pass results through the same card conversion and unwrap each page to a
 * plain item list. Results come back through doActionData or doActionByFailData, which stop the
 * swipe spinner and pick the state view. Pull-to-refresh and the state view's retry both end in
 * getListData(true).
 */
package com.nd.hy.android.elearning.mystudy.view.exam;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.store.PagerResultUserStudyUnitVoStore;
import com.nd.hy.android.elearning.mystudy.util.TransformerUtil;
import com.nd.hy.android.elearning.mystudy.view.base.BaseViewBridge;
import com.nd.hy.android.elearning.mystudy.view.base.EBaseRecylerViewFragment;
import com.nd.hy.android.elearning.mystudy.view.base.FragmentBuilder;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.onBottomClickListener;
import com.nd.hy.android.elearning.mystudy.widget.SimpleHeader;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.lang.ref.WeakReference;
import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

public class EleMyStudyExamCenterFragment extends EBaseRecylerViewFragment<Object> implements BaseViewBridge<PagerResultUserStudyUnitVo>, SwipeRefreshLayout.OnRefreshListener, onBottomClickListener {
    @Restore("IS_SHOW_TITLE_BAR")
    private boolean                      isShowTitleBar;
    private   SwipeRefreshLayout mSrlContainer;
    private   RecyclerView       mRecyclerView;
    protected SimpleHeader       mHeaderView;

    /**
     * Built in initStateViewManager; every show* call and both result callbacks dereference it, so
     * it must exist before any data request is made.
     */
    private StateViewManager mStateViewManager;

    private boolean isCanPage   = false;
    private int lastVisibleItem = 0;
    /**
     * The same key goes to the local cache read and the remote query, so cached and fresh pages
     * describe the same group.
     */
    private String                       groupName      = "exam_group";

    public static EleMyStudyExamCenterFragment newInstance() {
        return FragmentBuilder.create(new EleMyStudyExamCenterFragment()).build();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_mystudy_myexam_list_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        initView();
        initList();
        initEvents();
        initStateViewManager();
        getListDataLoacl();
        getListData(true);
    }

    private void initStateViewManager() {
        // The retry listener holds the fragment only weakly, so the state view cannot keep a
        // destroyed fragment alive.
        mStateViewManager = StateViewManager.with(mRecyclerView)
                .retry(new MyStudyRetryListener(this))
                .build();
        // Loading stays visible until a result callback switches to content, empty or failure.
        mStateViewManager.showLoading();
    }

    private void initHeaderView() {
        // The left header button closes the hosting activity instead of popping the fragment.
        mHeaderView.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        mHeaderView.setCenterText(R.string.ele_mystudy_study_mine_myevaluation);
    }

    private void initEvents() {
        // Pull-down now calls onRefresh, which goes through requestRefreshData to
        // getListData(true).
        setOnRefreshListener(this);
    }

    private void initList() {
    }

    private void initView() {
        mSrlContainer = (SwipeRefreshLayout) findViewCall(R.id.srl_container);
        mRecyclerView = (RecyclerView) findViewCall(R.id.rv_exam_center_my_paper_list);
        mHeaderView = (SimpleHeader) findViewCall(R.id.mHeaderView);
        initHeaderView();
        // Turns on load-more paging in the base list and sets the text shown once no further page
        // arrives; the configuration is handed to initRecyclerView together with the recycler
        // view.
        BaseEleRecylerViewFragment.LoaderConfiguration loaderConfiguration = new BaseEleRecylerViewFragment.LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setNoMoreValue(getString(R.string.ele_mystudy_listview_no_more_data))
                .build();
        initRecyclerView(loaderConfiguration, mRecyclerView, null);
    }

    public void onClick(View v) {
    }

    @Override
    public void onRefresh() {
        requestRefreshData();
    }

    @Override
    public void showLoading() {
        mStateViewManager.showLoading();
    }

    @Override
    public void showEmpty() {
        mStateViewManager.showEmpty();
    }

    @Override
    public void showContent(PagerResultUserStudyUnitVo data) {
    }

    @Override
    public void showRefresh() {
        mSrlContainer.setRefreshing(true);
    }

    @Override
    public void setRefreshEnable(boolean isEnable) {

    }

    @Override
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSrlContainer.setOnRefreshListener(listener);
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
        // Messages meant as toasts are shown as a snackbar instead.
        showSnackBar(msg);
    }

    @Override
    public void onBottomMoreClick() {

    }

    private void requestRefreshData() {
        getListData(true);
    }

    /**
     * 获取失败的操作
     * @param isRefresh
     */
    @Override
    public void doActionByFailData(boolean isRefresh, List<Object> items) {
        // The failure view replaces the list only when nothing is shown yet; if, say, 20 items are
        // already listed and the next page fails, those items stay visible and only the spinner
        // stops.
        if ((items == null || items.size() == 0)) {
            mStateViewManager.showLoadFail();
        }
        // The spinner is stopped whether or not the failure view was shown.
        if (mSrlContainer != null)
            mSrlContainer.setRefreshing(false);
    }

    /**
     * 获取成功的操作
     * @param isRefresh
     * @param items
     */
    @Override
    public void doActionData(boolean isRefresh, List<Object> items) {
        if (mSrlContainer != null)
            mSrlContainer.setRefreshing(false);
        // A null list and an empty list both lead to the empty view; any item switches to content.
        if (items != null && items.size() != 0) {
            mStateViewManager.showContent();
        } else {
            mStateViewManager.showEmpty();
        }
    }

    /**
     * 获取本地列表数据
     */
    @Override
    public Observable<List<Object>> getListDataByLoacl() {
        // defer postpones the store read until subscription, so the cache is read each time the
        // observable is subscribed rather than once when it is built.
        return Observable.defer(new Func0<Observable<PagerResultUserStudyUnitVo>>() {
            @Override
            public Observable<PagerResultUserStudyUnitVo> call() {
                return Observable.just(PagerResultUserStudyUnitVoStore.get()
                        .bindOnlyExam_nolife(groupName));
            }
        }).compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion("Scenes01"))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        // A missing page is emitted as a null list rather than as an error, and
                        // the result callbacks treat null the same as empty.
                        return pagerResultUserStudyUnitVo!=null?Observable.just(pagerResultUserStudyUnitVo.getItems()):Observable.just(null);
                    }
                });
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(int page,int pageSize) {
        // The store takes page size before page number, the reverse of this method's parameter
        // order.
        return PagerResultUserStudyUnitVoStore.get().getUserStudyUnitVoListOnlyExam(groupName, pageSize, page)
                .compose(TransformerUtil.<PagerResultUserStudyUnitVo>applyDataCardConversion("Scenes01"))
                .flatMap(new Func1<PagerResultUserStudyUnitVo, Observable<List<Object>>>() {
                    @Override
                    public Observable<List<Object>> call(PagerResultUserStudyUnitVo pagerResultUserStudyUnitVo) {
                        return pagerResultUserStudyUnitVo!=null?Observable.just(pagerResultUserStudyUnitVo.getItems()):Observable.just(null);
                    }
                });

    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // Each call returns a new intermediary that renders rows through the card library.
        return new EleMyStudyExamCenterIntermediary(getContext());
    }

    @Override
    public int getRequestPage() {
        // The next page index is the count of loaded items divided by the page size with integer
        // division: 40 items at size 20 gives 2, and 45 also gives 2. With no data it gives 0.
        // mPageSize must be non-zero.
        return data != null ?data.size() / mPageSize : 0;
    }

    /**
     * Declared static so it carries no implicit reference to the fragment; the weak reference is
     * its only link.
     */
    private static class MyStudyRetryListener implements RetryListener {

        private WeakReference<EleMyStudyExamCenterFragment> eleMyStudyExamCenterFragment;

        public MyStudyRetryListener(EleMyStudyExamCenterFragment eleMyStudyExamCenterFragment) {
            this.eleMyStudyExamCenterFragment = new WeakReference<EleMyStudyExamCenterFragment>(eleMyStudyExamCenterFragment);
        }

        @Override
        public void onRetry() {
            // Does nothing once the fragment has been collected; otherwise it shows loading again
            // and reloads from the first page.
            if (eleMyStudyExamCenterFragment != null && eleMyStudyExamCenterFragment.get() != null) {
                eleMyStudyExamCenterFragment.get().mStateViewManager.showLoading();
                eleMyStudyExamCenterFragment.get().getListData(true);
            }
        }
    }
}
