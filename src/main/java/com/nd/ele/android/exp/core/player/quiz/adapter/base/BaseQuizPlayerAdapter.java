package com.nd.ele.android.exp.core.player.quiz.adapter.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.hy.android.commons.bus.EventBus;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * A quiz player adapter with its content view, the paper's problem context and the player's
 * configuration.
 */
public abstract class BaseQuizPlayerAdapter implements QuizPlayerAdapter {

    private final Context mContext;
    private final ProblemContext mProblemContext;
    private final ExpCoreConfig mExpCoreConfig;
    private View mView;

    protected BaseQuizPlayerAdapter(Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        mContext = context;
        mProblemContext = problemContext;
        mExpCoreConfig = expCoreConfig;
        // the adapters' @ReceiveEvents methods (the interactive courseware's answer change) hear from here on
        EventBus.registerAnnotatedReceiver(this);
    }

    protected void setContentView(@LayoutRes int layoutId) {
        mView = LayoutInflater.from(mContext).inflate(layoutId, null, false);
    }

    protected View getView() {
        return mView;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int id) {
        return mView == null ? null : (T) mView.findViewById(id);
    }

    protected Context getContext() {
        return mContext;
    }

    protected ProblemContext getProblemContext() {
        return mProblemContext;
    }

    protected ExpCoreConfig getExpCoreConfig() {
        return mExpCoreConfig;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    @Override
    public void showAddAttachment() {
    }

    @Override
    public void onDestroy() {
        EventBus.unregisterAnnotatedReceiver(this);
    }
}
