/*
 * Shows the task introduction text that arrives through the ELE_TASK_EVENT_SEND_TASK_INTRO bus
 * event. A StateViewManager wrapped around the inflated layout switches between empty and content
 * states. createView builds that wrapper, afterCreate looks up the text and scroll views, and
 * onReceiveTaskIntro fills them. The event must therefore arrive after afterCreate, because the
 * handler uses those views directly.
 */
package nd.sdp.elearning.studytasks.view.tasknew;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.imapp.fix.ImAppFix;

import nd.sdp.elearning.studytasks.utils.LinkUtil;
import nd.sdp.elearning.studytasks.view.base.BaseFragment;

/**
 * 任务简介
 */
public class TaskIntroFragment extends BaseFragment {
    private TextView mTvTaskIntro;
    private NestedScrollView mNsvCommon;
    private StateViewManager mStateViewManager;

    public TaskIntroFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.el_task_detail_intro_fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // The manager's container, not the raw layout, is returned as the fragment view so that
        // the manager can switch the empty and content states over it.
        mStateViewManager = StateViewManager.with(mRootView)
                .build();

        return mStateViewManager.getContainer();
    }

    @Override
    protected void afterCreate(Bundle b) {
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mTvTaskIntro = (TextView) findViewCall(R.id.tv_task_intro);
        mNsvCommon = (NestedScrollView) findViewCall(R.id.nsv_common);
    }

    /**
     * 构造函数
     *
     * @return 自己
     */
    public static TaskIntroFragment newInstance() {
        return new TaskIntroFragment();
    }

    /**
     * 接收任务简介
     *
     * @param object 参数
     */
    @ReceiveEvents(name = "ELE_TASK_EVENT_SEND_TASK_INTRO")
    private void onReceiveTaskIntro(Object object) {
        if (object == null) {
            return;
        }
        // The payload is cast to String, so a payload of any other type throws ClassCastException.
        String taskIntro = (String) object;
        // 任务简介为空

        if (TextUtils.isEmpty(taskIntro)) {
            // Empty or null text: the empty state on a white background, with the text view
            // hidden.
            showEmptyView();
            mNsvCommon.setBackgroundColor(getResources().getColor(R.color.el_task_white_primary));
            mTvTaskIntro.setVisibility(View.GONE);
        } else {
            // Non-empty text: the content state on color10, with the text converted by LinkUtil so
            // that links can be shown.
            hideLoading();
            mNsvCommon.setBackgroundColor(getResources().getColor(R.color.color10));
            mTvTaskIntro.setVisibility(View.VISIBLE);
            // 可以显示链接
            mTvTaskIntro.setText(LinkUtil.getUrlLink(getContext(), taskIntro));
            // Tapping a link span only responds once this movement method is set on the TextView.
            mTvTaskIntro.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * 不显示LoadingView
     */
    private void hideLoading() {
        // Skips the state change when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        mStateViewManager.showContent();
    }

    /**
     * 显示没数据页
     */
    private void showEmptyView() {
        if (getActivity() == null || mStateViewManager == null) {
            return;
        }
        mStateViewManager.showEmpty();
    }

}
