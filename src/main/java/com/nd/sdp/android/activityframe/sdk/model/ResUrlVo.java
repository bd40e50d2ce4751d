/*
 * Describes a resource together with its play information: id, title, type, status, preview,
 * trans_status and a nested PlayInfoVo. Jackson fills the private fields from their keys, and the
 * class exposes only getters. Every string field reads null when its key is absent, and
 * getPlayInfo() is the route into the individual player payloads.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

public class ResUrlVo implements Serializable {

    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("type")
    private String type;
    @JsonProperty("status")
    private String status;
    @JsonProperty("preview")
    private String preview;
    @JsonProperty("trans_status")
    private String transStatus;
    @JsonProperty("play_info")
    private PlayInfoVo playInfo;
    /**
     * This field is typed as Object, so Jackson binds whatever JSON sits under global_title,
     * whether a string or a map, and callers must test the type before use.
     */
    @JsonProperty("global_title")
    private Object globalTitle;

    public ResUrlVo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getPreview() {
        return preview;
    }

    public PlayInfoVo getPlayInfo() {
        return playInfo;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public Object getGlobalTitle() {
        return globalTitle;
    }


}
