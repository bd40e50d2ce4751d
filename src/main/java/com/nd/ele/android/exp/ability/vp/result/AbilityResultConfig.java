package com.nd.ele.android.exp.ability.vp.result;

import java.io.Serializable;

/**
 * 能力考试 -- 结果页配置对象
 * Use builder
 */
public class AbilityResultConfig implements Serializable {

    private String mSessionId;
    private Long mUserLatestAnswerTime;

    public static class Builder {
        private String mSessionId;
        private Long mUserLatestAnswerTime;

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setUserLatestAnswerTime(Long userLatestAnswerTime) {
            mUserLatestAnswerTime = userLatestAnswerTime;
            return this;
        }

        public AbilityResultConfig build() {
            AbilityResultConfig config = new AbilityResultConfig();
            config.mSessionId = mSessionId;
            config.mUserLatestAnswerTime = mUserLatestAnswerTime;
            return config;
        }
    }
}
