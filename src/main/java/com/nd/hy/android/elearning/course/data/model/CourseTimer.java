package com.nd.hy.android.elearning.course.data.model;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A user's download timer for a course (table course_timer, key user_id + course_id): the time
 * window in which the course's resources are downloaded and the alarm request codes that start
 * and end it.
 */
public class CourseTimer extends BaseModel {

    private String title;
    private long userId;
    private String beginDate;
    private String endDate;
    private int beginRequestCode;
    private int endRequestCode;
    private String courseId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getBeginRequestCode() {
        return beginRequestCode;
    }

    public void setBeginRequestCode(int beginRequestCode) {
        this.beginRequestCode = beginRequestCode;
    }

    public int getEndRequestCode() {
        return endRequestCode;
    }

    public void setEndRequestCode(int endRequestCode) {
        this.endRequestCode = endRequestCode;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
