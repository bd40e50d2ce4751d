package com.nd.ele.android.exp.core.container.analyse;

import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;

import java.io.Serializable;

/**
 * 解析容器页配置参数类：the session whose answers are analysed, the director that loads them,
 * the floating button, the exam's name and how results are shown.
 */
public class StandardAnalyseContainerConfig implements Serializable {

    private String mSessionId;
    private ExpFloatBtnConfig mFloatBtnConfig;
    private Class<? extends BaseDramaDirector> mDramaDirectorClass;
    private String mExamName;
    private int mResultMode;

    public String getSessionId() {
        return mSessionId;
    }

    public ExpFloatBtnConfig getFloatBtnConfig() {
        return mFloatBtnConfig;
    }

    public Class<? extends BaseDramaDirector> getDramaDirectorClass() {
        return mDramaDirectorClass;
    }

    public String getExamName() {
        return mExamName;
    }

    public int getResultMode() {
        return mResultMode;
    }

    public static class Builder {
        private final StandardAnalyseContainerConfig mConfig = new StandardAnalyseContainerConfig();

        public Builder setSessionId(String sessionId) {
            mConfig.mSessionId = sessionId;
            return this;
        }

        public Builder setFloatBtnConfig(ExpFloatBtnConfig floatBtnConfig) {
            mConfig.mFloatBtnConfig = floatBtnConfig;
            return this;
        }

        public Builder setDramaDirectorClass(Class<? extends BaseDramaDirector> dramaDirectorClass) {
            mConfig.mDramaDirectorClass = dramaDirectorClass;
            return this;
        }

        public Builder setExamName(String examName) {
            mConfig.mExamName = examName;
            return this;
        }

        public Builder setResultMode(int resultMode) {
            mConfig.mResultMode = resultMode;
            return this;
        }

        public StandardAnalyseContainerConfig build() {
            return mConfig;
        }
    }
}
