/*
 * Carries the settings of the answering title bar: the session id, back-button text, warning event
 * name, time thresholds and two feature flags. Instances are made only through the nested Builder,
 * which copies its fields into a new object on build. The class is Serializable so that it can
 * travel in fragment arguments. Unset builder fields leave null strings and time and false flags.
 */
package com.nd.ele.android.exp.core.extra.titlebar;

import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;

import java.io.Serializable;

public class ResponseTitleBarConfig implements Serializable {
    /**
     * The upload tasks and upload events handled by the title bar are filtered by this id.
     */
    private String mSessionId;
    private String mBackBtnText;
    private String mEndTimeWarnEvent;
    /**
     * Holds both thresholds used by the end-time warning: the remaining time below which it fires
     * and the total answer time it requires.
     */
    private PluginConfigExerciseTime mTime;
    private boolean dismissSubmitPaperBtn;
    private boolean pagingEnabled;

    public boolean isDismissSubmitPaperBtn() {
        return dismissSubmitPaperBtn;
    }

    public boolean isPagingEnabled() {
        return pagingEnabled;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public String getBackBtnText() {
        return mBackBtnText;
    }

    public String getEndTimeWarnEvent() {
        return mEndTimeWarnEvent;
    }

    public PluginConfigExerciseTime getTime() {
        return mTime;
    }

    /**
     * Setters return the builder for chaining, and a builder can be reused, because every build
     * copies its current values into a fresh config.
     */
    public static class Builder {
        private String mSessionId;
        private String mBackBtnText;
        private String mEndTimeWarnEvent;
        private PluginConfigExerciseTime mTime;
        private boolean dismissSubmitPaperBtn;
        private boolean pagingEnabled;

        /**
         * Writes into the private fields of the outer class directly, which works because Builder
         * is nested, so the config needs no setters.
         */
        private void applyConfig(ResponseTitleBarConfig config) {
            config.mSessionId = mSessionId;
            config.mBackBtnText = mBackBtnText;
            config.mEndTimeWarnEvent = mEndTimeWarnEvent;
            config.mTime = mTime;
            config.dismissSubmitPaperBtn = dismissSubmitPaperBtn;
            config.pagingEnabled = pagingEnabled;
        }

        public Builder setDismissSubmitPaperBtn(boolean dismissSubmitPaperBtn) {
            this.dismissSubmitPaperBtn = dismissSubmitPaperBtn;
            return this;
        }

        public Builder setPagingEnabled(boolean pagingEnabled) {
            this.pagingEnabled = pagingEnabled;
            return this;
        }

        public Builder setSessionId(String mSessionId) {
            this.mSessionId = mSessionId;
            return this;
        }

        public Builder setBackBtnText(String mBackBtnText) {
            this.mBackBtnText = mBackBtnText;
            return this;
        }

        public Builder setEndTimeWarnEvent(String mEndTimeWarnEvent) {
            this.mEndTimeWarnEvent = mEndTimeWarnEvent;
            return this;
        }

        public Builder setTime(PluginConfigExerciseTime mTime) {
            this.mTime = mTime;
            return this;
        }

        /**
         * Each call returns a new, independent config; later setter calls on the builder do not
         * change configs that were already built.
         */
        public ResponseTitleBarConfig build() {
            ResponseTitleBarConfig config = new ResponseTitleBarConfig();
            applyConfig(config);
            return config;
        }
    }
}
