package com.nd.hy.android.lesson.core.model;

import java.io.Serializable;

/**
 * A lesson resource to open at a position (what the study page receives by the open-with-location
 * event), with the course it belongs to.
 */
public class PlatformResourceWithLocation implements Serializable {

    private final String mCourseId;
    private final PlatformResource mPlatformResource;
    private final long mLocation;

    public PlatformResourceWithLocation(String courseId, PlatformResource platformResource, long location) {
        mCourseId = courseId;
        mPlatformResource = platformResource;
        mLocation = location;
    }

    public String getCourseId() {
        return mCourseId;
    }

    public PlatformResource getPlatformResource() {
        return mPlatformResource;
    }

    public long getLocation() {
        return mLocation;
    }
}
