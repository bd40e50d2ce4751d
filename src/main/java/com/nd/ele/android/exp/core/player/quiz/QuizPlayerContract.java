package com.nd.ele.android.exp.core.player.quiz;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;

/**
 * Package-private contract between one quiz's player page and its presenter.
 */
interface QuizPlayerContract {
    interface View extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable throwable);

        void loadQuizPlayer(QuizPlayerType quizPlayerType);
    }

    interface Presenter extends BasePresenter {
    }
}
