package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user's own state in a course (study time, validity period, progress, status), which
 * CourseInfo.setCourseUserData copies onto the course.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseUserData {

    @JsonProperty("effective_time")
    private int effectiveTime;
    @JsonProperty("effective_period")
    private float effectivePeriod;
    @JsonProperty("effective_period_raw")
    private int effectivePeriodRaw;
    @JsonProperty("progress_percent")
    private Integer progressPercent;
    @JsonProperty("progress_status")
    private int progressStatus;
    @JsonProperty("finish_resource_count")
    private int finishResourceCount;
    @JsonProperty("course_start_time")
    private String courseStartTime;
    @JsonProperty("course_end_time")
    private String courseEndTime;
    @JsonProperty("status_code")
    private int statusCode;
    @JsonProperty("is_accessed")
    private Boolean isAccessed;
    @JsonProperty("pass_status")
    private int passStatus;

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public float getEffectivePeriod() {
        return effectivePeriod;
    }

    public int getEffectivePeriodRaw() {
        return effectivePeriodRaw;
    }

    public Integer getProgressPercent() {
        return progressPercent;
    }

    public int getProgressStatus() {
        return progressStatus;
    }

    public int getFinishResourceCount() {
        return finishResourceCount;
    }

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Boolean isAccessed() {
        return isAccessed;
    }

    public int getPassStatus() {
        return passStatus;
    }
}
