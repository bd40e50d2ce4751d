package com.nd.ele.android.exp.period.vp.period.prepare;

import java.io.Serializable;

/**
 * 周期性考试 -- 考前页配置对象
 * Use builder
 */
public class PeriodPrepareConfig implements Serializable {

    private String mPeriodExamId;

    public static class Builder {
        private String mPeriodExamId;

        public Builder setPeriodExamId(String periodExamId) {
            mPeriodExamId = periodExamId;
            return this;
        }

        public PeriodPrepareConfig build() {
            PeriodPrepareConfig config = new PeriodPrepareConfig();
            config.mPeriodExamId = mPeriodExamId;
            return config;
        }
    }
}
