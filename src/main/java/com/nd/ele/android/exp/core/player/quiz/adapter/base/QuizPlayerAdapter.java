package com.nd.ele.android.exp.core.player.quiz.adapter.base;

import android.content.Context;
import android.view.View;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

/**
 * Renders one quiz of the paper for a kind of player (QTI web player, interactive courseware).
 */
public interface QuizPlayerAdapter {

    /** The quiz's view at the position in the paper. */
    View getQuizView(int position);

    void setUserVisibleHint(boolean isVisibleToUser);

    /** Shows the quiz's answer analysis after it was submitted. */
    void showAnalyseResult();

    /** Asks the player for the user's current answer. */
    void refreshAnswer();

    void showAIHint(String originHint);

    void showAddAttachment();

    void onDestroy();

    /**
     * Builds the adapter of one player type, or null when the type is not its own.
     */
    abstract class Factory {
        public abstract QuizPlayerAdapter buildAdapter(QuizPlayerType quizPlayerType,
                                                       Context context,
                                                       ProblemContext problemContext,
                                                       ExpCoreConfig expCoreConfig);
    }
}
