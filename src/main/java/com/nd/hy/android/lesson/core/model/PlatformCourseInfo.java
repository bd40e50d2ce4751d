package com.nd.hy.android.lesson.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.hy.android.platform.course.core.model.ExtendData;

import java.io.Serializable;

/**
 * The lesson as the study page shows it: title, cover, the user's status in it (status code 10:
 * studying), pass status (1: passed), whether the user has opened it, and extra data the page and
 * its plugins share (not written to JSON).
 */
public class PlatformCourseInfo implements Serializable {

    private String mTitle;
    private String mCourseId;
    private String mImageUrl;
    private int mStatusCode;
    private int mPassStatus;
    private boolean mIsAccessed;
    @JsonIgnore
    private ExtendData exData = new ExtendData();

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

    public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int statusCode) {
        this.mStatusCode = statusCode;
    }

    public int getPassStatus() {
        return mPassStatus;
    }

    public void setPassStatus(int passStatus) {
        this.mPassStatus = passStatus;
    }

    public boolean getIsAccessed() {
        return mIsAccessed;
    }

    public void setIsAccessed(boolean isAccessed) {
        this.mIsAccessed = isAccessed;
    }

    public ExtendData getExData() {
        return exData;
    }

    public void setExData(ExtendData exData) {
        this.exData = exData;
    }
}
