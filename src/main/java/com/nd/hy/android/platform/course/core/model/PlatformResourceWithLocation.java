/*
 * Ties a resource to its course id and a location value, so the three can travel together as one
 * Serializable object. This location is stored apart from the resource's own location field, and
 * nothing here keeps the two equal.
 */
package com.nd.hy.android.platform.course.core.model;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class PlatformResourceWithLocation implements Serializable {

    private String courseId;
    private PlatformResource platformResource;
    private long location;

    /**
     * No argument is checked; a null course id or resource is stored as given.
     */
    public PlatformResourceWithLocation(String courseId, PlatformResource platformResource, long location) {
        this.courseId = courseId;
        this.platformResource = platformResource;
        this.location = location;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public PlatformResource getPlatformResource() {
        return platformResource;
    }

    public void setPlatformResource(PlatformResource platformResource) {
        this.platformResource = platformResource;
    }

    public long getLocation() {
        return location;
    }

    public void setLocation(long location) {
        this.location = location;
    }
}
