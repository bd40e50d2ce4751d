package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An album's interactions (likes, comments, views) since a version.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlbumInteraction implements Serializable {
    @JsonProperty("like")
    private long like;

    @JsonProperty("comment")
    private long comment;

    @JsonProperty("view")
    private long view;

    @JsonProperty("download")
    private long download;

    @JsonProperty("photo")
    private long photo;

    public long getLike() {
        return like;
    }

    public void setLike(long like) {
        this.like = like;
    }

    public long getComment() {
        return comment;
    }

    public void setComment(long comment) {
        this.comment = comment;
    }

    public long getView() {
        return view;
    }

    public void setView(long view) {
        this.view = view;
    }

    public long getDownload() {
        return download;
    }

    public void setDownload(long download) {
        this.download = download;
    }

    public long getPhoto() {
        return photo;
    }

    public void setPhoto(long photo) {
        this.photo = photo;
    }
}
