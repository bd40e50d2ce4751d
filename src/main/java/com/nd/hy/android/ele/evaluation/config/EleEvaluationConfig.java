package com.nd.hy.android.ele.evaluation.config;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;

/** The evaluation module's settings: the app's environment (set by the lesson's init) and whether the user may evaluate what is shown (set by the course page). */
public class EleEvaluationConfig {

    private static final EleEvaluationConfig INSTANCE = new EleEvaluationConfig();

    private volatile boolean mCanUserEvaluate = true;
    private ProtocolConstant.ENV_TYPE mEnvType;

    public static EleEvaluationConfig getInstance() {
        return INSTANCE;
    }

    public void init(ProtocolConstant.ENV_TYPE envType) {
        mEnvType = envType;
    }

    public void setCanUserEvaluate(boolean canUserEvaluate) {
        mCanUserEvaluate = canUserEvaluate;
    }

    public boolean isCanUserEvaluate() {
        return mCanUserEvaluate;
    }
}
