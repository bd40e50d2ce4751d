/*
 * Holds the on/off switches for the floating button menu of the paper player: answer card,
 * description, submit-paper, feedback, QA and mark buttons, plus string parameters for the QA
 * entry. Instances come either from the Builder in code or from JSON through Jackson, which maps
 * the snake_case keys in the @JsonProperty annotations onto the private fields using the public
 * no-arg constructor. The two paths differ for the mark flag: the Builder defaults it to true,
 * while a JSON object without show_mark leaves it false.
 */
package com.nd.ele.android.exp.core.player.paper;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.Map;

public final class ExpFloatBtnConfig implements Serializable {
    @JsonProperty("dismiss_answer_card")
    private boolean mDismissAnswerCard;
    @JsonProperty("dismiss_description")
    private boolean mDismissDescription;
    @JsonProperty("dismiss_submit_paper")
    private boolean mDismissSubmitPaper;
    /**
     * 显示反馈按钮
     */
    @JsonProperty("show_feedback")
    private boolean mShowFeedback;
    /**
     * 显示问答按钮
     */
    @JsonProperty("show_qa")
    private boolean mShowQa;
    /**
     * Kept by reference and returned as is by getQaParam; null when neither the builder nor JSON
     * supplied it.
     */
    @JsonProperty("qa_param")
    private Map<String, String> mQaParam;

    /**
     * 显示标记按钮
     */
    @JsonProperty("show_mark")
    private boolean mShowMark;

    public ExpFloatBtnConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public boolean isDismissAnswerCard() {
        return mDismissAnswerCard;
    }

    public boolean isDismissDescription() {
        return mDismissDescription;
    }

    public boolean isDismissSubmitPaper() {
        return mDismissSubmitPaper;
    }

    public boolean isShowFeedback() {
        return mShowFeedback;
    }

    public boolean isShowQa() {
        return mShowQa;
    }

    public Map<String, String> getQaParam() {
        return mQaParam;
    }

    public boolean isShowMark() {
        return mShowMark;
    }

    public static class Builder {
        /**
         * 不显示答题卡
         */
        private boolean mDismissAnswerCard;
        /**
         * 不显示试卷描述
         */
        private boolean mDismissDescription;
        /**
         * 不显示提交试卷按钮
         */
        private boolean mDismissSubmitPaper;
        private boolean mShowFeedback;
        private boolean mShowQa;
        /**
         * The only builder default that is true, so a config built with no setters, such as the
         * lazy default in ExpCoreConfig, shows the mark button.
         */
        private boolean mShowMark = true;

        private Map<String, String> mQaParam;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public Builder setDismissAnswerCard(boolean dismissAnswerCard) {
            this.mDismissAnswerCard = dismissAnswerCard;
            return this;
        }

        public Builder setDismissDescription(boolean dismissDescription) {
            this.mDismissDescription = dismissDescription;
            return this;
        }

        public Builder setDismissSubmitPaper(boolean dismissSubmitPaper) {
            this.mDismissSubmitPaper = dismissSubmitPaper;
            return this;
        }

        public Builder setShowFeedback(boolean showFeedback) {
            this.mShowFeedback = showFeedback;
            return this;
        }

        public Builder setShowQa(boolean showQa) {
            this.mShowQa = showQa;
            return this;
        }

        public Builder setQaParam(Map<String, String> qaParam) {
            this.mQaParam = qaParam;
            return this;
        }

        public Builder setShowMark(boolean showMark) {
            this.mShowMark = showMark;
            return this;
        }

        /**
         * Copies each builder field into a new instance; the QA map is shared, not copied, so
         * changing it after build changes every config built from it.
         */
        public ExpFloatBtnConfig build() {
            ExpFloatBtnConfig config = new ExpFloatBtnConfig();

            config.mDismissAnswerCard = mDismissAnswerCard;
            config.mDismissDescription = mDismissDescription;
            config.mDismissSubmitPaper = mDismissSubmitPaper;
            config.mShowFeedback = mShowFeedback;
            config.mShowQa = mShowQa;
            config.mQaParam = mQaParam;
            config.mShowMark = mShowMark;

            return config;
        }
    }
}
