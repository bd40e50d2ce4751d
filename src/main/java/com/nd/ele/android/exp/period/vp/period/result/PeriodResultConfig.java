package com.nd.ele.android.exp.period.vp.period.result;

import java.io.Serializable;

/**
 * 周期性考试 -- 结果页配置对象
 * Use builder
 */
public class PeriodResultConfig implements Serializable {

    private String mSessionId;
    private boolean mShowRestartBtn;
    private Long mUserLatestAnswerTime;

    public static class Builder {
        private String mSessionId;
        private boolean mShowRestartBtn;
        private Long mUserLatestAnswerTime;

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setShowRestartBtn(boolean showRestartBtn) {
            mShowRestartBtn = showRestartBtn;
            return this;
        }

        public Builder setUserLatestAnswerTime(Long userLatestAnswerTime) {
            mUserLatestAnswerTime = userLatestAnswerTime;
            return this;
        }

        public PeriodResultConfig build() {
            PeriodResultConfig config = new PeriodResultConfig();
            config.mSessionId = mSessionId;
            config.mShowRestartBtn = mShowRestartBtn;
            config.mUserLatestAnswerTime = mUserLatestAnswerTime;
            return config;
        }
    }
}
