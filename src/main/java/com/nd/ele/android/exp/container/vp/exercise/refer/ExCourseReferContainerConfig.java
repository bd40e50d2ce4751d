package com.nd.ele.android.exp.container.vp.exercise.refer;

import java.io.Serializable;

/**
 * 课程练习 -- 参考答案容器配置对象
 * Use builder
 */
public class ExCourseReferContainerConfig implements Serializable {

    private String mSessionId;

    public static class Builder {
        private String mSessionId;

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public ExCourseReferContainerConfig build() {
            ExCourseReferContainerConfig config = new ExCourseReferContainerConfig();
            config.mSessionId = mSessionId;
            return config;
        }
    }
}
