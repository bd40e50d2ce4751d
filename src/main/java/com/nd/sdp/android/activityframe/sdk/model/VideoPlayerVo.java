/*
 * Holds the data a video player needs: a duration and a list of VideoPlayerItem sources bound from
 * the duration and src_list keys, plus context fields with no JSON key that are filled through
 * setters. duration and srcList also have setters, so the object can be built by hand as well as
 * parsed. exData has no setter and starts as a new ExtendData for each instance, so callers change
 * it through the object that getExData() returns.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.activityframe.data.model.ExtendData;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

public class VideoPlayerVo implements Serializable {
    /**
     * This field is an int, while the other numeric fields in this package are long or float; an
     * absent duration key leaves it 0.
     */
    @JsonProperty("duration")
    private int duration;
    @JsonProperty("src_list")
    private List<VideoPlayerItem> srcList;
    /**
     * The flag defaults to false, and the setter named setDrawable pairs with isDrawable() to form
     * the bean property drawable.
     */
    private boolean isDrawable;
    /**
     * This value stays 0 until setExperiencePos is called, and the context ids below stay null
     * until their setters run.
     */
    private long experiencePos;
    private String activityInstanceId;
    private String resourceId;
    private String contextId;
    /**
     * The field is initialized at declaration, so each instance gets its own ExtendData rather
     * than a shared one.
     */
    private ExtendData exData = new ExtendData();

    public VideoPlayerVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ExtendData getExData() {
        return exData;
    }

    public void setActivityInstanceId(String activityInstanceId) {
        this.activityInstanceId = activityInstanceId;
    }

    public String getActivityInstanceId() {
        return activityInstanceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getContextId() {
        return contextId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * The setter stores the given list reference as it is, so later changes the caller makes to
     * that list show through getSrcList().
     */
    public void setSrcList(List<VideoPlayerItem> srcList) {
        this.srcList = srcList;
    }

    public void setDrawable(boolean drawable) {
        isDrawable = drawable;
    }

    public void setExperiencePos(long experiencePos) {
        this.experiencePos = experiencePos;
    }

    public boolean isDrawable() {
        return isDrawable;
    }

    public long getExperiencePos() {
        return experiencePos;
    }

    public int getDuration() {

        return duration;
    }

    public List<VideoPlayerItem> getSrcList() {
        return srcList;
    }
}
