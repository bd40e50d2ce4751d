package com.nd.ele.android.exp.pk.vp.container.response;

import java.io.Serializable;

/**
 * PK -- 作答容器配置对象
 * Use builder
 */
public class PkContainerConfig implements Serializable {

    private String mPkId;
    private String mName;
    private boolean mFirstAnswer;
    private long mRivalId;
    private boolean mPkChallenge;

    public static class Builder {
        private String mPkId;
        private String mName;
        private boolean mFirstAnswer;
        private long mRivalId;
        private boolean mPkChallenge;

        public Builder setPkId(String pkId) {
            mPkId = pkId;
            return this;
        }

        public Builder setName(String name) {
            mName = name;
            return this;
        }

        public Builder setFirstAnswer(boolean firstAnswer) {
            mFirstAnswer = firstAnswer;
            return this;
        }

        public Builder setRivalId(long rivalId) {
            mRivalId = rivalId;
            return this;
        }

        public Builder setPkChallenge(boolean pkChallenge) {
            mPkChallenge = pkChallenge;
            return this;
        }

        public PkContainerConfig build() {
            PkContainerConfig config = new PkContainerConfig();
            config.mPkId = mPkId;
            config.mName = mName;
            config.mFirstAnswer = mFirstAnswer;
            config.mRivalId = mRivalId;
            config.mPkChallenge = mPkChallenge;
            return config;
        }
    }
}
