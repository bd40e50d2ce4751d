/*
 * Holds what a video resource page shows: the course and resource titles, a cover URL and an
 * in-memory cover bitmap, each set and read through plain accessors.
 */
package com.nd.hy.android.course.model;

import android.graphics.Bitmap;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 用来保存页面要显示的资源对象
 * <p/>
 */

public class CourseShowVideoResource implements Serializable {
    /**
     * Serializable; the cover bitmap is not serializable, so it is transient and is not kept
     * when an instance is serialized.
     */
    private String courseTitle;
    private String resourceTitle;
    /**
     * The cover URL is an ordinary string, so it survives serialization, while the bitmap beside
     * it does not.
     */
    private String resourceCoverUrl;
    private transient Bitmap resourceCoverBitmap;

    public CourseShowVideoResource() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setResourceTitle(String resourceTitle) {
        this.resourceTitle = resourceTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setResourceCoverUrl(String resourceCoverUrl) {
        this.resourceCoverUrl = resourceCoverUrl;
    }

    public void setResourceCoverBitmap(Bitmap resourceCoverBitmap) {
        this.resourceCoverBitmap = resourceCoverBitmap;
    }

    public String getResourceTitle() {
        return resourceTitle;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getResourceCoverUrl() {
        return resourceCoverUrl;
    }

    /**
     * Returns null before setResourceCoverBitmap is called, and again on any copy restored from
     * serialized form, because the field is transient.
     */
    public Bitmap getResourceCoverBitmap() {
        return resourceCoverBitmap;
    }
}
