package com.nd.ele.android.exp.period.vp.offline.history;

import java.io.Serializable;

/**
 * 周期性考试 -- 线下考试 -- 历史记录页配置对象
 * Use builder
 */
public class OfflineHistoryListConfig implements Serializable {

    private String mOnlineExamId;
    private String mExamName;

    public static class Builder {
        private String mOnlineExamId;
        private String mExamName;

        public Builder setOnlineExamId(String onlineExamId) {
            mOnlineExamId = onlineExamId;
            return this;
        }

        public Builder setExamName(String examName) {
            mExamName = examName;
            return this;
        }

        public OfflineHistoryListConfig build() {
            OfflineHistoryListConfig config = new OfflineHistoryListConfig();
            config.mOnlineExamId = mOnlineExamId;
            config.mExamName = mExamName;
            return config;
        }
    }
}
