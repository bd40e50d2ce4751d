package com.nd.ele.android.exp.core.data.director;

import android.os.Bundle;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.hy.android.problem.core.theatre.ProblemContext;

import rx.Observable;

/**
 * Loads a paper into the quiz player: a director fills the problem context when the player starts
 * (and tells which quiz to open first) and prepares a quiz before it is shown. The paper player
 * picks the director class from its configuration.
 */
public abstract class BaseDramaDirector {

    protected final ExpCoreConfig mExpCoreConfig;
    protected final Bundle mConfig;

    public BaseDramaDirector(ExpCoreConfig expCoreConfig, Bundle config) {
        mExpCoreConfig = expCoreConfig;
        mConfig = config;
    }

    /** Fills the context; emits the index of the quiz to open first. */
    protected abstract Observable<Integer> onStart(ProblemContext context, ExpCoreConfig expCoreConfig);

    /** Makes the quiz at the index ready; emits whether it is. */
    protected abstract Observable<Boolean> onPrepareQuiz(ProblemContext context, ExpCoreConfig expCoreConfig, int quizIndex);

    /** The player's start: fills the context and emits the index of the quiz to open first. */
    public final Observable<Integer> start(ProblemContext context) {
        return onStart(context, mExpCoreConfig);
    }

    /** Makes the quiz at the index ready before it is shown. */
    public final Observable<Boolean> prepareQuiz(ProblemContext context, int quizIndex) {
        return onPrepareQuiz(context, mExpCoreConfig, quizIndex);
    }
}
