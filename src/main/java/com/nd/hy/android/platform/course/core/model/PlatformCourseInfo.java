/*
 * Holds a course's title, id and image URL, a flag for whether it has a single resource, and an
 * ExtendData map of extra values that Jackson leaves out.
 */
package com.nd.hy.android.platform.course.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class PlatformCourseInfo implements Serializable {
    private String mTitle;
    private String mCourseId;
    private String mImageUrl;
    private boolean mSingleResource;

    /**
     * Starts as an empty map. Unlike the catalog's map, it can be replaced through setExData,
     * which also accepts null.
     */
    @JsonIgnore
    private ExtendData exData = new ExtendData();

    public PlatformCourseInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getCourseId() {
        return mCourseId;
    }

    public void setCourseId(String courseId) {
        this.mCourseId = courseId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
    }

    public boolean isSingleResource() {
        return mSingleResource;
    }

    public void setSingleResource(boolean singleResource) {
        this.mSingleResource = singleResource;
    }

    public ExtendData getExData() {
        return exData;
    }

    /**
     * Replaces the whole map, so values put into the old map are no longer reachable from this
     * course.
     */
    public void setExData(ExtendData exData) {
        this.exData = exData;
    }
}
