package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Whether the AI companion's deadline tip is still shown to a user in a course (turned off once the user
 * closes it); kept in course_ai_deadline_tip_info by {@link CourseAiDeadlineTipInfo_Adapter}.
 */
public class CourseAiDeadlineTipInfo extends BaseModel {

    private String courseId;
    private String userId;
    private boolean enable;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
