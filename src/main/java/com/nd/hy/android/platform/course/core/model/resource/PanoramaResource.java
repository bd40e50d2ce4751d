package com.nd.hy.android.platform.course.core.model.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.io.Serializable;

/** A panorama resource of a course (type 402 is a panorama video, otherwise a picture). */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PanoramaResource implements Serializable {

    @JsonProperty("id")
    private String uuid;
    @JsonProperty("title")
    private String title;
    @JsonProperty("type")
    private int type;
    @JsonProperty("urls")
    private List<String> urls;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

}
