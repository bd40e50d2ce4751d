package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An album of the album service: its id (set by the service), its title and its cover.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Album implements Serializable {

    @JsonProperty("album_id")
    private String albumId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("image")
    private Image image;

    public String getAlbumId() {
        return albumId;
    }

    public String getTitle() {
        return title;
    }

    public Image getImage() {
        return image;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
