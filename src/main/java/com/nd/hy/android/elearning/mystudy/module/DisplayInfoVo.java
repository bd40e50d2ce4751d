package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * How a study unit shows: title, cover, start time and extra values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DisplayInfoVo implements Serializable {
    @JsonProperty("title")
    private String title;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("start_time")
    private String startTime;
    @JsonProperty("extra")
    private Map<String, Object> extra;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }
}
