/*
 * Holds the settings the online pre-exam page is opened with: an exam id, whether the exam is
 * online or offline, and its detail object. Instances are made through Builder, whose setters
 * chain. Its build method copies the values into a new config, and the config itself exposes only
 * getters.
 */
package com.nd.ele.android.exp.period.vp.online.prepare;

import com.nd.ele.android.exp.data.model.PluginConfigItem;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;

import java.io.Serializable;
import java.util.List;

/**
 * 周期性考试 -- 在线考试 -- 考前页配置对象
 * Use builder
 */

public class OnlinePrepareConfig implements Serializable {

    /**
     * 考试类型
     */
    public enum Type {
        /**
         * 线上
         */
        ONLINE,
        /**
         * 线下
         */
        OFFLINE
    }

    private String                 mOnlineExamId;
    private Type mType;
    /**
     * Because the config is Serializable, serializing it also writes this detail, which succeeds
     * only if the detail object is itself serializable.
     */
    private OnlineExamDetail mOnlineExamDetail;

    /**
     * 获取在线考试 Id.
     */
    public String getOnlineExamId() {
        return mOnlineExamId;
    }

    public Type getType() {
        return mType;
    }

    /**
     * False both for OFFLINE and when no type was set.
     */
    public boolean isOnline(){
        return mType == Type.ONLINE;
    }

    public OnlineExamDetail getOnlineExamDetail() {
        return mOnlineExamDetail;
    }

    /**
     * Builder
     */
    public static class Builder {

        private String mOnlineExamId;
        private Type mType;
        private OnlineExamDetail mOnlineExamDetail;
        private List<PluginConfigItem> mAiConfigs;

        /**
         * Copies the three values by reference, so a built config shares its OnlineExamDetail
         * object with the builder and its caller.
         */
        private void apply(OnlinePrepareConfig config) {
            config.mOnlineExamId = this.mOnlineExamId;
            config.mType = this.mType;
            config.mOnlineExamDetail = this.mOnlineExamDetail;
        }

        /**
         * 设置在线考试 Id.
         */
        public Builder setOnlineExamId(String onlineExamId) {
            this.mOnlineExamId = onlineExamId;
            return this;
        }

        public Builder setType(Type type){
            this.mType = type;
            return this;
        }

        public Builder setOnlineExamDetail(OnlineExamDetail onlineExamDetail){
            this.mOnlineExamDetail = onlineExamDetail;
            return this;
        }
        public Builder setAiConfigs(List<PluginConfigItem> aiConfigs) {
            this.mAiConfigs = aiConfigs;
            return this;
        }

        /**
         * Each call returns a new config, so later setter calls on the builder do not change
         * configs already built.
         */
        public OnlinePrepareConfig build() {
            OnlinePrepareConfig onlinePrepareConfig = new OnlinePrepareConfig();

            apply(onlinePrepareConfig);

            return onlinePrepareConfig;
        }
    }

}
