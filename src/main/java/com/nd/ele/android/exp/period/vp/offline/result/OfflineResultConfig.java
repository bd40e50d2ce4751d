package com.nd.ele.android.exp.period.vp.offline.result;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 测验结果页所需跳转参数
 * Data model include data for OfflineResultActivity
 */
public class OfflineResultConfig implements Serializable {
    /** 测验名称 */
    private String mExamName;
    /** 测验分数 */
    private float mScore;
    /** 是否及格 */
    private boolean mPassed;

    /**
     * A no-arg constructor is kept so the Builder can create the instance and then fill its
     * private fields.
     */
    public OfflineResultConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builder 类
     * Builder helper class for building {@link OfflineResultConfig}
     */
    public static class Builder {

        private String mExamName;
        private float mScore;
        private boolean mPassed;

        /**
         * 构造方法
         * Constructor
         */
        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * The builder's current values are copied into the model; anything not set keeps its
         * default, which is a null name, a score of 0 and not passed.
         */
        private void apply(OfflineResultConfig model) {
            model.mExamName = this.mExamName;
            model.mScore = this.mScore;
            model.mPassed = this.mPassed;
        }

        /**
         * 设置测验名称
         *
         * @param examName 测验名称
         * @return Builder instance
         */
        public Builder setExamName(String examName) {
            mExamName = examName;
            return this;
        }

        /**
         * 设置分数
         *
         * @param score 测验分数
         * @return Builder instance
         */
        public Builder setScore(float score) {
            mScore = score;
            return this;
        }

        /**
         * 设置是否及格
         *
         * @param passed 测验是否及格
         * @return Builder instance
         */
        public Builder setPassed(boolean passed) {
            mPassed = passed;
            return this;
        }

        /**
         * 根据参数建造 OfflineResultConfig 实例模型
         *
         * @return OfflineResultConfig
         */
        public OfflineResultConfig build() {
            // Each build call returns a fresh instance, so one builder can produce several
            // independent configs.
            OfflineResultConfig model = new OfflineResultConfig();
            apply(model);
            return model;
        }
    }

    /**
     * 获取测验名称
     * Get exam name
     *
     * @return exam name
     */
    public String getExamName() {
        return mExamName;
    }

    /**
     * 获取分数
     * Get exam score
     *
     * @return exam score
     */
    public float getScore() {
        // The raw float is returned here; rounding for display happens only in the result page.
        return mScore;
    }

    /**
     * 获取是否及格
     * get exam is pass or not
     *
     * @return true pass , false no pass
     */
    public boolean isPassed() {
        // This flag is used on its own to pick both the label and the colour; it is not derived
        // from the score.
        return mPassed;
    }
}
