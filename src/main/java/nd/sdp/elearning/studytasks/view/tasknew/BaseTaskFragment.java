/*
 * Shows one page type's task list in a swipe-to-refresh RecyclerView, loaded page by page using an
 * offset and a limit. afterCreate sets up the views, the adapter and the footer, then shows the
 * loading state. Each resume, swipe refresh or read-status event resets offset to 0 and calls
 * requestNetWork, and scrolling to the end calls loadMore, which sets offset to the current list
 * size. Each response either replaces or extends mUserTaskList, depending on the offset captured
 * when the request was made. Its total count is kept for paging decisions and posted on the event
 * bus with the status code derived from eTaskType.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.ShimmerLayout;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.List;

import nd.sdp.elearning.studytasks.module.PagerResultUserTaskVo;
import nd.sdp.elearning.studytasks.module.TaskStatusCount;
import nd.sdp.elearning.studytasks.module.UserTaskVo;
import nd.sdp.elearning.studytasks.request.exception.BizException;
import nd.sdp.elearning.studytasks.store.PagerResultUserTaskVoStore;
import nd.sdp.elearning.studytasks.view.base.BaseFragment;
import nd.sdp.elearning.studytasks.widget.custom.RecyclerViewHeaderFooterAdapter;
import nd.sdp.elearning.studytasks.widget.custom.TaskListLoadingStateView;

import retrofit.RetrofitError;

import rx.functions.Action1;

public class BaseTaskFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "BaseTaskFragment";
    private RecyclerView mRvTaskList;
    private LinearLayoutManager mLayoutManager;
    private EuiSwipeRefreshLayout mSwipeRefresh;
    /**
     * Start index of the next request. When it is 0 the response replaces the list, and any other
     * value makes the response append to it.
     */
    private int offset = 0;
    private int limit = 20;
    /**
     * Set before loadMore and cleared on both success and failure, which stops the scroll listener
     * from starting another page while one is in flight.
     */
    protected boolean isLoadingMore = false;
    protected RelativeLayout mRlFooter;
    protected TextView mTvFooter;
    protected ProgressBar mPbFooter;
    private List<UserTaskVo> mUserTaskList;
    @Restore("task_page_type")
    private ETaskType eTaskType;
    protected TaskListIntermediary mIntermediary;
    /**
     * Status code sent with every request and count event: 1 for COMPLETED, and 0 for UNDERWAY and
     * ALL.
     */
    private int taskStatus;
    protected RecyclerViewHeaderFooterAdapter mTaskListAdapter;
    protected View mFooterView;
    private StateViewManager stateViewManager;
    private TaskListLoadingStateView mLoadingView;
    private ShimmerLayout mShimerLayout;
    /**
     * Total reported by the server. Load-more runs only while the list holds fewer items than
     * this.
     */
    private int mTotalCount;

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_new_task_list_frg;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        // The shimmer starts once here, and StateViewManager wraps the root view. Its container,
        // not mRootView itself, becomes the fragment's view.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        mLoadingView = new TaskListLoadingStateView(getContext());
        mShimerLayout = (ShimmerLayout) mLoadingView.getView().findViewById(R.id.shimmer);
        mShimerLayout.startShimmerAnimation();

        stateViewManager = StateViewManager.with(mRootView)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // A retry from the error state shows loading again and repeats the request
                        // with whatever offset is current.
                        showLoading();
                        requestNetWork();
                    }
                })
                .loading(mLoadingView)
                .build();
        return stateViewManager.getContainer();
    }

    @Override
    protected void afterCreate(Bundle bundle) {
        // Order matters here. initStatus sets taskStatus before any request, initList creates
        // mTaskListAdapter before initFootView adds the footer to it, and setListener uses views
        // from initView and the layout manager from initList.
        initStatus();
        initView();
        initList();
        setListener();
        initFootView();
        showLoading();
    }

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        // Each resume re-requests from the first page so the response replaces the list.
        offset = 0;
        requestNetWork();
    }

    /**
     * 监听
     */
    private void setListener() {
        mSwipeRefresh.setOnRefreshListener(this);
        mRvTaskList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Adapter positions include header rows. With one header and 20 tasks the last
                // content row is position 20, so reaching it counts as the end.
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                int totalItemCount = mTaskListAdapter.getIntermediaryItemCount() + mTaskListAdapter.getHeaderCount();
                // Loads the next page only when scrolling has stopped at the end, no page is
                // pending, and fewer than mTotalCount items are held. For example, 20 loaded of 45
                // starts the next page at offset 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem >= totalItemCount - 1
                        && !isLoadingMore
                        && mUserTaskList != null
                        && mTotalCount > mUserTaskList.size()
                        ) {
                    isLoadingMore = true;
                    loadMore();
                } else if (mUserTaskList != null && mTotalCount == mUserTaskList.size()){
                    showNoMoreView();
                }
            }
        });
    }

    protected void showNoMoreView() {
        if (mRlFooter != null) {
            // The footer is made visible only when the list runs past one screen. Otherwise it
            // keeps its space but stays hidden.
            if (isContentOverScreen()) {
                mRlFooter.setVisibility(View.VISIBLE);
            } else {
                mRlFooter.setVisibility(View.INVISIBLE);
            }
            mPbFooter.setVisibility(View.GONE);
            mTvFooter.setText(R.string.el_task_no_more_data);
        }
    }

    protected void loadMore() {
        if (mUserTaskList != null) {
            // The next page begins right after the items already held, so 40 loaded gives offset
            // 40.
            offset = mUserTaskList.size();
        }
        showFooterLoading();
        requestNetWork();
    }

    protected void showFooterLoading() {
        if (mTvFooter != null) {
            if (isContentOverScreen()) {
                mRlFooter.setVisibility(View.VISIBLE);
            } else {
                mRlFooter.setVisibility(View.INVISIBLE);
            }
            mTvFooter.setText(R.string.el_task_loading);
            mPbFooter.setVisibility(View.VISIBLE);
        }
    }

    private boolean isContentOverScreen(){
        if (mLayoutManager != null) {
            // Counts the rows from the first fully visible one to the last visible one and
            // compares that with all rows (tasks, headers and footers). Any difference counts as
            // overflow. For example, 5 tasks, no header and 1 footer all on screen give 6 == 6,
            // which is false.
            int complete = mLayoutManager.findLastVisibleItemPosition() - mLayoutManager.findFirstCompletelyVisibleItemPosition() + 1;
            return complete != mTotalCount + mTaskListAdapter.getHeaderCount() + mTaskListAdapter.getFooterCount() ? true : false;
        }
        return false;
    }

    private void initList() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mIntermediary = new TaskListIntermediary(getActivity());
        mIntermediary.seteTaskType(eTaskType);

        mTaskListAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mIntermediary);

        mRvTaskList.setLayoutManager(mLayoutManager);
        mRvTaskList.setAdapter(mTaskListAdapter);
    }

    /**
     * 请求数据
     */
    private void requestNetWork() {
        // Captured now so that the callback chooses between replace and append by the offset this
        // request used, even if offset changes before the response arrives.
        final int requestOffset = offset;
        PagerResultUserTaskVoStore.get()
                .getPagerResultUserTaskVo(taskStatus, offset, limit)
                .compose(this.<PagerResultUserTaskVo>applySchedulers())
                .subscribe(new Action1<PagerResultUserTaskVo>() {
                    @Override
                    public void call(PagerResultUserTaskVo pagerResultUserTaskVo) {
                        hideSwipeRefresh();
                        mTotalCount = pagerResultUserTaskVo.getTotalCount();
                        sendTaskStatusCount(mTotalCount);
                        if (requestOffset == 0) {
                            // A first-page response replaces the list outright, so a null item
                            // list leaves mUserTaskList null. Later pages append only non-null
                            // items.
                            mUserTaskList = pagerResultUserTaskVo.getItems();
                        } else {
                            if (pagerResultUserTaskVo.getItems() != null) {
                                mUserTaskList.addAll(pagerResultUserTaskVo.getItems());
                            }
                        }
                        // Only a non-null empty list shows the empty state. A null list still goes
                        // to completeRefresh.
                        if (mUserTaskList != null && mUserTaskList.size() == 0) {
                            showEmptyView();
                        } else {
                            completeRefresh();
                        }
                        isLoadingMore = false;
                        notifyData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.e(throwable.getMessage());
                        hideSwipeRefresh();
                        isLoadingMore = false;
                        showErrFooterLoading();
                        showMessage(throwable.getMessage());
                        // The full-page error state appears only when nothing is loaded. With
                        // items on screen, a failure shows just the message and the footer text. A
                        // BizException of kind NETWORK selects the network-failure view, and every
                        // other error selects the load-failure view.
                        if (mUserTaskList == null || mUserTaskList.isEmpty()) {
                            boolean isNetError = false;
                            if (throwable instanceof BizException) {
                                BizException e = (BizException) throwable;
                                if (e.getErrorKind() == RetrofitError.Kind.NETWORK) {
                                    isNetError = true;
                                }
                            }
                            showErr(isNetError);
                        }
                    }
                });
    }

    protected void showErrFooterLoading() {
        if (getActivity() != null && mRlFooter != null) {
            // Puts the footer back to its idle text with the spinner hidden. isLoadingMore is
            // already cleared, so scrolling to the end again retries the page.
            mTvFooter.setText(R.string.el_task_more);
            mPbFooter.setVisibility(View.GONE);
        }
    }

    public void initFootView() {
        // Inflated without a parent and added to the adapter as a footer row, starting invisible.
        // showFooterLoading and showNoMoreView later change the visibility of mRlFooter, which is
        // found inside it.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.el_task_include_footer_view, null);
        mTvFooter = (TextView) mFooterView.findViewById(R.id.tv_foot_message);
        mPbFooter = (ProgressBar) mFooterView.findViewById(R.id.pb_foot_loader);
        mRlFooter = (RelativeLayout) mFooterView.findViewById(R.id.footer_view);
        mTaskListAdapter.addFooter(mFooterView);
        mFooterView.setVisibility(View.INVISIBLE);
    }

    private void initStatus() {
        // ALL and any other value fall through to status 0, the same as UNDERWAY.
        switch (eTaskType) {
            case UNDERWAY:
                taskStatus = 0;
                break;
            case COMPLETED:
                taskStatus = 1;
                break;
            default:
                taskStatus = 0;
                break;
        }
    }

    public void showLoading() {
        stateViewManager.showLoading();
    }


    public void hideLoading() {
        if (getActivity() != null) {
            // Swipe refresh is enabled whenever content or the empty state is shown.
            mSwipeRefresh.setEnabled(true);
            stateViewManager.showContent();
        }
    }

    public void showEmptyView() {
        if (getActivity() != null) {
            mSwipeRefresh.setEnabled(true);
            stateViewManager.showEmpty();
        }
    }

    public void showErr(boolean isNetError) {
        if (getActivity() != null && stateViewManager != null) {
            if (isNetError) {
                stateViewManager.showNetWorkFail();
            } else {
                stateViewManager.showLoadFail();
            }
        }
    }

    private void initView() {
        mRvTaskList = (RecyclerView) findViewCall(R.id.rv_task_list);
        mSwipeRefresh = (EuiSwipeRefreshLayout) findViewCall(R.id.swipe_refresh);
        mSwipeRefresh.setColorSchemeResources(R.color.color14);
    }

    public static BaseTaskFragment newInstance(ETaskType taskType) {
        BaseTaskFragment fragment = new BaseTaskFragment();
        Bundle bundle = new Bundle();
        // The key matches the @Restore name on eTaskType, so that field is filled from these
        // arguments.
        bundle.putSerializable("task_page_type", taskType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getSubPageTitle() {
        return super.getSubPageTitle();
    }

    /**
     * 发送任务数量
     */
    private void sendTaskStatusCount(int count) {
        TaskStatusCount taskStatusCount = new TaskStatusCount();
        taskStatusCount.setCount(count);
        taskStatusCount.setStatus(taskStatus);
        // Posted on every successful response, so listeners receive this status's total on each
        // refresh or page.
        EventBus.postEvent("ELE_TASK_EVENT_SEND_TASK_STATUS_COUNT", taskStatusCount);
    }

    public synchronized void notifyData() {
        // Pushes the current list to the intermediary, then redraws every adapter row, including
        // headers and the footer.
        mIntermediary.setData(mUserTaskList);
        mTaskListAdapter.notifyDataSetChanged();
    }

    protected void hideSwipeRefresh() {
        if (getActivity() != null && mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    protected void completeRefresh() {
        if (getActivity() != null && mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
            // Besides stopping the spinner, this switches the state view from loading or error
            // back to the list.
            hideLoading();
        }
    }

    /**
     * Called when a swipe gesture triggers a refresh.
     */
    @Override
    public void onRefresh() {
        offset = 0;
        requestNetWork();
    }

    /**
     * 设置任务已读成功处理
     */
    @ReceiveEvents(name = "ELE_TASK_EVENT_SET_READ_STATUS_SUCCESS")
    private void onSetReadStatusSuccess() {
        offset = 0;
        // Clears the sticky copy of this event, then reloads from the first page.
        EventBus.clearStickyEvents("ELE_TASK_EVENT_SET_READ_STATUS_SUCCESS");
        requestNetWork();
    }

    /**
     * 任务已经结束广播接收
     */
    @ReceiveEvents(name = "ELE_TASK_EVENT_TASK_ENDED")
    private void onReceiveTaskEnd() {
        // Only shows a message, and the list is not reloaded.
        showMessage(getActivity().getResources().getString(R.string.el_task_ended_status_tip));
    }
}
