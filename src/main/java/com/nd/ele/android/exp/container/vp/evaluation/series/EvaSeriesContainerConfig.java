package com.nd.ele.android.exp.container.vp.evaluation.series;

import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;

import java.io.Serializable;

/**
 * 测评 -- 系列模式作答容器配置对象
 * Use builder
 */
public class EvaSeriesContainerConfig implements Serializable {

    private String mSessionId;
    private ExpFloatBtnConfig mFloatBtnConfig;
    private String mSubmitEvent;
    private String mEndTimeWarnEvent;
    private PluginConfigExerciseTime mExerciseTime;

    public static class Builder {
        private String mSessionId;
        private ExpFloatBtnConfig mFloatBtnConfig;
        private String mSubmitEvent;
        private String mEndTimeWarnEvent;
        private PluginConfigExerciseTime mExerciseTime;

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setFloatBtnConfig(ExpFloatBtnConfig floatBtnConfig) {
            mFloatBtnConfig = floatBtnConfig;
            return this;
        }

        public Builder setSubmitEvent(String submitEvent) {
            mSubmitEvent = submitEvent;
            return this;
        }

        public Builder setEndTimeWarnEvent(String endTimeWarnEvent) {
            mEndTimeWarnEvent = endTimeWarnEvent;
            return this;
        }

        public Builder setExerciseTime(PluginConfigExerciseTime exerciseTime) {
            mExerciseTime = exerciseTime;
            return this;
        }

        public EvaSeriesContainerConfig build() {
            EvaSeriesContainerConfig config = new EvaSeriesContainerConfig();
            config.mSessionId = mSessionId;
            config.mFloatBtnConfig = mFloatBtnConfig;
            config.mSubmitEvent = mSubmitEvent;
            config.mEndTimeWarnEvent = mEndTimeWarnEvent;
            config.mExerciseTime = mExerciseTime;
            return config;
        }
    }
}
