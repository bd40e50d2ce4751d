package com.nd.ele.android.exp.core.player.quiz.adapter.base;

import android.content.Context;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.player.quiz.adapter.particle.ParticleQuizPlayerAdapterFactory;
import com.nd.ele.android.exp.core.player.quiz.adapter.qti.QtiQuizPlayerAdapterFactory;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import java.util.ArrayList;
import java.util.List;

/**
 * The quiz player adapter factories; the first that builds an adapter for a quiz's player type
 * plays it: the QTI web player's, then the interactive courseware player's.
 */
public final class QuizPlayerAdapterManager {

    private static final QuizPlayerAdapterManager INSTANCE = new QuizPlayerAdapterManager();

    private final List<QuizPlayerAdapter.Factory> mFactories = new ArrayList<>();

    private QuizPlayerAdapterManager() {
        mFactories.add(new QtiQuizPlayerAdapterFactory());
        mFactories.add(new ParticleQuizPlayerAdapterFactory());
    }

    public static QuizPlayerAdapterManager getInstance() {
        return INSTANCE;
    }

    public QuizPlayerAdapter findQuizPlayerAdapter(QuizPlayerType quizPlayerType, Context context,
                                                   ProblemContext problemContext, ExpCoreConfig expCoreConfig) {
        for (QuizPlayerAdapter.Factory factory : mFactories) {
            QuizPlayerAdapter adapter = factory.buildAdapter(quizPlayerType, context, problemContext, expCoreConfig);
            if (adapter != null) {
                return adapter;
            }
        }
        return null;
    }
}
