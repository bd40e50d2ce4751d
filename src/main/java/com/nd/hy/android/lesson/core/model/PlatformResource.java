package com.nd.hy.android.lesson.core.model;

import com.nd.hy.android.lesson.data.model.ResourceType;

import java.io.Serializable;

/**
 * A lesson resource as the study page opens it: its ids, title, lesson kind and the gateway's
 * type code, the position to open at, and the local path of a downloaded web-page document. Kept
 * as JSON in a download's extra data.
 */
public class PlatformResource implements Serializable {

    private String mUuid;
    private String mResourceId;
    private String mTitle;
    private ResourceType mType;
    private int mOriginalType;
    private long mLocation;
    private String mUrlLocation;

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

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public ResourceType getType() {
        return mType;
    }

    public void setType(ResourceType type) {
        this.mType = type;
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

    public String getUrlLocation() {
        return mUrlLocation;
    }

    public void setUrlLocation(String urlLocation) {
        this.mUrlLocation = urlLocation;
    }
}
