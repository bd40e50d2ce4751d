/*
 * Holds the settings for an exam answering container, either read from JSON through the Jackson
 * keys on the first group of fields or assembled with the nested Builder, whose build creates an
 * empty instance and copies every Builder field into it through applyConfig. The class has no
 * setters, so after creation its values come only from deserialization or the Builder. The
 * presenter in this package reads these getters and passes most of them on into an ExpCoreConfig.
 * Defaults depend on the creation path: a Jackson-made instance starts from the field initializers
 * below, while a built one takes the Builder's initial values, which differ for the problem type.
 */
package com.nd.ele.android.exp.core.container.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.ele.android.exp.data.model.ContinuePrepare;
import com.nd.ele.android.exp.data.model.Prepare;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 考试传题容器配置信息
 */
public final class StandardResponseContainerConfig implements Serializable {
    /**
     * The key in each annotation is what a JSON payload must use, so renaming a Java field does
     * not change its JSON key.
     */
    @JsonProperty("session_id")
    private String mSessionId;

    /**
     * Holds a class reference, not an instance, and the presenter hands it unchanged to
     * ExpCoreConfig; a null here is passed along as null.
     */
    @JsonProperty("drama_director_class")
    private Class<? extends BaseDramaDirector> mDramaDirectorClass;

    /**
     * When true, the presenter sets up and updates server time through ServerTimeUtils before
     * showing the paper player; when false, the player is shown at once.
     */
    @JsonProperty("is_title_show_timer")
    private boolean mIsTitleShowTimer;

    @JsonProperty("press_back_is_submit")
    private boolean mPressBackIsSubmit;

    @JsonProperty("open_answer_dispatcher")
    private boolean mOpenAnswerDispatcher;

    @JsonProperty("response_describe")
    private String mResponseDescribe;

    @JsonProperty("result_cmp")
    private String mResultCmp;

    /**
     * The presenter takes the paper parts from this object first and reads the continue-prepare
     * value below only when this one is null.
     */
    @JsonProperty("prepare")
    private Prepare mPrepare;

    @JsonProperty("continue_prepare")
    private ContinuePrepare mContinuePrepare;

    @JsonProperty("float_btn_config")
    private ExpFloatBtnConfig mFloatBtnConfig;

    @JsonProperty("exam_name")
    private String mExamName;

    /**
     * Defaults to 0 when Jackson builds the object without a problem_type key, but the Builder
     * starts from 1, so the two paths disagree when the caller never sets it; the presenter treats
     * 1 specially for right-to-left paging.
     */
    @JsonProperty("problem_type")
    private int mProblemType;

    @JsonProperty("submit_paper_success_sdp_event")
    private String mSubmitPaperSuccessSdpEvent;

    @JsonProperty("exit_sdp_event")
    private String mExitSdpEvent;

    /**
     * Initialized to true so a JSON payload that omits the key still allows automatic page change,
     * because these initializers run in the no-arg constructor before any present keys are filled
     * in.
     */
    @JsonProperty("is_can_auto_change_page")
    private boolean mIsCanAutoChangePage = true;

    @JsonProperty("is_show_next_btn")
    private boolean mIsShowNextBtn = false;

    /**
     * The presenter can still switch paging off at display time for an online exam of problem type
     * 1 in a right-to-left layout, whatever this value holds.
     */
    @JsonProperty("paging_enable")
    private boolean mPagingEnable = true;

    @JsonProperty("is_all_done_submit_no_confirm")
    private boolean mIsAllDoneSubmitNoConfirm;

    @JsonProperty("is_show_floating_btn")
    private boolean mIsShowFloatingBtn = true;

    @JsonProperty("exit_dialog_content")
    private String mExitDialogContent;

    @JsonProperty("is_mark_cando")
    private boolean mIsMarkCando;

    @JsonProperty("dismiss_answer_card")
    private boolean mDismissAnswerCard;

    /**
     * This field and the ones after it carry no JSON key, and the shown code sets them only
     * through Builder.applyConfig.
     */
    private SubmitConfig mSubmitConfig;

    private int mResultShowMode;

    private boolean mIsOnlineExam;

    private String mSubmitEvent;

    private String mEndTimeWarnEvent;

    /**
     * Exposed through getExerciseTime rather than through a getter named after the field.
     */
    private PluginConfigExerciseTime mTime;

    /**
     * Stays 0 when the Builder never sets it, and the presenter passes it straight to
     * ExpCoreConfig without checks.
     */
    private int mSaveAnswerIntervalTime;

    private String mUserPaperAnswerId;

    private String mPeriodicExamId;

    private boolean mIsDelayUpload;

    public StandardResponseContainerConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getSessionId() {
        return mSessionId;
    }

    public Class<? extends BaseDramaDirector> getDramaDirectorClass() {
        return mDramaDirectorClass;
    }

    public boolean isTitleShowTimer() {
        return mIsTitleShowTimer;
    }

    public boolean isPressBackIsSubmit() {
        return mPressBackIsSubmit;
    }

    public boolean isOpenAnswerDispatcher() {
        return mOpenAnswerDispatcher;
    }

    public String getResponseDescribe() {
        return mResponseDescribe;
    }

    public String getResultCmp() {
        return mResultCmp;
    }

    public Prepare getPrepare() {
        return mPrepare;
    }

    public ContinuePrepare getContinuePrepare() {
        return mContinuePrepare;
    }

    public ExpFloatBtnConfig getFloatBtnConfig() {
        return mFloatBtnConfig;
    }

    public String getExamName() {
        return mExamName;
    }

    public int getProblemType() {
        return mProblemType;
    }

    public String getSubmitPaperSuccessSdpEvent() {
        return mSubmitPaperSuccessSdpEvent;
    }

    public String getExitSdpEvent() {
        return mExitSdpEvent;
    }

    public boolean getIsCanAutoChangePage() {
        return mIsCanAutoChangePage;
    }

    public boolean isShowNextBtn() {
        return mIsShowNextBtn;
    }

    /**
     * Returns only the stored value; the effective paging setting is decided later by the
     * presenter, which may turn it off.
     */
    public boolean getPagingEnable() {
        return mPagingEnable;
    }

    public boolean isAllDoneSubmitNoConfirm() {
        return mIsAllDoneSubmitNoConfirm;
    }

    public boolean isShowFloatingBtn() {
        return mIsShowFloatingBtn;
    }

    public String getExitDialogContent() {
        return mExitDialogContent;
    }

    public boolean isMarkCando() {
        return mIsMarkCando;
    }

    public boolean isDismissAnswerCard() {
        return mDismissAnswerCard;
    }

    public boolean isOnlineExam() {
        return mIsOnlineExam;
    }

    public int getResultShowMode() {
        return mResultShowMode;
    }

    public SubmitConfig getSubmitConfig() {
        return mSubmitConfig;
    }

    public String getSubmitEvent() {
        return mSubmitEvent;
    }

    public String getEndTimeWarnEvent() {
        return mEndTimeWarnEvent;
    }

    /**
     * Returns the value held in mTime, as set by Builder.setExerciseTime.
     */
    public PluginConfigExerciseTime getExerciseTime() {
        return mTime;
    }

    public int getSaveAnswerIntervalTime() {
        return mSaveAnswerIntervalTime;
    }

    public String getUserPaperAnswerId() {
        return mUserPaperAnswerId;
    }

    public String getPeriodicExamId() {
        return mPeriodicExamId;
    }

    public boolean isDelayUpload() {
        return mIsDelayUpload;
    }

    @Override
    public String toString() {
        return "StandardResponseContainerConfig{" +
                "mSessionId='" + mSessionId + '\'' +
                ", mIsTitleShowTimer=" + mIsTitleShowTimer +
                ", mDramaDirectorClass=" + mDramaDirectorClass +
                ", mPressBackIsSubmit=" + mPressBackIsSubmit +
                ", mOpenAnswerDispatcher=" + mOpenAnswerDispatcher +
                ", mResponseDescribe='" + mResponseDescribe + '\'' +
                ", mResultCmp='" + mResultCmp + '\'' +
                ", mPrepare=" + mPrepare +
                ", mContinuePrepare=" + mContinuePrepare +
                ", mFloatBtnConfig=" + mFloatBtnConfig +
                ", mExamName='" + mExamName + '\'' +
                ", mProblemType=" + mProblemType +
                ", mSubmitPaperSuccessSdpEvent='" + mSubmitPaperSuccessSdpEvent + '\'' +
                ", mExitSdpEvent='" + mExitSdpEvent + '\'' +
                '}';
    }

    /**
     * Collects values through chained setters, each storing one field and returning this builder,
     * so a later call to the same setter replaces the earlier value. The builder keeps its state
     * after build, so it can be reused, and each build returns a new config that shares object
     * references such as Prepare or SubmitConfig with the builder instead of copying them.
     */
    public static class Builder {
        private String mSessionId;

        private Class<? extends BaseDramaDirector> mDramaDirectorClass;

        private boolean mIsTitleShowTimer;

        private boolean mPressBackIsSubmit;

        private boolean mOpenAnswerDispatcher;

        private String mResponseDescribe;

        private String mResultCmp;

        private Prepare mPrepare;

        private ContinuePrepare mContinuePrepare;

        private ExpFloatBtnConfig mFloatBtnConfig;

        private String mExamName;

        /**
         * Starts at 1, unlike the config field's implicit 0, so a built config without
         * setProblemType reports 1; in a right-to-left online exam that value makes the presenter
         * turn paging off.
         */
        private int mProblemType = 1;

        private String mSubmitPaperSuccessSdpEvent;

        private String mExitSdpEvent;

        /**
         * These initial values match the config's own field initializers, so both creation paths
         * agree on them.
         */
        private boolean mIsCanAutoChangePage = true;

        private boolean mIsShowNextBtn = false;

        private boolean mPagingEnable = true;

        private boolean mIsAllDoneSubmitNoConfirm;

        private boolean mIsShowFloatingBtn = true;

        private String mExitDialogContent;

        private boolean mIsMarkCando;

        private boolean mDismissAnswerCard;

        private boolean mIsOnlineExam;

        private int mResultShowMode;

        private SubmitConfig mSubmitConfig;

        private String mSubmitEvent;

        private String mEndTimeWarnEvent;

        private PluginConfigExerciseTime mTime;

        private int mSaveAnswerIntervalTime;

        private String mUserPaperAnswerId;

        private String mPeriodicExamId;

        private boolean mIsDelayUpload;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Copies every builder field onto the given config by plain assignment, so objects are
         * shared by reference. A new field must be added both to the Builder fields and here, or a
         * built config keeps the class default for it.
         */
        private void applyConfig(StandardResponseContainerConfig config) {
            config.mSessionId = mSessionId;
            config.mDramaDirectorClass = mDramaDirectorClass;
            config.mIsTitleShowTimer = mIsTitleShowTimer;
            config.mOpenAnswerDispatcher = mOpenAnswerDispatcher;
            config.mResponseDescribe = mResponseDescribe;
            config.mPressBackIsSubmit = mPressBackIsSubmit;
            config.mResultCmp = mResultCmp;
            config.mPrepare = mPrepare;
            config.mContinuePrepare = mContinuePrepare;
            config.mFloatBtnConfig = mFloatBtnConfig;
            config.mExamName = mExamName;
            config.mProblemType = mProblemType;
            config.mSubmitPaperSuccessSdpEvent = mSubmitPaperSuccessSdpEvent;
            config.mExitSdpEvent = mExitSdpEvent;
            config.mIsCanAutoChangePage = mIsCanAutoChangePage;
            config.mIsShowNextBtn = mIsShowNextBtn;
            config.mPagingEnable = mPagingEnable;
            config.mIsAllDoneSubmitNoConfirm = mIsAllDoneSubmitNoConfirm;
            config.mIsShowFloatingBtn = mIsShowFloatingBtn;
            config.mExitDialogContent = mExitDialogContent;
            config.mIsMarkCando = mIsMarkCando;
            config.mDismissAnswerCard = mDismissAnswerCard;
            config.mIsOnlineExam = mIsOnlineExam;
            config.mResultShowMode = mResultShowMode;
            config.mSubmitConfig = mSubmitConfig;
            config.mSubmitEvent = mSubmitEvent;
            config.mEndTimeWarnEvent = mEndTimeWarnEvent;
            config.mTime = mTime;
            config.mSaveAnswerIntervalTime = mSaveAnswerIntervalTime;
            config.mUserPaperAnswerId = mUserPaperAnswerId;
            config.mPeriodicExamId = mPeriodicExamId;
            config.mIsDelayUpload = mIsDelayUpload;
        }

        /**
         * No range check is made, and the presenter passes the value to ExpCoreConfig as the
         * result mode.
         */
        public Builder setResultShowMode(int resultShowMode) {
            mResultShowMode = resultShowMode;
            return this;
        }

        public Builder setIsOnlineExam(boolean isOnlineExam) {
            mIsOnlineExam = isOnlineExam;
            return this;
        }

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setDramaDirectorClass(Class<? extends BaseDramaDirector> dramaDirectorClass) {
            mDramaDirectorClass = dramaDirectorClass;
            return this;
        }

        public Builder setTitleShowTimer(boolean titleShowTimer) {
            mIsTitleShowTimer = titleShowTimer;
            return this;
        }

        public Builder setPressBackIsSubmit(boolean pressBackIsSubmit) {
            mPressBackIsSubmit = pressBackIsSubmit;
            return this;
        }

        public Builder setOpenAnswerDispatcher(boolean openAnswerDispatcher) {
            mOpenAnswerDispatcher = openAnswerDispatcher;
            return this;
        }

        public Builder setResponseDescribe(String responseDescribe) {
            mResponseDescribe = responseDescribe;
            return this;
        }

        public Builder setResultCmp(String resultCmp) {
            mResultCmp = resultCmp;
            return this;
        }

        public Builder setPrepare(Prepare prepare) {
            mPrepare = prepare;
            return this;
        }

        public Builder setContinuePrepare(ContinuePrepare continuePrepare) {
            mContinuePrepare = continuePrepare;
            return this;
        }

        public Builder setFloatBtnConfig(ExpFloatBtnConfig floatBtnConfig) {
            mFloatBtnConfig = floatBtnConfig;
            return this;
        }

        public Builder setExamName(String examName) {
            mExamName = examName;
            return this;
        }

        public Builder setProblemType(int problemType) {
            mProblemType = problemType;
            return this;
        }

        public Builder setSubmitPaperSuccessSdpEvent(String submitPaperSuccessSdpEvent) {
            mSubmitPaperSuccessSdpEvent = submitPaperSuccessSdpEvent;
            return this;
        }

        public Builder setExitSdpEvent(String exitSdpEvent) {
            mExitSdpEvent = exitSdpEvent;
            return this;
        }

        public Builder setIsCanAutoChangePage(boolean isCanAutoChangePage) {
            mIsCanAutoChangePage = isCanAutoChangePage;
            return this;
        }

        public Builder setIsShowNextBtn(boolean isShowNextBtn) {
            mIsShowNextBtn = isShowNextBtn;
            return this;
        }

        public Builder setPagingEnable(boolean pagingEnable) {
            mPagingEnable = pagingEnable;
            return this;
        }

        public Builder setIsAllDoneSubmitNoConfirm(boolean isAllDoneSubmitNoConfirm) {
            mIsAllDoneSubmitNoConfirm = isAllDoneSubmitNoConfirm;
            return this;
        }

        public Builder setShowFloatingBtn(boolean showFloatingBtn) {
            mIsShowFloatingBtn = showFloatingBtn;
            return this;
        }

        public Builder setExitDialogContent(String content) {
            mExitDialogContent = content;
            return this;
        }

        public Builder setIsMarkCando(boolean isMarkCando) {
            mIsMarkCando = isMarkCando;
            return this;
        }

        public Builder setDismissAnswerCard(boolean dismissAnswerCard) {
            mDismissAnswerCard = dismissAnswerCard;
            return this;
        }

        public Builder setSubmitConfig(SubmitConfig submitConfig) {
            mSubmitConfig = submitConfig;
            return this;
        }

        public Builder setSubmitEvent(String event) {
            mSubmitEvent = event;
            return this;
        }

        /**
         * The parameter has the same name as the field, so the this qualifier is required; without
         * it the assignment would write the parameter to itself and leave the field null.
         */
        public Builder setEndTimeWarnEvent(String mEndTimeWarnEvent) {
            this.mEndTimeWarnEvent = mEndTimeWarnEvent;
            return this;
        }

        /**
         * Same shadowing as above: this.mTime is the builder field that applyConfig copies into
         * the config's mTime.
         */
        public Builder setExerciseTime(PluginConfigExerciseTime mTime) {
            this.mTime = mTime;
            return this;
        }

        /**
         * Stored as given, with 0 kept when this setter is never called.
         */
        public Builder setSaveAnswerIntervalTime(int interval) {
            mSaveAnswerIntervalTime = interval;
            return this;
        }

        public Builder setUserPaperAnswerId(String userPaperAnswerId) {
            mUserPaperAnswerId = userPaperAnswerId;
            return this;
        }

        public Builder setPeriodicExamId(String periodicExamId) {
            mPeriodicExamId = periodicExamId;
            return this;
        }

        public Builder setIsDelayUpload(boolean isDelayUpload) {
            mIsDelayUpload = isDelayUpload;
            return this;
        }

        /**
         * Creates the config through its public no-arg constructor and fills it in one step, so
         * the returned instance is complete before any caller can see it.
         */
        public StandardResponseContainerConfig build() {
            StandardResponseContainerConfig config = new StandardResponseContainerConfig();
            applyConfig(config);
            return config;
        }
    }
}
