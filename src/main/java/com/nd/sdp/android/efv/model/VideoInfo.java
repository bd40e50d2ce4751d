package com.nd.sdp.android.efv.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A video as the resource gateway answers it (GET /v6/videos/{video_id}): id, title, duration in
 * seconds, its files (quality, audio language and track) and, at the same positions, their
 * addresses. The fullscreen page adds what it was opened with (report mode and interval, trial
 * length, whether seeking is allowed, assist menu, trial tips, breakpoint exercises) before handing
 * it to the player's plugins.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoInfo implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("duration")
    private int duration;
    @JsonProperty("files")
    private List<FilesBean> files;
    @JsonProperty("urls")
    private List<UrlsBean> urls;

    private int reportMode;
    private int reportInterval;
    private int experiencePos;
    private boolean drawable;
    private String assistParams;
    private String experiencingTip;
    private String experienceEndTip;
    private List<BreakpointExercise> breakpoints;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public int getReportMode() {
        return reportMode;
    }

    public void setReportMode(int reportMode) {
        this.reportMode = reportMode;
    }

    public int getReportInterval() {
        return reportInterval;
    }

    public void setReportInterval(int reportInterval) {
        this.reportInterval = reportInterval;
    }

    public int getExperiencePos() {
        return experiencePos;
    }

    public void setExperiencePos(int experiencePos) {
        this.experiencePos = experiencePos;
    }

    public void setDrawable(boolean drawable) {
        this.drawable = drawable;
    }

    public String getAssistParams() {
        return assistParams;
    }

    public void setAssistParams(String assistParams) {
        this.assistParams = assistParams;
    }

    public String getExperiencingTip() {
        return experiencingTip;
    }

    public void setExperiencingTip(String experiencingTip) {
        this.experiencingTip = experiencingTip;
    }

    public String getExperienceEndTip() {
        return experienceEndTip;
    }

    public void setExperienceEndTip(String experienceEndTip) {
        this.experienceEndTip = experienceEndTip;
    }

    public List<BreakpointExercise> getBreakpoints() {
        return breakpoints;
    }

    public void setBreakpoints(List<BreakpointExercise> breakpoints) {
        this.breakpoints = breakpoints;
    }

    /** One file of the video: its quality and, for a dubbed file, its audio language and track. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FilesBean implements Serializable {
        @JsonProperty("quality")
        private int quality;
        @JsonProperty("audio_language")
        private String audioLanguage;
        @JsonProperty("audio_index")
        private int audioIndex;

        public int getQuality() {
            return quality;
        }

        public String getAudioLanguage() {
            return audioLanguage;
        }

        public int getAudioIndex() {
            return audioIndex;
        }
    }

    /** The addresses of the file at the same position. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UrlsBean implements Serializable {
        @JsonProperty("urls")
        private List<String> urls;

        public List<String> getUrls() {
            return urls;
        }
    }
}
