package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A resource found by the keyword search: its title, description, cover and the page it opens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EleSearchItem {

    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    @JsonProperty("description")
    private String description;
    @JsonProperty("cover_url")
    private String coverUrl;
    @JsonProperty("mobile_url")
    private String mobileUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getMobileUrl() {
        return mobileUrl;
    }
}
