package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * The user's study counts by status: studying, finished, enrolling, required courses, tasks.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyStudyStatusCountVo implements Serializable {

    @JsonIgnore
    private String did;
    @JsonProperty("studying_count")
    private int studyingCount;
    @JsonProperty("finish_count")
    private int finishCount;
    @JsonProperty("enrolling_count")
    private int enrollingCount;
    @JsonProperty("require_course_count")
    private int requireCourseCount;
    @JsonProperty("studying_require_course_count")
    private int studyingRequireCourseCount;
    @JsonProperty("task_studying_count")
    private int taskStudyingCount;
    @JsonProperty("task_complete_count")
    private int taskCompleteCount;

    @JsonIgnore
    public String getDid() {
        return did;
    }

    @JsonIgnore
    public void setDid(String did) {
        this.did = did;
    }

    public int getStudyingCount() {
        return studyingCount;
    }

    public void setStudyingCount(int studyingCount) {
        this.studyingCount = studyingCount;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public void setFinishCount(int finishCount) {
        this.finishCount = finishCount;
    }

    public int getEnrollingCount() {
        return enrollingCount;
    }

    public void setEnrollingCount(int enrollingCount) {
        this.enrollingCount = enrollingCount;
    }

    public int getRequireCourseCount() {
        return requireCourseCount;
    }

    public void setRequireCourseCount(int requireCourseCount) {
        this.requireCourseCount = requireCourseCount;
    }

    public int getStudyingRequireCourseCount() {
        return studyingRequireCourseCount;
    }

    public void setStudyingRequireCourseCount(int studyingRequireCourseCount) {
        this.studyingRequireCourseCount = studyingRequireCourseCount;
    }

    public int getTaskStudyingCount() {
        return taskStudyingCount;
    }

    public void setTaskStudyingCount(int taskStudyingCount) {
        this.taskStudyingCount = taskStudyingCount;
    }

    public int getTaskCompleteCount() {
        return taskCompleteCount;
    }

    public void setTaskCompleteCount(int taskCompleteCount) {
        this.taskCompleteCount = taskCompleteCount;
    }
}
