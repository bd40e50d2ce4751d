/*
 * Loads the sub-tasks of one study task into a pull-to-refresh list and filters them by the page
 * type passed in the arguments. newInstance writes the arguments under the same keys that the
 * @Restore fields name. afterCreate turns the page type into taskStatus, builds the state views
 * and the header adapter, shows loading and starts a request. Each successful response clears
 * mUserSubTaskList, refills it through filterDataByStatus and hands it to the intermediary. A
 * click on an item records its ids for later data-collection events and opens its link, and
 * returning to the fragment afterwards triggers one delayed reload.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.ele.common.ui.view.EuiSwipeRefreshLayout;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.ShimmerLayout;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nd.sdp.elearning.studytasks.module.UserSubTaskVo;
import nd.sdp.elearning.studytasks.request.exception.BizException;
import nd.sdp.elearning.studytasks.store.GetUserSubTaskVoStore;
import nd.sdp.elearning.studytasks.utils.DataCollectUtil;
import nd.sdp.elearning.studytasks.utils.UnionGoPageUtil;
import nd.sdp.elearning.studytasks.view.base.BaseFragment;
import nd.sdp.elearning.studytasks.widget.custom.RecyclerViewHeaderFooterAdapter;
import nd.sdp.elearning.studytasks.widget.custom.SubTaskListLoadingStateView;

import retrofit.RetrofitError;

import rx.functions.Action1;

/**
 * 子任务列表
 */
public class SubTaskListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, SubTaskListIntermediary.IonSubTaskItemClick {

    private static final String TAG = "SubTaskListFragment";

    /**
     * Read from the "task_page_type" argument; initStatus switches on it, so a missing value makes
     * that switch throw a NullPointerException.
     */
    @Restore("task_page_type")
    ETaskType eTaskType;
    @Restore("task_id")
    private String taskId;
    /**
     * When false, onSubTaskItemClick sends data-collection events before opening the item.
     */
    @Restore("key_order_required")
    private boolean orderRequired;
    private View mTopTipView;
    private NestedScrollView mNsvCommon;
    /**
     * Built in initView around the swipe layout; it switches between the loading, empty, failure
     * and content states.
     */
    private StateViewManager mStateViewManager;
    private EuiSwipeRefreshLayout mSwipeRefresh;
    private ShimmerLayout mShimerLayout;
    private SubTaskListLoadingStateView mLoadingView;
    private RecyclerView mRvTaskList;
    protected RecyclerViewHeaderFooterAdapter mTaskListAdapter;
    protected SubTaskListIntermediary mIntermediary;
    private LinearLayoutManager mLayoutManager;
    /**
     * Always the same list instance: it is cleared and refilled on each successful response, then
     * passed to the intermediary in notifyData.
     */
    private List<UserSubTaskVo> mUserSubTaskList = new ArrayList<>();
    /**
     * -1 means all sub-tasks, 0 unfinished ones and 1 ended ones, as set by initStatus and used by
     * filterDataByStatus.
     */
    private int taskStatus; // 任务状态
    /**
     * Copied from the last clicked item and reused by receiveCloseTask; they stay null until an
     * item with a non-empty link is clicked.
     */
    private String mStatus,        //任务状态
            mTaskId,                //任务 id
            mChildStatus,  //子任务状态
            mChildTaskId;      // 子任务 id

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_sub_task_list_fragment;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: initStatus must run before initList and showOrHiddenTipView, which read
        // taskStatus, and initView must run before initList, which needs the RecyclerView.
        initStatus();
        initView();
        initTopTipView();
        initList();
        showOrHiddenTipView();
        setListener();
        // The loading state is shown first and stays until one of the request callbacks replaces
        // it.
        showLoading();
        requestNetWork();
    }

    private void initTopTipView() {
        // It is inflated without a parent, so it only appears on screen once showOrHiddenTipView
        // adds it as an adapter header.
        mTopTipView = mInflater.inflate(R.layout.el_task_order_sub_task_tip, null);
    }

    /**
     * 展示或隐藏 全部任务 的头部提示view
     */
    private void showOrHiddenTipView() {
        if (taskStatus == -1) {
            mTaskListAdapter.addHeader(mTopTipView);
        }
    }

    private void setListener() {
        mSwipeRefresh.setOnRefreshListener(this);
    }

    /**
     * Set by a click on an item with a link and cleared on the next onReadyResume, so the list
     * reloads once per visit to a sub-task.
     */
    private boolean hasStudy = false;

    @Override
    protected void onReadyResume() {
        super.onReadyResume();
        if (hasStudy) {
            hasStudy = false;
            // The Handler is created on the thread running onReadyResume, and the reload waits
            // 1000 ms; the study-back event below is posted at once, before that reload.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestNetWork();
                }
            }, 1000);
            EventBus.postEvent("ELE_TASK_EVENT_TASK_STUDY_BACK");
        }
    }

    public synchronized void notifyData() {

        // The intermediary receives the whole filtered list, and the header adapter is then told
        // to redraw all rows.
        mIntermediary.setData(mUserSubTaskList);
        mTaskListAdapter.notifyDataSetChanged();
    }

    private void requestNetWork() {
        // The store result passes through the fragment's scheduler transformer before it reaches
        // the success and error callbacks.
        GetUserSubTaskVoStore.get().getUserSubTaskVo(taskId, true)
                .compose(this.<List<UserSubTaskVo>>applySchedulers())
                .subscribe(new Action1<List<UserSubTaskVo>>() {
                    @Override
                    public void call(List<UserSubTaskVo> userSubTaskVoList) {
                        // Every response stops the pull-to-refresh spinner, whether or not it
                        // leads to content.
                        hideSwipeRefresh();

                        // Clearing first makes each response replace the rows instead of adding to
                        // them; a null or empty response leaves the list empty and leads to the
                        // empty view.
                        mUserSubTaskList.clear();
                        filterDataByStatus(userSubTaskVoList);//根据状态过滤数据
                        if (null != mUserSubTaskList && mUserSubTaskList.size() == 0) {
                            showEmptyView();
                        } else {
                            completeRefresh();
                        }

                        // This runs even when the list is empty, so rows from an earlier response
                        // are removed.
                        notifyData();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.e(throwable.getMessage());
                        hideSwipeRefresh();
                        showMessage(throwable.getMessage());
                        // The list is only cleared on success, so rows that are already shown stay
                        // visible after a failed refresh and only the message appears.
                        if (mUserSubTaskList == null || mUserSubTaskList.size() == 0) {
                            boolean isNetError = false;
                            // A failure counts as a network error only when it is a BizException
                            // of kind NETWORK; any other throwable leads to the load-failure view.
                            if (throwable instanceof BizException) {
                                BizException bizException = (BizException) throwable;
                                if (bizException.getErrorKind() == RetrofitError.Kind.NETWORK) {
                                    isNetError = true;
                                }
                            }
                            showErr(isNetError);
                        }
                    }
                });
    }


    /**
     * 根据任务状态过滤
     *
     * @param userSubTaskVoList
     */
    private void filterDataByStatus(List<UserSubTaskVo> userSubTaskVoList) {

        if (userSubTaskVoList == null || userSubTaskVoList.size() == 0) {
            return;
        }

        // Example: three items whose isEnded values are false, true and false give 3 rows when
        // taskStatus is -1, 2 rows when it is 0 and 1 row when it is 1.
        if (taskStatus == -1) {
            /*全部任务*/
            mUserSubTaskList.addAll(userSubTaskVoList);
        } else if (taskStatus == 0) {
                /*进行中*/
            for (UserSubTaskVo userSubTaskVo : userSubTaskVoList) {
                if (!userSubTaskVo.isEnded()) {
                    mUserSubTaskList.add(userSubTaskVo);
                }
            }
        } else if (taskStatus == 1) {
                /*已完成*/
            for (UserSubTaskVo userSubTaskVo : userSubTaskVoList) {
                if (userSubTaskVo.isEnded()) {
                    mUserSubTaskList.add(userSubTaskVo);
                }
            }
        }
    }

    /**
     * The failure state only changes while the fragment is attached, but the scroll container is
     * made visible in any case.
     */
    public void showErr(boolean isNetWorkErr) {
        if (getActivity() != null && mStateViewManager != null) {
            if (isNetWorkErr) {
                mStateViewManager.showNetWorkFail();
            } else {
                mStateViewManager.showLoadFail();
            }
        }
        // This container is visible in the error and empty states and hidden by hideLoading in the
        // content state.
        mNsvCommon.setVisibility(View.VISIBLE);
    }

    protected void hideSwipeRefresh() {
        if (getActivity() != null && mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
        }
    }

    /**
     * Unlike hideSwipeRefresh, this also moves the state view to the content.
     */
    protected void completeRefresh() {
        if (getActivity() != null && mSwipeRefresh != null) {
            mSwipeRefresh.setRefreshing(false);
            hideLoading();
        }
    }

    public void showLoading() {
        mStateViewManager.showLoading();
    }

    private void initView() {
        mRvTaskList = findViewCall(R.id.rv_task_list);
        mSwipeRefresh = findViewCall(R.id.swipe_refresh);
        mNsvCommon = findViewCall(R.id.nsv_common);
        mSwipeRefresh.setColorSchemeResources(R.color.color14);

        // The loading view is a shimmer placeholder whose animation starts here, once; the state
        // manager shows it in place of the swipe layout while loading.
        mLoadingView = new SubTaskListLoadingStateView(getContext());
        mShimerLayout = (ShimmerLayout) mLoadingView.getView().findViewById(R.id.shimmer);
        mShimerLayout.startShimmerAnimation();
        mStateViewManager = StateViewManager.with(mSwipeRefresh)
                .retry(new RetryListener() {
                    @Override
                    public void onRetry() {
                        // Retry goes back to the loading state before it repeats the same request.
                        showLoading();
                        requestNetWork();
                    }
                })
                .loading(mLoadingView)
                .build();
    }

    public static SubTaskListFragment newInstance(ETaskType taskType, String userTaskId, boolean orderRequired) {
        SubTaskListFragment fragment = new SubTaskListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("task_page_type", taskType);
        bundle.putSerializable("task_id", userTaskId);
        bundle.putBoolean("key_order_required", orderRequired);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initStatus() {
        // Any other page type falls back to 0, the same as UNDERWAY.
        switch (eTaskType) {
            case UNDERWAY:
                taskStatus = 0;
                break;
            case COMPLETED:
                taskStatus = 1;
                break;
            case ALL:
                taskStatus = -1;
                break;
            default:
                taskStatus = 0;
                break;
        }
    }

    /**
     * 初始化布局并绑定适配器相关
     */
    private void initList() {
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mIntermediary = new SubTaskListIntermediary(getActivity());
        // The intermediary gets the status before any data, so it can use it when showing rows.
        mIntermediary.setSubTaskStatus(taskStatus);
        mIntermediary.setIonSubTaskItemClick(this);
        // The header adapter wraps the intermediary; the tip header is added later, only for the
        // all-tasks page.
        mTaskListAdapter = new RecyclerViewHeaderFooterAdapter(mLayoutManager, mIntermediary);
        mRvTaskList.setLayoutManager(mLayoutManager);
        mRvTaskList.setAdapter(mTaskListAdapter);
    }

    /**
     * 加载到数据,隐藏加载动画
     */
    public void hideLoading() {
        if (getActivity() != null) {
            // Swipe refresh is enabled again whenever content or the empty view is shown.
            mSwipeRefresh.setEnabled(true);
            mStateViewManager.showContent();
            mNsvCommon.setVisibility(View.GONE);
        }
    }

    /**
     * 没有数据显示空布局
     */
    public void showEmptyView() {
        if (getActivity() != null) {
            mSwipeRefresh.setEnabled(true);
            mNsvCommon.setVisibility(View.VISIBLE);
            mStateViewManager.showEmpty();
        }
    }


    @Override
    public void onRefresh() {
        requestNetWork();
    }

    /**
     * 子任务锁定通知
     */
    @ReceiveEvents(name = "ELE_TASK_EVENT_SUB_TASK_LOCKED")
    private void receiveSubTaskLocked() {
        showMessage(getActivity().getResources().getString(R.string.el_task_sub_locked_tip));
    }

    /**
     * 已结束
     */
    @ReceiveEvents(name = "ELE_TASK_EVENT_SUB_TASK_ENDED")
    private void receiveSubTaskEnd() {
        showMessage(getActivity().getResources().getString(R.string.el_task_sub_ended_tip));
    }


    @Override
    public void onSubTaskItemClick(String cmpLink, final String taskId, String childTaskId, String status, String childStatus, String activityId) {
        // An item without a link does nothing: no reload is scheduled and the stored ids stay
        // unchanged.
        if (TextUtils.isEmpty(cmpLink)) {
            return;
        }
        // This makes onReadyResume reload the list when the user comes back from the opened page.
        hasStudy = true;
        mTaskId = taskId;
        mChildTaskId = childTaskId;
        mStatus = status;
        mChildStatus = childStatus;

        // Two events are sent: the entering event carries the ids and statuses, and the click
        // event carries only activityId.
        if (!orderRequired) { //非强制学习任务，记录打点
            HashMap<String, String> info = new HashMap<>();
            info.put("task_id", mTaskId);
            info.put("child_taskId", mChildTaskId);
            info.put("status", mStatus);
            info.put("child_status", mChildStatus);
            info.put("component_id", "com.nd.sdp.component.ele-compulsory-learning-business");
            DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_resourcesplay_entering_load", info, "1");

            HashMap<String, String> learningInfo = new HashMap<>();
            learningInfo.put("activity_id", activityId);
            DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_noordtaskdetails_learn_click", learningInfo, "1");
        }
        // Navigation happens after the events, so they are sent even if the opened page takes over
        // at once.
        UnionGoPageUtil.goPage(getActivity(), cmpLink);
    }

    @ReceiveEvents(name = "eltk_leave_activity")
    public void receiveCloseTask(HashMap map) {
        // resType "2" sends course events chosen by is_collocate, "0" or "1"; resType "1" sends a
        // resource return event; any other value sends nothing.
        String resType = (String) map.get("resType");
        if ("2".equals(resType)) {
            //添加点击事件打点
            if ("0".equals(map.get("is_collocate"))) {
                // 不付费的课程
                HashMap<String, String> info = new HashMap<>();
                // The ids and statuses come from the last item click in this fragment, and
                // begin_time comes from the event map.
                info.put("task_id", mTaskId);
                info.put("child_taskId", mChildTaskId);
                info.put("status", mStatus);
                info.put("child_status", mChildStatus);
                info.put("begin_time", (String) map.get("begin_time"));
                DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_nofeecusactivity_entering_load", info, "1");
                // The return-click event carries no extra data, unlike the entering event sent
                // just before it.
                DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_nofeecusactivity_return_click", null, "1");
            } else if ("1".equals(map.get("is_collocate"))) {
                //  付费课程
                HashMap<String, String> info = new HashMap<>();
                info.put("task_id", mTaskId);
                info.put("child_taskId", mChildTaskId);
                info.put("status", mStatus);
                info.put("child_status", mChildStatus);
                info.put("begin_time", (String) map.get("begin_time"));
                DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_needfeecusactivity_entering_load", info, "1");
                DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_needfeecusactivity_return_click", null, "1");
            }
        } else if ("1".equals(resType)) {
            // Not sent on the completed page (taskStatus 1); only begin_time is sent, taken from
            // the event map.
            if (taskStatus != 1) {
                HashMap paramMap = new HashMap<>();
                paramMap.put("begin_time", (String) map.get("begin_time"));
                DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_resourcesplay_return_click", paramMap, "1");
            }
        }
    }
}
