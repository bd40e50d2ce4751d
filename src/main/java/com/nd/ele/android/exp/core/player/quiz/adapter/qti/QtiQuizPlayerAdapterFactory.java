/*
 * Factory that builds the interactive QTI adapter, not the preview one, for QTI quizzes and null
 * for other types.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.qti;

import android.content.Context;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

public class QtiQuizPlayerAdapterFactory extends QuizPlayerAdapter.Factory {

    @Override
    public QuizPlayerAdapter buildAdapter(QuizPlayerType quizPlayerType,
                                          Context context,
                                          ProblemContext problemContext,
                                          ExpCoreConfig expCoreConfig) {

        // Each call returns a new adapter, and each one registers itself on the event bus in its
        // constructor. Every adapter built here therefore needs its onDestroy called to
        // unregister.
        return quizPlayerType != QuizPlayerType.QTI ? null
                : new QtiQuizPlayerAdapter(context, problemContext, expCoreConfig);
    }

}
