/*
 * Serializable holder for the periodic exam id and pass model; it is built with Builder and
 * carried through the intent bundle to the history screen. Builder copies its fields into a new
 * instance in build, so each call gives a separate config. An unset pass model stays 0 and an
 * unset id stays null.
 */
package com.nd.ele.android.exp.period.vp.period.history;

import java.io.Serializable;

public class PeriodHistoryListConfig implements Serializable{

    private String mPeriodExamId;

    private int mPassModel;

    public String getPeriodExamId() {
        return mPeriodExamId;
    }

    public int getPassModel() {
        return mPassModel;
    }

    public PeriodHistoryListConfig(){}

    public static class Builder {

        private String mPeriodExamId;

        private int mPassModel;

        public Builder() {
        }

        private void apply(PeriodHistoryListConfig config) {
            config.mPeriodExamId = this.mPeriodExamId;
            config.mPassModel = this.mPassModel;
        }

        public Builder setPeriodExamId(String periodExamId) {
            mPeriodExamId = periodExamId;
            return this;
        }

        public Builder setPassModel(int passModel) {
            mPassModel = passModel;
            return this;
        }

        public PeriodHistoryListConfig build() {
            PeriodHistoryListConfig config = new PeriodHistoryListConfig();
            apply(config);
            return config;
        }
    }
}
