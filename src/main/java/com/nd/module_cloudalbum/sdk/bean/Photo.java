package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * A photo of an album: its id (set by the service), its album, title and picture, and the photo task it was taken
 * for (id, name and the name in each language), if any.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Photo implements Serializable {

    @JsonProperty("photo_id")
    private String photoId;

    @JsonProperty("album_id")
    private String albumId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("image")
    private Image image;

    @JsonProperty("task_id")
    private String task_id;

    @JsonProperty("task_name")
    private String task_name;

    @JsonProperty("task_name_multi")
    private Map<String, String> task_name_multi;

    public String getPhotoId() {
        return photoId;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getTitle() {
        return title;
    }

    public Image getImage() {
        return image;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public void setTask_name_multi(Map<String, String> task_name_multi) {
        this.task_name_multi = task_name_multi;
    }
}
