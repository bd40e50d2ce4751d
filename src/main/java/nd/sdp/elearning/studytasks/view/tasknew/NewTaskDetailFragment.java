/*
 * Loads one user task by id and shows its name, finished and total subtask counts, percent and two
 * progress rings above a tabbed ViewPager. afterCreate binds views and the header, shows the
 * loading state and starts the request. On success the header is filled, the tabs are set up once,
 * the intro is posted on the EventBus and the task is marked read if unread. On failure the error
 * picks a network-fail, empty or load-fail state. A Handler reports which tab stayed visible for 2
 * seconds, and retry or a study-back event repeats the request.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.commons.util.Ln;
import com.nd.sdp.android.ele.indicator.utils.DensityUtils;
import com.nd.sdp.android.ele.state.view.RetryListener;
import com.nd.sdp.android.ele.state.view.StateViewManager;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import nd.sdp.elearning.studytasks.module.UserTaskVo;
import nd.sdp.elearning.studytasks.request.exception.BizException;
import nd.sdp.elearning.studytasks.store.GetUserTaskVoStore;
import nd.sdp.elearning.studytasks.store.SetTaskReadStatusStore;
import nd.sdp.elearning.studytasks.utils.DataCollectUtil;
import nd.sdp.elearning.studytasks.utils.FastClickUtils;
import nd.sdp.elearning.studytasks.utils.ToastUtil;
import nd.sdp.elearning.studytasks.view.base.BaseFragment;
import nd.sdp.elearning.studytasks.widget.custom.AnimRingView;
import nd.sdp.elearning.studytasks.widget.custom.SimpleHeader;

import retrofit.RetrofitError;

import rx.functions.Action1;

/**
 * 任务详情页面
 */
public class NewTaskDetailFragment extends BaseFragment implements View.OnClickListener, RetryListener {
    /**
     * Tagged with the same "task_id" key that newInstance writes into the arguments bundle.
     */
    @Restore("task_id")
    private String mTaskId;

    private static final String TAG = "NewTaskDetailFragment";

    /**
     * Cached in afterCreate and used by the analytics calls in disposeContent and mHandler.
     */
    private FragmentActivity mActivity;

    /**
     * 进度圈圈view
     */
    private AnimRingView mAnimPercent;
    /**
     * Static background track drawn as a full 360-degree ring with no animation, behind
     * mAnimPercent.
     */
    private AnimRingView mAnimAll;
    private TabLayout mTabLayout;
    private ViewPager mVpTaskDetail;
    private TextView mTvTaskName;
    private TextView mTvTaskCount;
    private TextView mTvTaskPercent;
    private RelativeLayout mRlytContainer;
    private TextView mTvCalcuteRule;
    private TaskDetailTabPagerAdapter mFragmentPageAdapter;
    private SimpleHeader mSimpleHeader;
    /**
     * Built over mRlytContainer in initView; its retry action calls back into onRetry.
     */
    private StateViewManager mStateViewManager;
    /**
     * Lets initTabViewPager run its setup only on the first successful load, so later reloads from
     * retry or the study-back event refresh only the header.
     */
    private AtomicBoolean mTabViewInit = new AtomicBoolean(false);

    /**
     * Written by the request's error callback and true only for a BizException whose kind is
     * NETWORK.
     */
    protected boolean isNetWorkErr;

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_new_task_detai_fragmentl;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Order matters: initView must run before initHeaderView and showLoading, which use
        // mSimpleHeader and mStateViewManager.
        this.mActivity = getActivity();
        initView();
        initHeaderView();
        showLoading();
        requestNetwork();
    }

    public void showLoading() {
        mStateViewManager.showLoading();
    }

    private void requestNetwork() {
        GetUserTaskVoStore.get().getUserTaskVo(mTaskId)
                .compose(applySchedulers())
                .subscribe(new Action1<UserTaskVo>() {
                    @Override
                    public void call(UserTaskVo userTaskVo) {
                        // disposeContent runs before completeRefresh, so the header and tabs are
                        // filled before the content view replaces the loading view.
                        disposeContent(userTaskVo);
                        completeRefresh();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Only the NOT_FOUND business code sets this, which makes showErr show the
                        // empty view instead of a failure view.
                        boolean isNoExit = false;
                        if (throwable instanceof BizException) {
                            BizException bizException = (BizException) throwable;
                            // The code check comes before the kind check, so a NOT_FOUND error
                            // never counts as a network error, whatever its kind.
                            if ("ELEARNING-TASK-API/NOT_FOUND".equals(((BizException) throwable).getCode())) {
                                isNoExit = true;
                                isNetWorkErr = false;
                            } else if (bizException.getErrorKind() == RetrofitError.Kind.NETWORK) {
                                isNetWorkErr = true;
                            } else {
                                isNetWorkErr = false;
                            }
                        } else {
                            isNetWorkErr = false;
                        }
                        // Every failure shows a short toast with the throwable's message, in
                        // addition to the state view.
                        ToastUtil.showShort(throwable.getMessage());
                        showErr(isNetWorkErr, isNoExit);
                    }
                });
    }

    /**
     * Precedence is network fail, then empty, then generic load fail. Nothing changes once the
     * fragment has no activity.
     */
    public void showErr(boolean isNetWorkErr, boolean isNoExit) {
        if (getActivity() != null) {
            if (isNetWorkErr) {
                mStateViewManager.showNetWorkFail();
            } else if (isNoExit) {
                mStateViewManager.showEmpty();
            } else {
                mStateViewManager.showLoadFail();
            }
        }
    }

    protected void completeRefresh() {
        if (getActivity() != null) {
            hideLoading();
        }
    }

    public void hideLoading() {
        if (getActivity() != null) {
            mStateViewManager.showContent();
        }
    }

    /**
     * A null result changes nothing here, yet the caller still calls completeRefresh and shows the
     * content view.
     */
    private void disposeContent(UserTaskVo userTaskVo) {
        if (userTaskVo != null) {
            if (userTaskVo.getOrderRequire() == 1) {//有序模式下的埋点
                DataCollectUtil.dataCollect(mActivity, "edu_mobileleatask_haveordtaskdetails_subtaskdetails_click", null, "1");
            }
            // Kept so the header's back button can choose its analytics key by order mode.
            this.userTaskVo = userTaskVo;
            initTabViewPager(userTaskVo.getOrderRequire());
            disposeTaskDetail(userTaskVo);
            disposeTaskIntro(userTaskVo.getTaskIntro());
            disposeReadStatus(userTaskVo);
        }
    }

    /**
     * 任务已读状态处理
     */
    private void disposeReadStatus(UserTaskVo userTaskVo) {
        // Only an unread flag of 0 sends the mark-read request, so each reload sends it again
        // while the server still returns 0.
        if (userTaskVo != null && userTaskVo.getIsRead() == 0) {
            setTaskReadStatus(mTaskId);
        }
    }

    /**
     * 任务简介的处理
     */
    private void disposeTaskIntro(Object taskIntro) {
        // The intro is handed over as a bus event under this name, not by a direct call, to
        // whichever receivers listen for it.
        EventBus.postEvent("ELE_TASK_EVENT_SEND_TASK_INTRO", taskIntro);
    }

    private void disposeTaskDetail(UserTaskVo userTaskVo) {
        if (userTaskVo != null) {
            // 名称
            mTvTaskName.setText(userTaskVo.getTaskName());
            // 完成数量
            mTvTaskCount.setText(getString(R.string.el_task_has_finish_count, userTaskVo.getFinishSubTaskCount(), userTaskVo.getSubTaskCount()));
            // 显示百分比
            mTvTaskPercent.setText(userTaskVo.getProcess() + "%");
            // 设置动画进度值
            int maxAngle;
            // Guards the division below against a task with no subtasks, which gives an empty
            // ring.
            if (userTaskVo.getSubTaskCount() == 0) {
                maxAngle = 0;
            } else {
                // Integer math with the multiply first, so 3 of 8 finished gives 1080 / 8 = 135
                // degrees, and 2 of 3 gives 240.
                maxAngle = 360 * userTaskVo.getFinishSubTaskCount() / userTaskVo.getSubTaskCount();
            }

            mAnimPercent.setWidthAndHeight(DensityUtils.dpToPx(112));
            mAnimAll.setWidthAndHeight(DensityUtils.dpToPx(112));
            mAnimPercent.setAnimTime(2000);
            // A full ring uses the start color at both ends, while a partial ring fades from the
            // start color to the end color.
            mAnimPercent.setRingWidAndColors(0, 8, 0, getResources().getColor(R.color.transparent), getResources().getColor(R.color.el_task_yellow_start),
                    getResources().getColor(maxAngle == 360 ? R.color.el_task_yellow_start : R.color.el_task_yellow_end), getResources().getColor(R.color.transparent), maxAngle);
            mAnimAll.setAnimTime(0);
            // Alpha 73 gives a translucent white track, always drawn at the full 360 degrees.
            mAnimAll.setRingWidAndColors(0, 4, 0, getResources().getColor(R.color.transparent), Color.argb(73, 255, 255, 255),
                    Color.argb(73, 255, 255, 255), getResources().getColor(R.color.transparent), 360);
        }
    }

    /**
     * 初始化标签页与viewpager
     */
    private void initTabViewPager(final int orderRequire) {
        // compareAndSet lets only the first caller build the adapter and listener, so repeated
        // loads add no more listeners.
        if (mTabViewInit.compareAndSet(false, true)) {
            mFragmentPageAdapter = new TaskDetailTabPagerAdapter(getActivity(), getChildFragmentManager(), orderRequire, mTaskId);
            mVpTaskDetail.setAdapter(mFragmentPageAdapter);
            mTabLayout.setupWithViewPager(mVpTaskDetail);
            // The limit equals the page count, so every tab page stays loaded while the user
            // switches tabs.
            mVpTaskDetail.setOffscreenPageLimit(mFragmentPageAdapter.getCount());

            mVpTaskDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Cancels any pending report for the page just left, so only a page that stays
                    // selected for 2 seconds is reported.
                    mHandler.removeMessages(0);
                    mHandler.removeMessages(1);
                    mHandler.removeMessages(2);
                    // Page 0 is reported in either mode, while pages 1 and 2 are reported only
                    // when orderRequire is 0.
                    if (position == 0) {
                        mHandler.sendEmptyMessageDelayed(position, 2000);
                    } else if (position == 1 && orderRequire == 0) {
                        mHandler.sendEmptyMessageDelayed(position, 2000);
                    } else if (position == 2 && orderRequire == 0) {
                        mHandler.sendEmptyMessageDelayed(position, 2000);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // onPageSelected does not fire for the first page shown, so its report is queued here.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    private void initView() {
        mSimpleHeader = (SimpleHeader) findViewCall(R.id.simple_header);
        mTabLayout = (TabLayout) findViewCall(R.id.tab_layout_task_detail);
        mVpTaskDetail = (ViewPager) findViewCall(R.id.vp_task_detail);
        mTvTaskName = (TextView) findViewCall(R.id.tv_task_name);
        mTvTaskPercent = (TextView) findViewCall(R.id.tv_task_percent);
        mTvTaskCount = (TextView) findViewCall(R.id.tv_task_finish_count);
        mRlytContainer = (RelativeLayout) findViewCall(R.id.rlyt_container);
        mTvCalcuteRule = (TextView) findViewCall(R.id.tv_calculateRule);
        mAnimPercent = (AnimRingView) findViewCall(R.id.animPercent);
        mAnimAll = (AnimRingView) findViewCall(R.id.animAll);
        // retry(this) wires the state view's retry action to onRetry.
        mStateViewManager = StateViewManager.in(mRlytContainer).retry(this).build();
        mTvCalcuteRule.setOnClickListener(this);
    }

    private void initHeaderView() {
        // The back click sends an analytics event only once a task has loaded, with the key chosen
        // by orderRequire, and it always finishes the activity.
        mSimpleHeader.bindLeftView(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userTaskVo != null) {
                    if (userTaskVo.getOrderRequire() == 1) {//有序模式下的埋点
                        DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_haveordtaskdetails_return_click", null, "1");
                    } else {
                        DataCollectUtil.dataCollect(getActivity(), "edu_mobileleatask_noordtaskdetails_return_click", null, "1");
                    }
                }
                getActivity().finish();
            }
        });
        mSimpleHeader.setCenterText(R.string.el_task_detail_title);
    }

    /**
     * 页面的初始化方法
     */
    public static NewTaskDetailFragment newInstance(String userTaskId) {
        // The id goes into arguments under "task_id", the key mTaskId is tagged with.
        NewTaskDetailFragment fragment = new NewTaskDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("task_id", userTaskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private UserTaskVo userTaskVo;
    /**
     * Each message's what value is the tab position queued by the page listener, and it fires
     * after the 2-second delay. Values outside 0 to 2 send nothing.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            HashMap<String, String> mapHash = new HashMap<>();
            switch (msg.what) {
                case 0:
                    DataCollectUtil.dataCollect(mActivity, "edu_mobileleatask_noordtaskdetails_taskspecification_click", null, "1");
                    break;
                case 1:
                    DataCollectUtil.dataCollect(mActivity, "edu_mobileleatask_noordtaskdetails_ongoingtasks_click", null, "1");
                    break;
                case 2:
                    DataCollectUtil.dataCollect(mActivity, "edu_mobileleatask_noordtaskdetails_overtasks_click", null, "1");
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * On success a sticky event is posted, so receivers that register later still get it. Failures
     * are only logged.
     */
    private void setTaskReadStatus(String taskId) {
        SetTaskReadStatusStore.get().setReadStatus(taskId)
                .compose(applySchedulers())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        EventBus.postEventSticky("ELE_TASK_EVENT_SET_READ_STATUS_SUCCESS");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Ln.d(TAG, throwable.getMessage());
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped, so the rule screen is not opened twice.
        if (!FastClickUtils.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.tv_calculateRule:
                    TaskProgressRuleActivity.start(getActivity());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reloads after returning from a subtask without showing the loading view, so the old content
     * stays visible until new data arrives.
     */
    @ReceiveEvents(name = "ELE_TASK_EVENT_TASK_STUDY_BACK")
    private void onSubTaskStudyBack() {
        requestNetwork();
    }

    @Override
    public void onRetry() {
        // Shows the loading view again before the new request, replacing the failure view.
        showLoading();
        requestNetwork();
    }

    @Override
    public void onDestroy() {
        // Drops pending delayed reports, so no analytics fire after destroy and no queued message
        // holds on to this fragment.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
