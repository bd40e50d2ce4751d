/*
 * Holds the settings for one app update check: the network request, the local version info, a
 * converter for the version map, the command called on failure or on a finished download, an
 * executor, and flags for Wi-Fi, silent UI, crash checks and tip display. Values enter only
 * through the nested Builder. Its setters chain, and its build() validates and fills defaults
 * before copying every field into the new object. The built object has getters only, so to change
 * a setting call newBuild(), adjust the copied Builder and build again.
 */
package com.nd.apf.update.builder;

import android.content.Context;

import com.nd.apf.update.version.impl.DefaultVersionConverter;
import com.nd.apf.update.version.interfaces.IVersionConverter;
import com.nd.apf.update.version.interfaces.IVersionInfo;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Request;

/**
 * 升级建造者类
 */
public class UpdateBuilder {

    /**
     * These are the values for ui_tip_status; SHOW_TIP also makes the default command show failure
     * toasts.
     */
    public static final int HIDE_TIP = 0x0;
    public static final int SHOW_TIP = 0x1;

    /**
     * In milliseconds; the Builder never lets it drop below one hour (3,600,000).
     */
    private long expireTick;
    private boolean isUserTriggered;
    private ICommand command;
    private IVersionInfo versionInfo;
    private IVersionConverter versionConverter;
    private Context context;
    private Executor executor;
    private Request request;

    private boolean isSilenceUpdateShowUI = false;
    private boolean downInNotWifi = false;
    private boolean isUpgradeOnCrash = false;
    private int dontRemindUpdateInterval = 0;
    private boolean isMultiCheck = false;
    private String interruptReceiverClassName = "UpgradeBroadcastReceiver";
    /**
     * Holds HIDE_TIP, SHOW_TIP or any int given to uiTipStatus, and stays -1 when the Builder
     * never set it.
     */
    private int ui_tip_status;

    /**
     * Copies each Builder field as it stands after checkArguments, so the defaults chosen there
     * are what the getters return.
     */
    private UpdateBuilder(Builder builder) {
        this.expireTick = builder.expireTick;
        this.isUserTriggered = builder.isUserTriggered;
        this.command = builder.command;
        this.versionInfo = builder.versionInfo;
        this.versionConverter = builder.versionConverter;
        this.context = builder.context;
        this.executor = builder.executor;
        this.request = builder.request;

        this.isSilenceUpdateShowUI = builder.isSilenceUpdateShowUI;
        this.downInNotWifi = builder.downInNotWifi;
        this.isUpgradeOnCrash = builder.isUpgradeOnCrash;
        this.dontRemindUpdateInterval = builder.dontRemindUpdateInterval;
        this.isMultiCheck = builder.isMultiCheck;
        this.interruptReceiverClassName = builder.interruptReceiverClassName;
        this.ui_tip_status = builder.ui_tip_status;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取下载完成的map样式的版本信息（包括版本号、版本log等）避免过期时间，单位为毫秒，默认为1小时
     */
    public long getExpireTick() {
        return expireTick;
    }

    /**
     * 是否是用户触发的升级检测任务
     */
    public boolean isUserTriggered() {
        return isUserTriggered;
    }

    /**
     * 命令
     */
    public ICommand getCommand() {
        return command;
    }

    /**
     * 版本信息
     */
    public IVersionInfo getVersionInfo() {
        return versionInfo;
    }

    /**
     * 版本信息转化接口
     */
    public IVersionConverter getVersionConverter() {
        return versionConverter;
    }

    public Context getContext() {
        return context;
    }

    public Executor getExecutor() {
        return executor;
    }

    public Request getRequest() {
        return request;
    }

    /**
     * 是否显示静默升级下载进度
     *
     * @return true: 显示 false: 不显示 默认false
     */
    public boolean isSilenceUpdateShowUI() {
        return isSilenceUpdateShowUI;
    }

    /**
     * 是否允许非WIFI环境下触发下载任务
     *
     * @return true: 允许 false: 不允许 默认false
     */
    public boolean getDownInNotWifi() {
        return downInNotWifi;
    }

    /**
     * 是否崩溃后启动立刻查询升级
     */
    public boolean isUpgradeOnCrash() {
        return isUpgradeOnCrash;
    }

    public int getDontRemindUpdateInterval() {
        return dontRemindUpdateInterval;
    }

    /**
     * 是否多点检测
     */
    public boolean isMultiCheck() {
        return isMultiCheck;
    }

    /**
     * 升级中断的广播接收器类名
     */
    public String getInterruptReceiverClassName() {
        return interruptReceiverClassName;
    }

    public int uiTipStatus() {
        return ui_tip_status;
    }

    /**
     * Starts a Builder preloaded with all current values, including the resolved command, executor
     * and tip status, so a rebuild keeps them unless they are overridden.
     */
    public Builder newBuild() {
        return new Builder(this);
    }

    public static class Builder {

        /**
         * The default is one hour: 60 * 60 * 1000 = 3,600,000, which fits easily in int
         * arithmetic.
         */
        private long expireTick = 60 * 60 * 1000;
        private boolean isUserTriggered;
        private ICommand command;
        private IVersionInfo versionInfo;
        private IVersionConverter versionConverter;
        private Context context;
        private Executor executor;
        private Request request;

        private boolean isSilenceUpdateShowUI = false;
        private boolean downInNotWifi = false;
        private boolean isUpgradeOnCrash = false;
        private int dontRemindUpdateInterval = 0;
        private boolean isMultiCheck = false;
        private String interruptReceiverClassName = "UpgradeBroadcastReceiver";
        /**
         * -1 marks the tip status as unset, which lets isUserTriggered choose it.
         */
        private int ui_tip_status = -1;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Used by newBuild; it copies references, so objects such as command, executor and request
         * are shared, not duplicated.
         */
        public Builder(UpdateBuilder updateBuilder) {
            this.expireTick = updateBuilder.expireTick;
            this.isUserTriggered = updateBuilder.isUserTriggered;
            this.command = updateBuilder.command;
            this.versionInfo = updateBuilder.versionInfo;
            this.versionConverter = updateBuilder.versionConverter;
            this.context = updateBuilder.context;
            this.executor = updateBuilder.executor;
            this.request = updateBuilder.request;

            this.isSilenceUpdateShowUI = updateBuilder.isSilenceUpdateShowUI;
            this.downInNotWifi = updateBuilder.downInNotWifi;
            this.isUpgradeOnCrash = updateBuilder.isUpgradeOnCrash;
            this.dontRemindUpdateInterval = updateBuilder.dontRemindUpdateInterval;
            this.isMultiCheck = updateBuilder.isMultiCheck;
            this.interruptReceiverClassName = updateBuilder.interruptReceiverClassName;

            this.ui_tip_status = updateBuilder.ui_tip_status;
        }

        /**
         * 获取下载完成的map样式的版本信息（包括版本号、版本log等）避免过期时间，单位为毫秒，默认为1小时
         */
        public Builder expireTick(long expireTick) {
            // Values under one hour are raised to it: expireTick(30 * 60 * 1000) stores 3,600,000,
            // while expireTick(2 * 60 * 60 * 1000) keeps 7,200,000.
            if (expireTick < 60 * 60 * 1000) {
                expireTick = 60 * 60 * 1000;
            }
            this.expireTick = expireTick;
            return this;
        }

        /**
         * 是否由用户触发
         */
        public Builder isUserTriggered(boolean isUserTriggered) {
            this.isUserTriggered = isUserTriggered;
            // Fills the tip status only while it is still -1, so an earlier uiTipStatus call wins.
            // On a fresh Builder, isUserTriggered(true) sets SHOW_TIP, but after
            // uiTipStatus(HIDE_TIP) the status stays HIDE_TIP. A Builder from newBuild usually
            // already holds a status, and this call then leaves it unchanged.
            if (ui_tip_status == -1) {
                this.ui_tip_status = isUserTriggered ? SHOW_TIP : HIDE_TIP;
            }
            return this;
        }

        /**
         * 设置升级命令
         *
         * @param command 命令
         * @see ICommand
         */
        public Builder command(ICommand command) {
            // Null is rejected here; leaving command unset instead lets checkArguments supply a
            // DefaultCommand.
            if (command == null) {
                throw new NullPointerException("command == null");
            }
            this.command = command;
            return this;
        }

        /**
         * 设置本地版本信息
         *
         * @param versionInfo 版本信息
         * @see IVersionInfo
         */
        public Builder versionInfo(IVersionInfo versionInfo) {
            // There is no null check, and build() does not replace a null versionInfo or request
            // either.
            this.versionInfo = versionInfo;
            return this;
        }

        /**
         * 开启升级的环境上下文
         */
        public Builder context(Context context) {
            if (context == null) {
                throw new NullPointerException("context == null");
            }
            // Keeps the application context rather than the one passed in, so the built object and
            // its default command do not hold on to an Activity.
            this.context = context.getApplicationContext();
            return this;
        }

        /**
         * 转化器，将map格式的版本信息转化为{@link IVersionInfo}形式
         *
         * @param versionConverter {@link IVersionConverter}
         */
        public Builder versionConverter(IVersionConverter versionConverter) {
            if (versionConverter == null) {
                throw new NullPointerException("versionConverter == null");
            }
            this.versionConverter = versionConverter;
            return this;
        }

        /**
         * 执行器
         *
         * @param executor {@link Executor}
         */
        public Builder executor(Executor executor) {
            // Null is accepted here and later replaced by a single-thread executor in
            // checkArguments.
            this.executor = executor;
            return this;
        }

        /**
         * 网络请求
         *
         * @param request {@link Request}
         */
        public Builder request(Request request) {
            this.request = request;
            return this;
        }

        /**
         * 设置静默升级是否显示UI
         *
         * @param isSilenceUpdateShowUI true: 显示 false: 不显示
         */
        public Builder isSilenceUpdateShowUI(boolean isSilenceUpdateShowUI) {
            this.isSilenceUpdateShowUI = isSilenceUpdateShowUI;
            return this;
        }

        /**
         * 非WIFI状态下是否允许下载
         */
        public Builder downInNotWifi(boolean downInNotWifi) {
            this.downInNotWifi = downInNotWifi;
            return this;
        }

        /**
         * 是否崩溃后启动立刻查询升级
         */
        public Builder isUpgradeOnCrash(boolean isUpgradeOnCrash) {
            this.isUpgradeOnCrash = isUpgradeOnCrash;
            return this;
        }

        public Builder dontRemindUpdateInterval(int dontRemindUpdateInterval) {
            this.dontRemindUpdateInterval = dontRemindUpdateInterval;
            return this;
        }

        /**
         * 是否多点检测
         */
        public Builder isMultiCheck(boolean isMultiCheck) {
            this.isMultiCheck = isMultiCheck;
            return this;
        }

        /**
         * 设置升级中断的广播接收器类名
         */
        public Builder setInterruptReceiverClassName(String interruptReceiverClassName) {
            this.interruptReceiverClassName = interruptReceiverClassName;
            return this;
        }

        /**
         * Sets the tip status directly and, unlike isUserTriggered, overrides any earlier value.
         */
        public Builder uiTipStatus(int isShowTip) {
            this.ui_tip_status = isShowTip;
            return this;
        }

        /**
         * 建造升级任务对象
         */
        public UpdateBuilder build() {
            // checkArguments runs first and may throw or change this Builder's own fields, so the
            // Builder keeps the filled-in defaults afterward.
            checkArguments();
            return new UpdateBuilder(this);
        }

        /**
         * Only context is required; missing optional parts get defaults. Because the defaults are
         * written into this Builder, a second build() from it reuses the same DefaultCommand,
         * converter and executor.
         */
        void checkArguments() {
            if (context == null) {
                throw new NullPointerException("context == null");
            }

            if (expireTick < 60 * 60 * 1000) {
                expireTick = 60 * 60 * 1000;
            }

            if (command == null) {
                // The default command shows failure toasts only when the tip status equals
                // SHOW_TIP, and a status left at -1 gives none. For example, isUserTriggered(true)
                // with no uiTipStatus call gives SHOW_TIP, so failures then show a toast.
                command = new DefaultCommand(context, ui_tip_status == SHOW_TIP);
            }

            if (versionConverter == null) {
                versionConverter = new DefaultVersionConverter();
            }

            if (executor == null) {
                // A new executor is created only when none was given, and it runs tasks one at a
                // time on a single thread.
                executor = Executors.newSingleThreadExecutor();
            }
        }
    }
}
