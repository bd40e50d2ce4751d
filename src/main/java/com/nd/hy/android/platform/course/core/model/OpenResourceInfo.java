package com.nd.hy.android.platform.course.core.model;

/**
 * A resource of a course to open at a position (a video's second, a document's page; -1 when no
 * position is kept), as a note or a jump link asks the study page for it.
 */
public class OpenResourceInfo {

    private final String courseId;
    private final String resourceId;
    private final long location;

    public OpenResourceInfo(String courseId, String resourceId, long location) {
        this.courseId = courseId;
        this.resourceId = resourceId;
        this.location = location;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public long getLocation() {
        return location;
    }
}
