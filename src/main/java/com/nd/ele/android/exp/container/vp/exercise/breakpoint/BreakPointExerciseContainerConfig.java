package com.nd.ele.android.exp.container.vp.exercise.breakpoint;

import java.io.Serializable;

/**
 * 业务课程断点练习 -- 作答容器配置对象
 * Use builder
 */
public class BreakPointExerciseContainerConfig implements Serializable {

    private boolean mLastTimePassed;
    private boolean mIsMarkCando;

    public static class Builder {
        private boolean mLastTimePassed;
        private boolean mIsMarkCando;

        public Builder setLastTimePassed(boolean lastTimePassed) {
            mLastTimePassed = lastTimePassed;
            return this;
        }

        public Builder setIsMarkCando(boolean isMarkCando) {
            mIsMarkCando = isMarkCando;
            return this;
        }

        public BreakPointExerciseContainerConfig build() {
            BreakPointExerciseContainerConfig config = new BreakPointExerciseContainerConfig();
            config.mLastTimePassed = mLastTimePassed;
            config.mIsMarkCando = mIsMarkCando;
            return config;
        }
    }
}
