/*
 * Creates the particle quiz adapter for the IC player type and returns null for any other type.
 * Each call builds a new adapter from the given context, problem context and config.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.particle;

import android.content.Context;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerAdapter;
import com.nd.ele.android.exp.core.player.quiz.adapter.base.QuizPlayerType;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

public class ParticleQuizPlayerAdapterFactory extends QuizPlayerAdapter.Factory {

    @Override
    public QuizPlayerAdapter buildAdapter(QuizPlayerType quizPlayerType, Context context, ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        if (quizPlayerType != QuizPlayerType.IC) {
            return null;
        }
        return new ParticleQuizPlayerAdapter(context, problemContext, expCoreConfig);
    }
}
