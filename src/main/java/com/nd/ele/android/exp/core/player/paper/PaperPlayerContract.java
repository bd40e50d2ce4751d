/*
 * Pairs the view and presenter of the paper player screen. The view shows loading and errors,
 * receives the ProblemContext, then shows the quiz player at a position out of a total; the
 * presenter tracks the current position, posts named events, saves state into a Bundle and is told
 * of destruction.
 */
package com.nd.ele.android.exp.core.player.paper;

import android.os.Bundle;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

interface PaperPlayerContract {
    interface View extends BaseView<Presenter> {
        void showErrorIndicator(Throwable e);

        void setLoadingIndicator(boolean active);

        void setProblemContext(ProblemContext problemContext);

        void showQuizPlayer(int currentPosition, int currentTotal);
    }

    interface Presenter extends BasePresenter {

        void onDestroy();

        int getCurrentPosition();

        void onQuizPositionChange(int position);

        void postEvent(String eventName);

        void postEvent(String eventName, int position);

        void onSaveInstanceState(Bundle outState);
    }
}
