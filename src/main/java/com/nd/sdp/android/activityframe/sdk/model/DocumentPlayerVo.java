/*
 * Carries a document for display as a list of ImageItem sources, together with playback context.
 * image_list is the only field bound to a JSON key. experiencePos, activityInstanceId, resourceId
 * and contextId have no annotation and are set through setters, and setImageList also lets the
 * list be supplied by hand. Each setter overwrites its field and keeps the list reference it is
 * given, so the object stays mutable after parsing.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;
import java.util.List;

public class DocumentPlayerVo implements Serializable {

    @JsonProperty("image_list")
    private List<ImageItem> imageList;
    /**
     * This is a primitive long, so it reads 0 until setExperiencePos is called.
     */
    private long experiencePos;
    /**
     * The three context ids start null and stay null until their setters run.
     */
    private String activityInstanceId;
    private String resourceId;
    private String contextId;

    public DocumentPlayerVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setActivityInstanceId(String activityInstanceId) {
        this.activityInstanceId = activityInstanceId;
    }

    public String getActivityInstanceId() {
        return activityInstanceId;
    }

    public void setImageList(List<ImageItem> imageList) {
        this.imageList = imageList;
    }

    public void setExperiencePos(long experiencePos) {
        this.experiencePos = experiencePos;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    public long getExperiencePos() {
        return experiencePos;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getContextId() {
        return contextId;
    }

    public List<ImageItem> getImageList() {
        return imageList;
    }
}
