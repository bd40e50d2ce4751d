package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The tenant's settings that come with a course (tenant_configs): may videos play in the background. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TenantConfig {

    @JsonProperty("video_bg")
    private boolean videoBg;

    public boolean isVideoBg() {
        return videoBg;
    }

    public void setVideoBg(boolean videoBg) {
        this.videoBg = videoBg;
    }
}
