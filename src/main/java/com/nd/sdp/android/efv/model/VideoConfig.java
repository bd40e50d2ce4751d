/*
 * Immutable player settings created through the nested Builder. Callers chain setters on a
 * Builder, and build() copies every value into a new VideoConfig that offers only getters. Unset
 * values keep the Builder defaults: startPos -1, processReportMode 2, processReportInterval 10,
 * experienceMaxPos 0, seekStatus 1, audioBgpStatus 1, videoBgpStatus 0, and null strings.
 */
package com.nd.sdp.android.efv.model;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * Every field is a primitive or a String, so the whole object can be written by Java
 * serialization.
 */
public class VideoConfig implements Serializable {
    /** 视频ID */
    private String videoId = null;

    /** 视频资源地址容器ID */
    private String containerId = null;

    /** 定义播放版本:
     * version="NONEXT_CTRL" : 去掉播控，片头片尾广告，卡真实加载速度，仅用于kudu
     * version="DI_FILT_ALL"：(默认) 去掉播控，片头片尾广告
     * version="NORMAL"：走播控流程
     * 注：默认使用"DI_FILT_ALL"
     */
    private String version = null;

    /** 视频标题(设置后，全屏播放时在标题栏显示视频title) */
    private String title = null;

    /** 视频起始播放位置(单位：秒) */
    private float startPos = -1;

    /** 进度上报模式：
     * kpModeSMART  1   自适应
     * kpModeHIGH   2   高级
     * kpModeLOW    3   普通
     * kpModeNEVER  4   从不
     */
    private int processReportMode = 2;

    /** 进度上报间隔，单位为分钟。配合“进度上报模式”使用 */
    private int processReportInterval = 10;

    /** 视频预览（试看）模式，设置视频可最大播放的长度，单位为秒，0表示不进行试看，默认为0。*/
    private int experienceMaxPos = 0;

    /** 是否允许快进：
     * 快进开关:
     * seekkpModeAllow  1   允许
     * seekkpModeDeny   0   不允许
     */
    private int seekStatus = 1;


    /** 背景音乐开关:
     * audioBgpModeOpen  1   打开
     * audioBgpModeClose 0   关闭
     */
    private int audioBgpStatus = 1;


    /** 背景视频开关:
     * videoBgpModeOpen  1   打开
     * videoBgpModeClose 0   关闭
     */
    private int videoBgpStatus = 0;

    /** 辅助参数(辅助地址的拼接)。指定任意变量，不提供SDK校验。可选 */
    private String assistParams = null;

    /** 设置试看视频提示，只有当前处于试看状态才有用 */
    private String experiencingTip = null;

    /** 设置试看视频已经结束提示，当试看视频结束提示 */
    private String experienceEndTip = null;

    /** 视频断点，参数格式x,y,z,...e,f,g */
    private String breakpoints = null;

    /**
     * Copies every builder value and overwrites the field initializers above. The effective
     * defaults are therefore the Builder's, and the two sets must be changed together. The builder
     * must not be null.
     */
    public VideoConfig(Builder builder) {
        this.videoId = builder.videoId;
        this.containerId = builder.containerId;
        this.version = builder.version;
        this.title = builder.title;
        this.startPos = builder.startPos;
        this.processReportMode = builder.processReportMode;
        this.processReportInterval = builder.processReportInterval;
        this.experienceMaxPos = builder.experienceMaxPos;
        this.seekStatus = builder.seekStatus;
        this.audioBgpStatus = builder.audioBgpStatus;
        this.videoBgpStatus = builder.videoBgpStatus;
        this.assistParams = builder.assistParams;
        this.experiencingTip = builder.experiencingTip;
        this.experienceEndTip = builder.experienceEndTip;
        this.breakpoints = builder.breakpoints;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Getters return the stored values with no validation or conversion.
     */
    public String getVideoId() {
        return videoId;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getVersion() {
        return version;
    }

    public String getTitle() {
        return title;
    }

    public float getStartPos() {
        return startPos;
    }

    public int getProcessReportMode() {
        return processReportMode;
    }

    public int getProcessReportInterval() {
        return processReportInterval;
    }

    public int getExperienceMaxPos() {
        return experienceMaxPos;
    }

    public int getSeekStatus() {
        return seekStatus;
    }

    public int getAudioBgpStatus() {
        return audioBgpStatus;
    }

    public int getVideoBgpStatus() {
        return videoBgpStatus;
    }

    public String getAssistParams() {
        return assistParams;
    }

    public String getExperiencingTip() {
        return experiencingTip;
    }

    public String getExperienceEndTip() {
        return experienceEndTip;
    }

    public String getBreakpoints() {
        return breakpoints;
    }

    /**
     * Mutable builder whose setters return the same instance, so calls can be chained. build() may
     * be called repeatedly, and each VideoConfig it returns is a separate snapshot. Later setter
     * calls do not change configs that were already built.
     */
    public static class Builder {
        private String videoId = null;
        private String containerId = null;
        private String version = null;
        private String title = null;
        /**
         * These defaults are the ones a built VideoConfig actually receives.
         */
        private float startPos = -1;
        private int processReportMode = 2;
        private int processReportInterval = 10;
        private int experienceMaxPos = 0;
        private int seekStatus = 1;
        private int audioBgpStatus = 1;
        private int videoBgpStatus = 0;
        private String assistParams = null;
        private String experiencingTip = null;
        private String experienceEndTip = null;
        private String breakpoints = null;

        public Builder() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Example: new Builder().setVideoId("v1").setStartPos(30f).build() gives videoId "v1" and
         * startPos 30. processReportMode stays 2, processReportInterval 10 and seekStatus 1, and
         * every other value keeps its default.
         */
        public VideoConfig build() {
            return new VideoConfig(this);
        }

        public Builder setVideoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder setContainerId(String containerId) {
            this.containerId = containerId;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The position in seconds is not range-checked; negatives other than the default -1 are
         * stored as given.
         */
        public Builder setStartPos(float startPos) {
            this.startPos = startPos;
            return this;
        }

        /**
         * Any int is accepted, even though only 1 to 4 are described in the field comment.
         */
        public Builder setProcessReportMode(int processReportMode) {
            this.processReportMode = processReportMode;
            return this;
        }

        /**
         * The interval is in minutes and is not checked; zero or negative values pass through to
         * the player.
         */
        public Builder setProcessReportInterval(int processReportInterval) {
            this.processReportInterval = processReportInterval;
            return this;
        }

        public Builder setExperienceMaxPos(int experienceMaxPos) {
            this.experienceMaxPos = experienceMaxPos;
            return this;
        }

        /**
         * Values other than 1 and 0 are not rejected here.
         */
        public Builder setSeekStatus(int seekStatus) {
            this.seekStatus = seekStatus;
            return this;
        }

        public Builder setAudioBgpStatus(int audioBgpStatus) {
            this.audioBgpStatus = audioBgpStatus;
            return this;
        }

        public Builder setVideoBgpStatus(int videoBgpStatus) {
            this.videoBgpStatus = videoBgpStatus;
            return this;
        }

        /**
         * The string is stored as given, with no parsing or escaping.
         */
        public Builder setAssistParams(String assistParams) {
            this.assistParams = assistParams;
            return this;
        }

        public Builder setExperiencingTip(String experiencingTip) {
            this.experiencingTip = experiencingTip;
            return this;
        }

        public Builder setExperienceEndTip(String experienceEndTip) {
            this.experienceEndTip = experienceEndTip;
            return this;
        }

        /**
         * The comma-separated breakpoint list is kept as one raw string and is not split or
         * validated here.
         */
        public Builder setBreakpoints(String breakpoints) {
            this.breakpoints = breakpoints;
            return this;
        }
    }
}
