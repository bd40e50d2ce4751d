package com.nd.ele.android.exp.core.container.analyse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.nd.app.factory.goodquestion.R;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.widget.LoadingAndTipView;
import com.nd.ele.android.exp.core.base.BaseCoreCompatActivity;
import com.nd.ele.android.exp.core.data.manager.ExpConfigManager;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarConfig;
import com.nd.ele.android.exp.core.extra.titlebar.ResponseTitleBarFragment;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.paper.PaperPlayerFragment;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.ann.ReceiveEvents;
import com.nd.hy.android.problem.core.model.ProblemErrorEntry;

/**
 * 解析容器: a submitted paper's quizzes with the user's answers and their analysis, loaded by the
 * configured director, one quiz a page.
 */
public class StandardAnalyseContainerActivity extends BaseCoreCompatActivity {

    public static final String TAG = "StandardAnalyseContainerActivity";
    /** The problem type of a paper shown for analysis. */
    private static final int PROBLEM_TYPE_ANALYSE = 2;

    private StandardAnalyseContainerConfig mContainerConfig;
    private LoadingAndTipView mViewLoadingAndTip;

    public static void launch(Context context, StandardAnalyseContainerConfig config) {
        if (config == null) {
            ExpLog.e(TAG, "launch():analyseContainerConfig is null.");
            return;
        }
        ExpConfigManager.getInstance().setAnalyseConfig(config);
        Intent intent = new Intent(context, StandardAnalyseContainerActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("SESSION_ID", config.getSessionId());
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ele_exp_core_fragment_container;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        mContainerConfig = ExpConfigManager.getInstance().getAnalyseConfig(getIntent().getStringExtra("SESSION_ID"));
        if (mContainerConfig == null) {
            showMessage(R.string.ele_exp_core_load_quiz_fail);
            finish();
            return;
        }
        mViewLoadingAndTip = findView(R.id.view_loading_and_tip);
        mViewLoadingAndTip.showLoadingView();
        addFragment(ResponseTitleBarFragment.newInstance(new ResponseTitleBarConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .build()), R.id.fl_title_bar);
        ExpCoreConfig expCoreConfig = new ExpCoreConfig.Builder()
                .setSessionId(mContainerConfig.getSessionId())
                .setProblemType(PROBLEM_TYPE_ANALYSE)
                .setDramaDirectorClass(mContainerConfig.getDramaDirectorClass())
                .setFloatBtnConfig(mContainerConfig.getFloatBtnConfig())
                .setExamName(mContainerConfig.getExamName())
                .setResultMode(mContainerConfig.getResultMode())
                .build();
        addFragment(PaperPlayerFragment.newInstance(expCoreConfig), R.id.fl_paper_player);
    }

    private void addFragment(Fragment fragment, @IdRes int containerViewId) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(containerViewId, fragment);
        ft.commit();
    }

    @ReceiveEvents(name = "ele.exp.core.ON_BACK_PRESS")
    private void onBackPress() {
        finish();
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_SUCCESS")
    private void onPaperPlayerLoadSuccess(StartAnswerInfo startAnswerInfo) {
        mViewLoadingAndTip.dismissLoadingView();
        if (startAnswerInfo != null) {
            EventBus.postEvent("ele.exp.core.ON_SHOW_RESPONSE_TITLE_BAR", startAnswerInfo);
        }
    }

    @ReceiveEvents(name = "ele.exp.core.ON_PAPER_PLAYER_LOAD_ERROR")
    private void onPaperPlayerLoadError(ProblemErrorEntry errorEntry) {
        mViewLoadingAndTip.showFail(errorEntry == null ? null : errorEntry.getThrowable(), null);
    }
}
