/*
 * Holds the settings a caller chooses for the standard brush container page: session id, result
 * component, SDP event ids, exit dialog text, answer-page switches, floating-button config, submit
 * and end-time-warning events and exercise time. Instances come from the nested Builder, whose
 * build creates an empty config and copies every builder field into it; the outer class has
 * getters only, so a built config isn't changed through its own API. It is Serializable because
 * launch puts it in the intent bundle, and the activity and presenter read it to set up the title
 * bar, the paper player and the submit and exit handling.
 */
package com.nd.ele.android.exp.core.container.brush;

import com.nd.ele.android.exp.core.data.model.PluginConfigExerciseTime;
import com.nd.ele.android.exp.core.player.paper.ExpFloatBtnConfig;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 标准容器页配置参数类、<br/>
 * 主要提供容器页配置，包括会话Id、结果组件名称、SDP上报事件ID等
 */
public class StandardBrushContainerConfig implements Serializable {
    /**
     * 会话Id
     */
    private String mSessionId;
    /**
     * 结果组件名称
     */
    private String mResultCmp;
    /**
     * 提交事件上报SDP事件ID
     */
    private String mSubmitPaperSuccessSdpEvent;
    /**
     * 退出事件上报SDP事件ID
     */
    private String mExitSdpEvent;
    /**
     * 是否隐藏答题卡按钮
     */
    private boolean mIsDismissAnswerCard;
    /**
     * 是否可以自动跳题
     */
    private boolean mIsCanAutoChangePage = true;
    /**
     * 是否显示下一题按钮
     */
    private boolean mIsShowNextBtn = false;
    /**
     * 是否可以翻页
     */
    private boolean mPagingEnable = true;
    /**
     * 是否答题完毕后不再提示确认提交
     */
    private boolean mIsAllDoneSubmitNoConfirm;
    /**
     * 是否显示悬浮按钮
     */
    private boolean mIsShowFloatingBtn = true;
    /**
     * 退出提示信息
     */
    private String mExitDialogContent;
    /**
     * 是否标记交卷时对错
     */
    private boolean mIsMarkCando;
    /**
     * 悬浮按钮配置对象
     */
    private ExpFloatBtnConfig mFloatBtnConfig;

    /**
     * 组件内部提交事件
     */
    private String mSubmitEvent;
    /**
     * 剩余时长多少提示onEndTimeWarn事件
     */
    private String mEndTimeWarnEvent;
    /**
     * 剩余时长多少时调用提示onEndTimeWarn事件
     */
    private PluginConfigExerciseTime mTime;

    /**
     * A config made without the Builder carries the field defaults: auto page change, paging and
     * floating button on, next button off, the other flags false, every string and object null.
     */
    public StandardBrushContainerConfig() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The presenter uses the session id for the player config, and the activity uses it for the
     * title bar and both SDP reports.
     */
    public String getSessionId() {
        return mSessionId;
    }

    /**
     * The activity opens a result page only when this is non-empty.
     */
    public String getResultCmp() {
        return mResultCmp;
    }

    /**
     * A null or empty value skips the SDP report on submit success.
     */
    public String getSubmitPaperSuccessSdpEvent() {
        return mSubmitPaperSuccessSdpEvent;
    }

    /**
     * A null or empty value skips the SDP report on exit.
     */
    public String getExitSdpEvent() {
        return mExitSdpEvent;
    }

    public boolean getDismissAnswerCard() {
        return mIsDismissAnswerCard;
    }

    public boolean getIsCanAutoChangePage() {
        return mIsCanAutoChangePage;
    }

    public boolean isShowNextBtn() {
        return mIsShowNextBtn;
    }

    /**
     * Defaults to true; it is copied into the ExpCoreConfig, whose paging flag in turn sets paging
     * on the title bar.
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

    /**
     * Shown by the exit dialog when back is pressed after the player has loaded.
     */
    public String getExitDialogContent() {
        return mExitDialogContent;
    }

    public boolean isMarkCando() {
        return mIsMarkCando;
    }

    /**
     * May be null; the presenter then keeps the answer card visible and still passes the null on
     * to the player config.
     */
    public ExpFloatBtnConfig getFloatBtnConfig() {
        return mFloatBtnConfig;
    }

    public String getSubmitEvent() {
        return mSubmitEvent;
    }

    public String getEndTimeWarnEvent() {
        return mEndTimeWarnEvent;
    }

    /**
     * Backed by mTime; the activity passes it as the title bar time and the presenter as the
     * player's exercise time.
     */
    public PluginConfigExerciseTime getExerciseTime() {
        return mTime;
    }

    /**
     * Prints only the session id, the result component and the two SDP event ids; flags and nested
     * configs don't appear.
     */
    @Override
    public String toString() {
        return "StandardBrushContainerConfig{" +
                "mSessionId='" + mSessionId + '\'' +
                ", mResultCmp='" + mResultCmp + '\'' +
                ", mSubmitPaperSuccessSdpEvent='" + mSubmitPaperSuccessSdpEvent + '\'' +
                ", mExitSdpEvent='" + mExitSdpEvent + '\'' +
                '}';
    }

    /**
     * 构造器
     */
    public static class Builder {
        /**
         * Builder fields mirror the config's fields with the same defaults, so anything left unset
         * matches a config made by the no-arg constructor.
         */
        private String mSessionId;
        private String mResultCmp;
        private String mSubmitPaperSuccessSdpEvent;
        private String mExitSdpEvent;
        private boolean mIsDismissAnswerCard;
        private boolean mIsCanAutoChangePage = true;
        private boolean mIsShowNextBtn = false;
        private boolean mPagingEnable = true;
        private boolean mIsAllDoneSubmitNoConfirm;
        private boolean mIsShowFloatingBtn = true;
        private String mExitDialogContent;
        private boolean mIsMarkCando;
        private ExpFloatBtnConfig mFloatBtnConfig;

        private String mSubmitEvent;
        private String mEndTimeWarnEvent;
        private PluginConfigExerciseTime mTime;

        /**
         * Builder 构造
         */
        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Copies all sixteen fields one by one; a new config field needs a builder field, a setter
         * and a line here, or build leaves it at its default.
         */
        private void applyConfig(StandardBrushContainerConfig config) {
            config.mSessionId = this.mSessionId;
            config.mResultCmp = this.mResultCmp;
            config.mSubmitPaperSuccessSdpEvent = this.mSubmitPaperSuccessSdpEvent;
            config.mExitSdpEvent = this.mExitSdpEvent;
            config.mIsDismissAnswerCard = this.mIsDismissAnswerCard;
            config.mIsCanAutoChangePage = this.mIsCanAutoChangePage;
            config.mIsShowNextBtn = this.mIsShowNextBtn;
            config.mPagingEnable = this.mPagingEnable;
            config.mIsAllDoneSubmitNoConfirm = this.mIsAllDoneSubmitNoConfirm;
            config.mIsShowFloatingBtn = this.mIsShowFloatingBtn;
            config.mExitDialogContent = this.mExitDialogContent;
            config.mIsMarkCando = this.mIsMarkCando;
            config.mFloatBtnConfig = this.mFloatBtnConfig;
            config.mSubmitEvent = this.mSubmitEvent;
            config.mEndTimeWarnEvent = this.mEndTimeWarnEvent;
            config.mTime = this.mTime;
        }

        /**
         * 设置会话Id
         *
         * @param val 会话Id
         * @return 返回构造器对象
         */
        public Builder setSessionId(String val) {
            // Every setter stores its value without checks and returns this for chaining; calling
            // one twice keeps the last value.
            mSessionId = val;
            return this;
        }

        /**
         * 设置结果组件名称
         *
         * @param val 结果组件名称
         * @return 返回构造器对象
         */
        public Builder setResultCmp(String val) {
            mResultCmp = val;
            return this;
        }

        /**
         * 设置提交事件上报SDP事件ID
         *
         * @param val 提交事件上报SDP事件ID
         * @return 返回构造器对象
         */
        public Builder setSubmitPaperSuccessSdpEvent(String val) {
            mSubmitPaperSuccessSdpEvent = val;
            return this;
        }

        /**
         * 设置退出事件上报SDP事件ID
         *
         * @param val 退出事件上报SDP事件ID
         * @return 返回构造器对象
         */
        public Builder setExitSdpEvent(String val) {
            mExitSdpEvent = val;
            return this;
        }

        /**
         * 设置是否隐藏答题卡按钮
         *
         * @param val 是否隐藏答题卡按钮
         * @return 返回构造器对象
         */
        public Builder setDismissAnswerCard(boolean val) {
            mIsDismissAnswerCard = val;
            return this;
        }

        /**
         * 设置是否可以自动跳题
         *
         * @param val 是否可以自动跳题
         * @return 返回构造器对象
         */
        public Builder setIsCanAutoChangePage(boolean val) {
            mIsCanAutoChangePage = val;
            return this;
        }

        /**
         * 设置是否显示下一题按钮
         *
         * @param val 是否显示下一题按钮
         * @return 返回构造器对象
         */
        public Builder setIsShowNextBtn(boolean val) {
            mIsShowNextBtn = val;
            return this;
        }

        /**
         * 设置是否可以翻页
         *
         * @param val 是否可以翻页
         * @return 返回构造器对象
         */

        public Builder setPagingEnable(boolean val) {
            mPagingEnable = val;
            return this;
        }

        /**
         * 设置是否答题完毕后不再提示确认提交
         *
         * @param val 是否答题完毕后不再提示确认提交
         * @return 返回构造器对象
         */
        public Builder setIsAllDoneSubmitNoConfirm(boolean val) {
            mIsAllDoneSubmitNoConfirm = val;
            return this;
        }

        /**
         * 设置是否显示悬浮按钮
         *
         * @param val 是否显示悬浮按钮
         * @return 返回构造器对象
         */
        public Builder setShowFloatingBtn(boolean val) {
            mIsShowFloatingBtn = val;
            return this;
        }

        /**
         * 设置退出提示信息
         *
         * @param val 退出提示信息
         * @return 返回构造器对象
         */
        public Builder setExitDialogContent(String val) {
            mExitDialogContent = val;
            return this;
        }

        /**
         * 设置是否标记答题时对错
         *
         * @param val 是否标记答题时对错
         * @return 返回构造器对象
         */
        public Builder setIsMarkCando(boolean val) {
            mIsMarkCando = val;
            return this;
        }

        /**
         * 设置悬浮按钮配置对象
         *
         * @param val 悬浮按钮配置对象
         * @return 返回构造器对象
         */
        public Builder setFloatBtnConfig(ExpFloatBtnConfig val) {
            mFloatBtnConfig = val;
            return this;
        }

        /**
         * 设置组件内部提交事件
         *
         * @param submitEvent 组件内部提交事件
         * @return Builder
         */
        public Builder setSubmitEvent(String submitEvent) {
            mSubmitEvent = submitEvent;
            return this;
        }

        /**
         * 设置剩余时长提示事件
         *
         * @param endTimeWarnEvent 剩余时长提示事件
         * @return Builder
         */
        public Builder setEndTimeWarnEvent(String endTimeWarnEvent) {
            // The activity hands this event name to the title bar and the presenter hands it to
            // the player config.
            mEndTimeWarnEvent = endTimeWarnEvent;
            return this;
        }

        /**
         * 设置练习时长配置
         *
         * @param time 练习时长配置
         * @return Builder
         */
        public Builder setExerciseTime(PluginConfigExerciseTime time) {
            mTime = time;
            return this;
        }

        /**
         * 生产标准容器页对象
         *
         * @return 标准容器页对象
         */
        public StandardBrushContainerConfig build() {
            // Each build makes a new config, so later setter calls don't change configs already
            // built and one builder can produce several.
            final StandardBrushContainerConfig config = new StandardBrushContainerConfig();
            applyConfig(config);
            return config;
        }
    }
}
