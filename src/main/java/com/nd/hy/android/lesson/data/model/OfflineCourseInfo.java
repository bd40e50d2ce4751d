package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * An offline course as the offline course service describes it (its screenings' rules: multiple
 * choice, notify, quit, room counts, the user's role); stored in offline_course_info by
 * OfflineCourseInfo_Adapter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfflineCourseInfo extends BaseModel implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("project_id")
    private String projectId;
    @JsonProperty("allow_room_multiple_choose")
    private boolean allowRoomMultipleChoose;
    @JsonProperty("allow_room_notify")
    private boolean allowRoomNotify;
    @JsonProperty("notify_advance_time")
    private int notifyAdvanceTime;
    @JsonProperty("notify_advance_unit")
    private int notifyAdvanceUnit;
    @JsonProperty("total_room_count")
    private int totalRoomCount;
    @JsonProperty("enable_room_count")
    private int enableRoomCount;
    @JsonProperty("is_any_room_user")
    private boolean isAnyRoomUser;
    @JsonProperty("is_teacher")
    private boolean isTeacher;
    @JsonProperty("has_sign_point")
    private boolean hasSignPoint;
    @JsonProperty("allow_room_quit")
    private boolean allowRoomQuit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public boolean getAllowRoomMultipleChoose() {
        return allowRoomMultipleChoose;
    }

    public void setAllowRoomMultipleChoose(boolean allowRoomMultipleChoose) {
        this.allowRoomMultipleChoose = allowRoomMultipleChoose;
    }

    public boolean getAllowRoomNotify() {
        return allowRoomNotify;
    }

    public void setAllowRoomNotify(boolean allowRoomNotify) {
        this.allowRoomNotify = allowRoomNotify;
    }

    public int getNotifyAdvanceTime() {
        return notifyAdvanceTime;
    }

    public void setNotifyAdvanceTime(int notifyAdvanceTime) {
        this.notifyAdvanceTime = notifyAdvanceTime;
    }

    public int getNotifyAdvanceUnit() {
        return notifyAdvanceUnit;
    }

    public void setNotifyAdvanceUnit(int notifyAdvanceUnit) {
        this.notifyAdvanceUnit = notifyAdvanceUnit;
    }

    public int getTotalRoomCount() {
        return totalRoomCount;
    }

    public void setTotalRoomCount(int totalRoomCount) {
        this.totalRoomCount = totalRoomCount;
    }

    public int getEnableRoomCount() {
        return enableRoomCount;
    }

    public void setEnableRoomCount(int enableRoomCount) {
        this.enableRoomCount = enableRoomCount;
    }

    public boolean getIsAnyRoomUser() {
        return isAnyRoomUser;
    }

    public void setIsAnyRoomUser(boolean isAnyRoomUser) {
        this.isAnyRoomUser = isAnyRoomUser;
    }

    public boolean getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(boolean isTeacher) {
        this.isTeacher = isTeacher;
    }

    public boolean getHasSignPoint() {
        return hasSignPoint;
    }

    public void setHasSignPoint(boolean hasSignPoint) {
        this.hasSignPoint = hasSignPoint;
    }

    public boolean getAllowRoomQuit() {
        return allowRoomQuit;
    }

    public void setAllowRoomQuit(boolean allowRoomQuit) {
        this.allowRoomQuit = allowRoomQuit;
    }
}
