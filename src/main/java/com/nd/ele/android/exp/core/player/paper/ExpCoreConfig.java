/*
 * Carries the settings for one paper player session: the paper parts to show, session and exam
 * ids, timing values, submit rules and many display switches. Values are meant to be set on the
 * nested Builder, which holds its own defaults. Its build() creates a fresh config and copies
 * every builder field into it through applyConfig, so the outer class's own field initializers
 * never survive into a built config. After build, getters return stored values unchanged except
 * getFloatBtnConfig, which fills in a default on first read. Only the location question id, the
 * user paper answer id and the mark flag can be changed on a built instance.
 */
package com.nd.ele.android.exp.core.player.paper;

import com.nd.ele.android.exp.core.data.director.BaseDramaDirector;
import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.data.model.SubmitConfig;
import com.nd.ele.android.exp.data.model.Paper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.raizlabs.android.dbflow.annotation.NotNull;

import java.io.Serializable;
import java.util.List;

public final class ExpCoreConfig implements Serializable {

    private String mSessionId;
    private String mResponseDescribe;

    /**
     * Int codes for submit-answer button visibility. As an inner, non-static class, an instance
     * would need an enclosing ExpCoreConfig, but its compile-time constants are read through the
     * class name without one.
     */
    public class SubmitAnswerBtnType {
        /**
         * 不显示提交答案按钮
         */
        public static final int NONE = 0;
        /**
         * 显示所有的提交答案按钮
         */
        public static final int ALL = 1;
        /**
         * 除了单选题之外的所有题目都显示提交按钮
         */
        public static final int EXCEPT_SINGLE_CHOICE = 2;

        public SubmitAnswerBtnType() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    /**
     * Stored by reference from the builder, so the list handed to Builder.setPaperParts is the
     * same object read here, and later changes to that list show through.
     */
    private List<Paper.Part> mPaperParts;
    private boolean mPagingEnable;
    private int mProblemType;
    private long mNextQuizDelayMs;
    private boolean mIsStartRemoteTimer;
    private boolean mIsAllDoneSubmitNoConfirm;
    private Class<? extends BaseDramaDirector> mDramaDirectorClass;
    private boolean mShowPositionIndicator;
    private boolean mBlankRightResultAndAutoNext;
    private boolean mNotAllowSubmitUndoQuiz;
    private long mSubmitSuccessDelayMs;
    private boolean mIsShowAddWrongSetBtn;
    private boolean mOpenAnswerDispatcher;
    private boolean mIsShowFloatingBtn;
    private ExpFloatBtnConfig mFloatBtnConfig;
    private String mLocationQuestionId;
    private String mExamName;
    /**
     * These two initializers only take effect on a config made directly with the constructor;
     * build() overwrites both with the builder's values, whose defaults match.
     */
    private boolean mCanAutoChangePage = true;
    private boolean mIsShowNextBtn = false;
    private boolean mIsDismissBottomScrollArrowhead;
    private boolean mIsDismissCompositeSeparate;
    /**
     * Boxed so it can be null, meaning no choice was set on the builder; isShowQuestionScore
     * returns it as is, so callers must check for null before unboxing or they get a
     * NullPointerException.
     */
    private Boolean mIsShowQuestionScore;
    /**
     * Separate from the floating button config's own dismiss-answer-card flag; the two are set and
     * read independently.
     */
    private boolean mDismissAnswerCard;
    private int mResultMode;
    private SubmitConfig mSubmitConfig;
    private String mEndTimeWarnEvent;
    private String mSubmitEvent;
    private int mSaveAnswerIntervalTime;
    /**
     * 考试答题ID
     */
    private String mUserPaperAnswerId;
    /**
     * 周期性考试ID
     */
    private String mPeriodicExamId;
    private PluginConfigExerciseTime mTime;
    /**
     * 延迟上传答案配置属性
     */
    private boolean mIsDelayUpload;
    /**
     * Set by the builder, which defaults it to true, and unlike most fields also changeable after
     * build through setIsMarkCando.
     */
    private boolean mIsMarkCando;

    /**
     * Public, so a config can exist without the Builder; such an instance holds Java defaults
     * (false, 0, null) plus the two initializers above, not Builder defaults such as paging
     * enabled, remote timer started, mark enabled and a next-quiz delay of 500.
     */
    public ExpCoreConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getSessionId() {
        return mSessionId;
    }

    public List<Paper.Part> getPaperParts() {
        return mPaperParts;
    }

    public boolean isPagingEnable() {
        return mPagingEnable;
    }

    public int getProblemType() {
        return mProblemType;
    }

    public long getNextQuizDelayMs() {
        return mNextQuizDelayMs;
    }

    public boolean isStartRemoteTimer() {
        return mIsStartRemoteTimer;
    }

    public boolean isAllDoneSubmitNoConfirm() {
        return mIsAllDoneSubmitNoConfirm;
    }

    public Class<? extends BaseDramaDirector> getDramaDirectorClass() {
        return mDramaDirectorClass;
    }

    public boolean isShowPositionIndicator() {
        return mShowPositionIndicator;
    }

    public boolean isBlankRightResultAndAutoNext() {
        return mBlankRightResultAndAutoNext;
    }

    public boolean isNotAllowSubmitUndoQuiz() {
        return mNotAllowSubmitUndoQuiz;
    }

    public long getSubmitSuccessDelayMs() {
        return mSubmitSuccessDelayMs;
    }

    public boolean isShowAddWrongSetBtn() {
        return mIsShowAddWrongSetBtn;
    }

    public boolean isOpenAnswerDispatcher() {
        return mOpenAnswerDispatcher;
    }

    public boolean isShowFloatingBtn() {
        return mIsShowFloatingBtn;
    }

    public String getResponseDescribe() {
        return mResponseDescribe;
    }

    @NotNull
    public ExpFloatBtnConfig getFloatBtnConfig() {
        // Lazy default: when no float button config was given to the builder, the first call
        // builds one with Builder defaults (mark shown, everything else off, no QA params) and
        // caches it in the field, so later calls return that same instance and the result is never
        // null.
        if (mFloatBtnConfig == null) {
            mFloatBtnConfig = new ExpFloatBtnConfig.Builder().build();
        }
        return mFloatBtnConfig;
    }

    /**
     * Lets the target question be changed on a built config without building a new one.
     */
    public void setLocationQuestionId(String locationQuestionId) {
        this.mLocationQuestionId = locationQuestionId;
    }

    public String getLocationQuestionId() {
        return mLocationQuestionId;
    }

    public String getExamName() {
        return mExamName;
    }

    public boolean isCanAutoChangePage() {
        return mCanAutoChangePage;
    }

    public boolean isShowNextBtn() {
        return mIsShowNextBtn;
    }

    public boolean isDismissBottomScrollArrowhead() {
        return mIsDismissBottomScrollArrowhead;
    }

    public boolean isDismissCompositeSeparate() {
        return mIsDismissCompositeSeparate;
    }

    public boolean isMarkCando() {
        return mIsMarkCando;
    }

    public Boolean isShowQuestionScore() {
        return mIsShowQuestionScore;
    }

    /**
     * Fluent like the builder setters, returning this so calls can chain on a built config.
     */
    public ExpCoreConfig setIsMarkCando(boolean isMarkCando) {
        this.mIsMarkCando = isMarkCando;
        return this;
    }

    public SubmitConfig getSubmitConfig() {
        return mSubmitConfig;
    }

    public boolean isDismissAnswerCard() {
        return mDismissAnswerCard;
    }

    public int getResultMode() {
        return mResultMode;
    }

    public String getSubmitEvent() {
        return mSubmitEvent;
    }

    public String getEndTimeWarnEvent() {
        return mEndTimeWarnEvent;
    }

    public PluginConfigExerciseTime getExerciseTime() {
        return mTime;
    }

    public int getSaveAnswerIntervalTime() {
        return mSaveAnswerIntervalTime;
    }

    public String getUserPaperAnswerId() {
        return mUserPaperAnswerId;
    }

    /**
     * Changes the answer id on an existing config, so any code holding the same instance sees the
     * new value.
     */
    public void setUserPaperAnswerId(String userPaperAnswerId) {
        this.mUserPaperAnswerId = userPaperAnswerId;
    }

    public String getPeriodicExamId() {
        return mPeriodicExamId;
    }

    public boolean isDelayUpload() {
        return mIsDelayUpload;
    }

    /**
     * Collects settings and turns them into configs. Defaults that differ from Java's: paging
     * enabled, next-quiz delay 500, remote timer started, auto page change on, mark on. A builder
     * can be reused; each build() makes a new config, but object values such as the part list,
     * float button config, submit config and exercise time are shared by every config it builds.
     */
    public static class Builder {
        private String mSessionId;
        private List<Paper.Part> mPaperParts;
        private boolean mPagingEnable = true;
        private int mProblemType;
        private long mNextQuizDelayMs = 500;
        private boolean mIsStartRemoteTimer = true;
        private boolean mIsAllDoneSubmitNoConfirm;
        private Class<? extends BaseDramaDirector> mDramaDirectorClass;
        private boolean mShowPositionIndicator;
        private boolean mBlankRightResultAndAutoNext;
        private boolean mNotAllowSubmitUndoQuiz;
        private long mSubmitSuccessDelayMs;
        private boolean mIsShowAddWrongSetBtn;
        private boolean mOpenAnswerDispatcher;
        private boolean mIsShowFloatingBtn;
        private String mResponseDescribe;
        private ExpFloatBtnConfig mFloatBtnConfig;
        private String mLocationQuestionId;
        private String mExamName;
        private boolean mCanAutoChangePage = true;
        private boolean mIsShowNextBtn = false;
        private boolean mIsDismissBottomScrollArrowhead;
        private boolean mIsDismissCompositeSeparate;
        private boolean mIsMarkCando = true;
        private Boolean mIsShowQuestionScore;
        private boolean mDismissAnswerCard;
        private int mResultMode;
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
         * Copies all 35 fields one by one; a field added to both classes must also be added here,
         * or built configs keep that field's Java default.
         */
        private void applyConfig(ExpCoreConfig config) {
            config.mSessionId = mSessionId;
            config.mPaperParts = mPaperParts;
            config.mPagingEnable = mPagingEnable;
            config.mProblemType = mProblemType;
            config.mNextQuizDelayMs = mNextQuizDelayMs;
            config.mIsStartRemoteTimer = mIsStartRemoteTimer;
            config.mIsAllDoneSubmitNoConfirm = mIsAllDoneSubmitNoConfirm;
            config.mDramaDirectorClass = mDramaDirectorClass;
            config.mShowPositionIndicator = mShowPositionIndicator;
            config.mBlankRightResultAndAutoNext = mBlankRightResultAndAutoNext;
            config.mNotAllowSubmitUndoQuiz = mNotAllowSubmitUndoQuiz;
            config.mSubmitSuccessDelayMs = mSubmitSuccessDelayMs;
            config.mIsShowAddWrongSetBtn = mIsShowAddWrongSetBtn;
            config.mOpenAnswerDispatcher = mOpenAnswerDispatcher;
            config.mIsShowFloatingBtn = mIsShowFloatingBtn;
            config.mResponseDescribe = mResponseDescribe;
            config.mFloatBtnConfig = mFloatBtnConfig;
            config.mLocationQuestionId = mLocationQuestionId;
            config.mExamName = mExamName;
            config.mCanAutoChangePage = mCanAutoChangePage;
            config.mIsShowNextBtn = mIsShowNextBtn;
            config.mIsDismissBottomScrollArrowhead = mIsDismissBottomScrollArrowhead;
            config.mIsDismissCompositeSeparate = mIsDismissCompositeSeparate;
            config.mIsMarkCando = mIsMarkCando;
            config.mIsShowQuestionScore = mIsShowQuestionScore;
            config.mDismissAnswerCard = mDismissAnswerCard;
            config.mResultMode = mResultMode;
            config.mSubmitConfig = mSubmitConfig;
            config.mSubmitEvent = mSubmitEvent;
            config.mEndTimeWarnEvent = mEndTimeWarnEvent;
            config.mTime = mTime;
            config.mSaveAnswerIntervalTime = mSaveAnswerIntervalTime;
            config.mUserPaperAnswerId = mUserPaperAnswerId;
            config.mPeriodicExamId = mPeriodicExamId;
            config.mIsDelayUpload = mIsDelayUpload;
        }

        public Builder setSessionId(String sessionId) {
            mSessionId = sessionId;
            return this;
        }

        public Builder setPaperParts(List<Paper.Part> paperParts) {
            mPaperParts = paperParts;
            return this;
        }

        public Builder setPagingEnable(boolean pagingEnable) {
            mPagingEnable = pagingEnable;
            return this;
        }

        public Builder setProblemType(int problemType) {
            mProblemType = problemType;
            return this;
        }

        /**
         * No check on the value; zero or negative delays are stored unchanged, unlike the
         * submit-success delay.
         */
        public Builder setNextQuizDelayMs(long nextQuizDelayMs) {
            mNextQuizDelayMs = nextQuizDelayMs;
            return this;
        }

        public Builder setStartRemoteTimer(boolean startRemoteTimer) {
            mIsStartRemoteTimer = startRemoteTimer;
            return this;
        }

        public Builder setAllDoneSubmitNoConfirm(boolean allDoneSubmitNoConfirm) {
            mIsAllDoneSubmitNoConfirm = allDoneSubmitNoConfirm;
            return this;
        }

        public Builder setDramaDirectorClass(Class<? extends BaseDramaDirector> dramaDirectorClass) {
            mDramaDirectorClass = dramaDirectorClass;
            return this;
        }

        public Builder setShowPositionIndicator(boolean showPositionIndicator) {
            mShowPositionIndicator = showPositionIndicator;
            return this;
        }

        public Builder setBlankRightResultAndAutoNext(boolean blankRightResultAndAutoNext) {
            mBlankRightResultAndAutoNext = blankRightResultAndAutoNext;
            return this;
        }

        public Builder setNotAllowSubmitUndoQuiz(boolean notAllowSubmitUndoQuiz) {
            mNotAllowSubmitUndoQuiz = notAllowSubmitUndoQuiz;
            return this;
        }

        public Builder setSubmitSuccessDelayMs(long submitSuccessDelayMs) {
            // Only a positive delay replaces the stored one: after setSubmitSuccessDelayMs(300)
            // then setSubmitSuccessDelayMs(0), the built config still reports 300; if no positive
            // value is ever given it stays 0.
            if (submitSuccessDelayMs > 0) {
                mSubmitSuccessDelayMs = submitSuccessDelayMs;
            }
            return this;
        }

        public Builder setShowAddWrongSetBtn(boolean showAddWrongSetBtn) {
            this.mIsShowAddWrongSetBtn = showAddWrongSetBtn;
            return this;
        }

        public Builder setOpenAnswerDispatcher(boolean openAnswerDispatcher) {
            this.mOpenAnswerDispatcher = openAnswerDispatcher;
            return this;
        }

        public Builder setShowFloatingBtn(boolean showFloatingBtn) {
            this.mIsShowFloatingBtn = showFloatingBtn;
            return this;
        }

        public Builder setResponseDescribe(String responseDescribe) {
            this.mResponseDescribe = responseDescribe;
            return this;
        }

        /**
         * May be left null; getFloatBtnConfig on the built config then supplies a default.
         */
        public Builder setFloatBtnConfig(ExpFloatBtnConfig floatBtnConfig) {
            this.mFloatBtnConfig = floatBtnConfig;
            return this;
        }

        public Builder setLocationQuestionId(String questionId) {
            this.mLocationQuestionId = questionId;
            return this;
        }

        public Builder setExamName(String examName) {
            this.mExamName = examName;
            return this;
        }

        public Builder setCanAutoChangePage(boolean canAutoChangePage) {
            this.mCanAutoChangePage = canAutoChangePage;
            return this;
        }

        public Builder setIsShowNextBtn(boolean isShowNextBtn) {
            this.mIsShowNextBtn = isShowNextBtn;
            return this;
        }

        public Builder setDismissBottomScrollArrowhead(boolean dismissBottomScrollArrowhead) {
            this.mIsDismissBottomScrollArrowhead = dismissBottomScrollArrowhead;
            return this;
        }

        public Builder setDismissCompositeSeparate(boolean dismissCompositeSeparate) {
            this.mIsDismissCompositeSeparate = dismissCompositeSeparate;
            return this;
        }

        public Builder setIsMarkCando(boolean isMarkCando) {
            this.mIsMarkCando = isMarkCando;
            return this;
        }

        /**
         * Passing null keeps the three-state value unset, which is also its starting value.
         */
        public Builder setIsShowQuestionScore(Boolean isShowQuestionScore) {
            this.mIsShowQuestionScore = isShowQuestionScore;
            return this;
        }

        public Builder setDismissAnswerCard(boolean dismissAnswerCard) {
            this.mDismissAnswerCard = dismissAnswerCard;
            return this;
        }

        public Builder setResultMode(int resultMode) {
            this.mResultMode = resultMode;
            return this;
        }

        public Builder setSubmitConfig(SubmitConfig submitConfig) {
            this.mSubmitConfig = submitConfig;
            return this;
        }

        public Builder setSubmitEvent(String event) {
            this.mSubmitEvent = event;
            return this;
        }

        public Builder setEndTimeWarnEvent(String event) {
            this.mEndTimeWarnEvent = event;
            return this;
        }

        public Builder setExerciseTime(PluginConfigExerciseTime time) {
            this.mTime = time;
            return this;
        }

        /**
         * Stored as given with no range check; 0 when never set.
         */
        public Builder setSaveAnswerIntervalTime(int saveAnswerIntervalTime) {
            this.mSaveAnswerIntervalTime = saveAnswerIntervalTime;
            return this;
        }

        public Builder setUserPaperAnswerId(String userPaperAnswerId) {
            this.mUserPaperAnswerId = userPaperAnswerId;
            return this;
        }

        public Builder setPeriodicExamId(String periodicExamId) {
            this.mPeriodicExamId = periodicExamId;
            return this;
        }

        public Builder setIsDelayUpload(boolean isDelayUpload) {
            this.mIsDelayUpload = isDelayUpload;
            return this;
        }

        /**
         * Creates a new config on each call, so two builds from one builder give distinct
         * instances that share the same referenced objects.
         */
        public ExpCoreConfig build() {
            ExpCoreConfig config = new ExpCoreConfig();
            applyConfig(config);
            return config;
        }
    }
}
