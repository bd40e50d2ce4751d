package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * What the course gateway answers to {@code GET /v1/business_courses/{business_course_id}/documents/{resource_id}}.
 * Cached in document_info_vo under the user, business course and resource the store sets.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentInfoVo extends BaseModel implements Serializable {

    @JsonIgnore
    private String userId;
    @JsonIgnore
    private String businessCourseId;
    @JsonIgnore
    private String resourceId;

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
}
