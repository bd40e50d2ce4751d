package com.nd.module_cloudalbum.sdk.model.request;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The body of the delete-photos request: the ids of the photos to delete.
 */
public class RequestDeletePhotos {

    @JsonProperty("photo_ids")
    private List<String> photoIds;

    public void setPhotoIds(List<String> photoIds) {
        this.photoIds = photoIds;
    }
}
