/*
 * Describes one study resource inside a catalog. It holds ids, titles, file size, duration, type,
 * study status, index, an int original type and a long location, plus an ExtendData map that
 * Jackson skips. isMediaType uses the type to decide whether the resource counts as media. Numeric
 * fields default to 0 and object fields to null until they are set.
 */
package com.nd.hy.android.platform.course.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

/**
 * 课程平台的Resource
 */
public class PlatformResource implements Serializable {
    private String mCatalogId;
    private String mResourceId;
    private String mParentTitle;
    private String mTitle;
    private String mSubTitle;
    private String mUuid;
    private long mFileSize;
    private long mDuration;
    /**
     * Null until set; with a null type, isMediaType returns false.
     */
    private ResourceType mType;
    /**
     * Null until set, so callers must handle a resource whose study status is missing.
     */
    private ResourceStatus mStatus;
    private int mIndex;
    /**
     * A plain int kept beside mType; nothing here converts between the two.
     */
    private int mOriginalType;
    private long mLocation;
    /**
     * Ignored by Jackson, so a resource built from JSON gets a new empty map, and JSON written
     * from it carries no extension values.
     */
    @JsonIgnore
    private ExtendData exData = new ExtendData();

    public PlatformResource() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getUuid() {
        return mUuid;
    }

    public void setUuid(String uuid) {
        this.mUuid = uuid;
    }

    public String getResourceId() {
        return mResourceId;
    }

    public void setResourceId(String resourceId) {
        this.mResourceId = resourceId;
    }

    public ResourceType getType() {
        return mType;
    }

    public void setType(ResourceType type) {
        this.mType = type;
    }

    public boolean isMediaType() {
        // Only VIDEO and NDR_VIDEO count as media. Every other type, including VR, NDR_VR and
        // PANORAMA, returns false, and so does a null type.
        return mType == ResourceType.VIDEO || mType == ResourceType.NDR_VIDEO;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public void setSubTitle(String subTitle) {
        this.mSubTitle = subTitle;
    }

    public ResourceStatus getStatus() {
        return mStatus;
    }

    public void setStatus(ResourceStatus status) {
        this.mStatus = status;
    }

    public long getFileSize() {
        return mFileSize;
    }

    public void setFileSize(long fileSize) {
        this.mFileSize = fileSize;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public String getCatalogId() {
        return mCatalogId;
    }

    public void setCatalogId(String catalogId) {
        this.mCatalogId = catalogId;
    }

    public String getParentTitle() {
        return mParentTitle;
    }

    public void setParentTitle(String parentTitle) {
        this.mParentTitle = parentTitle;
    }

    public ExtendData getExData() {
        return exData;
    }

    public void setExData(ExtendData exData) {
        this.exData = exData;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public int getOriginalType() {
        return mOriginalType;
    }

    public void setOriginalType(int originalType) {
        this.mOriginalType = originalType;
    }

    public long getLocation() {
        return mLocation;
    }

    public void setLocation(long location) {
        this.mLocation = location;
    }

}
