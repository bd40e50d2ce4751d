/*
 * Defines the presenter and view roles for the online score screen. The presenter loads a result
 * through start and reports the pass model. The view shows an exam result or an AI-marked result,
 * loading and error states and toasts, and it can open the autonomous result page.
 */
package com.nd.ele.android.exp.period.vp.online.result.score;

import android.content.Context;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndExam;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;

public interface OnlineScoreContract {

    interface Presenter extends BasePresenter {
        void start(boolean b);

        int getPassModel();
    }

    interface View extends BaseView<Presenter> {

        void finish();

        void refreshView(PeriodicResultAndExam resultAndExam);

        void refreshAIView(PeriodicResultAndQuestionMark resultAndQuestion);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable e);

        void showResponseLoading(boolean isShow);

        void showToast(String msg);

        Context getActivity();

        void gotoAutonomousResult(String title, String id);
    }
}
