package com.nd.ele.android.exp.period.vp.online.result;

import java.io.Serializable;

/**
 * 周期性考试 -- 在线考试 -- 历史场次结果页配置对象
 * Use builder
 */
public class OnlineResultConfig implements Serializable {

    private String mSessionId;
    private String mExamId;
    private boolean mIsMarkCando;
    private String mOnlineExamId;

    public static class Builder {
        private String mSessionId;
        private String mExamId;
        private boolean mIsMarkCando;
        private String mOnlineExamId;

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setExamId(String examId) {
            mExamId = examId;
            return this;
        }

        public Builder setIsMarkCando(boolean isMarkCando) {
            mIsMarkCando = isMarkCando;
            return this;
        }

        public Builder setOnlineExamId(String onlineExamId) {
            mOnlineExamId = onlineExamId;
            return this;
        }

        public OnlineResultConfig build() {
            OnlineResultConfig config = new OnlineResultConfig();
            config.mSessionId = mSessionId;
            config.mExamId = mExamId;
            config.mIsMarkCando = mIsMarkCando;
            config.mOnlineExamId = mOnlineExamId;
            return config;
        }
    }
}
