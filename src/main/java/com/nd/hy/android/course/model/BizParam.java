package com.nd.hy.android.course.model;

import com.google.gson.annotations.SerializedName;

/**
 * Where a note was taken in a course (the note's biz_param, as JSON): the course, the resource,
 * its type and the position in it (a video's second, a document's page, an exercise's number).
 */
public class BizParam {

    @SerializedName("course_id")
    private String courseId;
    @SerializedName("resource_id")
    private String resourceId;
    @SerializedName("resource_type")
    private int resourceType;
    @SerializedName("location")
    private long location;

    public BizParam(String courseId, String resourceId, int resourceType, long location) {
        this.courseId = courseId;
        this.resourceId = resourceId;
        this.resourceType = resourceType;
        this.location = location;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public long getLocation() {
        return location;
    }
}
