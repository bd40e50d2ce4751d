package com.nd.hy.android.lesson.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Whether the AI companion's study tip (where to go on) is still shown to a user in a course (turned off once the user
 * closes it); kept in course_ai_study_tip_info by {@link CourseAiStudyTipInfo_Adapter}.
 */
public class CourseAiStudyTipInfo extends BaseModel {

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
