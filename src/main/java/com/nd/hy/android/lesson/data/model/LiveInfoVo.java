package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * What the course gateway answers to {@code GET /v1/business_courses/{business_course_id}/lives/{resource_id}}.
 * Cached in live_info_vo under the user, business course, resource and lesson the store sets.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveInfoVo extends BaseModel implements Serializable {

    @JsonIgnore
    private String userId;
    @JsonIgnore
    private String businessCourseId;
    @JsonIgnore
    private String resourceId;
    @JsonIgnore
    private String lessonId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public void setBusinessCourseId(String businessCourseId) {
        this.businessCourseId = businessCourseId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }
}
