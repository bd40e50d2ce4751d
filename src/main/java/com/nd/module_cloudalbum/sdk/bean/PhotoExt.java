package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A photo with what others did with it (likes, comments, downloads).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhotoExt implements Serializable {
    @JsonProperty("comment")
    private List<Comment> comment;


    @JsonProperty("photo")
    private Photo photo;

    @JsonProperty("interaction")
    private PhotoInteraction interaction;

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }

    public PhotoInteraction getInteraction() {
        return interaction;
    }

    public void setInteraction(PhotoInteraction interaction) {
        this.interaction = interaction;
    }

    public List<Comment> getComment() {
        return comment;
    }

    public void setComment(List<Comment> comment) {
        this.comment = comment;
    }
}
