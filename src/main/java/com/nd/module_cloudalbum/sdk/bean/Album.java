package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An album of the album service: its id (set by the service), its title, its cover and its category
 * (0 a normal album, 1 the default one, 2 a portfolio, 3 the portrait album, 4 a pilot album).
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

    @JsonProperty("category")
    private int category;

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

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setImage(Image image) {
        this.image = image;
    }
}
