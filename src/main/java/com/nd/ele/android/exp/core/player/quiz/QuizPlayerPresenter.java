/*
 * Loads one quiz position for the view. Each start shows loading, then either gives the view the
 * player type resolved for a ready quiz, or posts ON_PREPARE_QUIZ with the position. The view
 * calls start again when the matching ready event arrives.
 */
package com.nd.ele.android.exp.core.player.quiz;

import com.nd.ele.android.exp.core.data.manager.ExpResourceManager;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.problem.core.theatre.ProblemContext;
import com.nd.sdp.imapp.fix.ImAppFix;

class QuizPlayerPresenter implements QuizPlayerContract.Presenter {

    private final QuizPlayerContract.View mView;
    private final int mQuizPosition;
    private final ProblemContext mProblemContext;

    QuizPlayerPresenter(QuizPlayerContract.View view, ProblemContext problemContext, int quizPosition) {
        mView = view;
        mProblemContext = problemContext;
        mQuizPosition = quizPosition;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void start() {
        remoteQuizData();
    }

    @Override
    public void unSubscribe() {

    }

    private void remoteQuizData() {
        mView.setLoadingIndicator(true);
        // In the prepare branch the loading indicator stays on; the view hides it once the quiz
        // load finishes.
        if (mProblemContext.isQuizReady(mQuizPosition)) {
            QuizPlayerType quizPlayerType = ExpResourceManager.getQuizPlayerType(mProblemContext, mQuizPosition);
            mView.loadQuizPlayer(quizPlayerType);
        } else {
            EventBus.postEvent("ele.exp.core.ON_PREPARE_QUIZ", mQuizPosition);
        }
    }
}
