package com.nd.hy.android.problem.core.model;

/** Why the paper player could not load: the error it met. */
public class ProblemErrorEntry {

    private final Throwable mThrowable;

    public ProblemErrorEntry(Throwable throwable) {
        mThrowable = throwable;
    }

    public Throwable getThrowable() {
        return mThrowable;
    }
}
