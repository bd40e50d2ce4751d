package com.nd.hy.android.platform.course.core.model.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.io.Serializable;

/** A document resource of a course, as the course service gives it (its document): its title, the hosts its files lie on and its file forms. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentResource implements Serializable {

    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("title")
    private String title;
    @JsonProperty("play_format")
    private int playFormat;
    @JsonProperty("hosts")
    private List<String> hosts;
    @JsonProperty("files")
    private List<DocumentFileItem> fileItems;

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

    public int getPlayFormat() {
        return playFormat;
    }

    public void setPlayFormat(int playFormat) {
        this.playFormat = playFormat;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    public List<DocumentFileItem> getFileItems() {
        return fileItems;
    }

    public void setFileItems(List<DocumentFileItem> fileItems) {
        this.fileItems = fileItems;
    }

}
