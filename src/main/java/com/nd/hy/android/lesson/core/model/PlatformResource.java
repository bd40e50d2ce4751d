package com.nd.hy.android.lesson.core.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nd.hy.android.lesson.data.model.ResourceType;
import com.nd.hy.android.platform.course.core.model.ExtendData;

import java.io.Serializable;

/**
 * A lesson resource as the study page opens it: its ids, title, lesson kind and the gateway's
 * type code, the position to open at, the local path of a downloaded web-page document, and extra
 * data from its catalogue (such as its trial config; not written to JSON). Kept as JSON in a
 * download's extra data.
 */
public class PlatformResource implements Serializable {

    private String mUuid;
    private String mResourceId;
    private String mTitle;
    private ResourceType mType;
    private int mOriginalType;
    private long mLocation;
    private String mUrlLocation;
    @JsonIgnore
    private ExtendData exData = new ExtendData();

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

    public ExtendData getExData() {
        return exData;
    }
}
