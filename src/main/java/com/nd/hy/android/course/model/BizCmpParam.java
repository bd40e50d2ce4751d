package com.nd.hy.android.course.model;

import com.google.gson.annotations.SerializedName;

/**
 * What the note component hands back when a note is to be added from a course resource
 * (note_biz_param, as JSON): the course, the note's target (id and name), the resource, its type
 * and the note's context id.
 */
public class BizCmpParam {

    @SerializedName("course_id")
    private String courseId;
    @SerializedName("target_id")
    private String targetId;
    @SerializedName("target_name")
    private String targetName;
    @SerializedName("resource_id")
    private String resourceId;
    @SerializedName("resource_type")
    private int resourceType;
    @SerializedName("context_id")
    private String contextId;

    public BizCmpParam(String courseId, String targetId, String targetName, String resourceId,
                       int resourceType, String contextId) {
        this.courseId = courseId;
        this.targetId = targetId;
        this.targetName = targetName;
        this.resourceId = resourceId;
        this.resourceType = resourceType;
        this.contextId = contextId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getContextId() {
        return contextId;
    }
}
