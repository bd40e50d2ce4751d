package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What others did with a photo: its likes (and whether the user liked it: 1), comments and
 * downloads.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoInteraction implements Serializable {

    @JsonProperty("photo_id")
    private String photoId;

    @JsonProperty("like")
    private int like;

    @JsonProperty("liked")
    private int liked;

    @JsonProperty("comment")
    private int comment;

    @JsonProperty("download")
    private int download;

    public String getPhotoId() {
        return photoId;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getLiked() {
        return liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getComment() {
        return comment;
    }

    public int getDownload() {
        return download;
    }

    public void setDownload(int download) {
        this.download = download;
    }
}
