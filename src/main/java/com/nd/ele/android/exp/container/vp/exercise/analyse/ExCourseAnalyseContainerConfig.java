package com.nd.ele.android.exp.container.vp.exercise.analyse;

import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;

import java.io.Serializable;

/**
 * 课程练习 -- 解析容器配置对象
 * Use builder
 */
public class ExCourseAnalyseContainerConfig implements Serializable {

    private String mSessionId;
    private String mCourseId;
    private String mTagType;
    private String mTagValue;
    private ExpFloatBtnConfig mFloatBtnConfig;

    public static class Builder {
        private String mSessionId;
        private String mCourseId;
        private String mTagType;
        private String mTagValue;
        private ExpFloatBtnConfig mFloatBtnConfig;

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setCourseId(String courseId) {
            mCourseId = courseId;
            return this;
        }

        public Builder setTagType(String tagType) {
            mTagType = tagType;
            return this;
        }

        public Builder setTagValue(String tagValue) {
            mTagValue = tagValue;
            return this;
        }

        public Builder setFloatBtnConfig(ExpFloatBtnConfig floatBtnConfig) {
            mFloatBtnConfig = floatBtnConfig;
            return this;
        }

        public ExCourseAnalyseContainerConfig build() {
            ExCourseAnalyseContainerConfig config = new ExCourseAnalyseContainerConfig();
            config.mSessionId = mSessionId;
            config.mCourseId = mCourseId;
            config.mTagType = mTagType;
            config.mTagValue = mTagValue;
            config.mFloatBtnConfig = mFloatBtnConfig;
            return config;
        }
    }
}
