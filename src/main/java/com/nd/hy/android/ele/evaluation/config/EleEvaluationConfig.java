package com.nd.hy.android.ele.evaluation.config;

/** The evaluation module's settings: whether the user may evaluate what is shown (set by the course page). */
public class EleEvaluationConfig {

    private static final EleEvaluationConfig INSTANCE = new EleEvaluationConfig();

    private volatile boolean mCanUserEvaluate = true;

    public static EleEvaluationConfig getInstance() {
        return INSTANCE;
    }

    public void setCanUserEvaluate(boolean canUserEvaluate) {
        mCanUserEvaluate = canUserEvaluate;
    }

    public boolean isCanUserEvaluate() {
        return mCanUserEvaluate;
    }
}
