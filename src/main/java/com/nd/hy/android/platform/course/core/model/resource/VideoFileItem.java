package com.nd.hy.android.platform.course.core.model.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.io.Serializable;

/** One encoding of a video (quality, type) with the addresses to play or download it from. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoFileItem implements Serializable {

    @JsonProperty("quality")
    private int quality;
    @JsonProperty("type")
    private String type;
    @JsonProperty("size")
    private long size;
    @JsonProperty("urls")
    private List<String> urls;

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

}
