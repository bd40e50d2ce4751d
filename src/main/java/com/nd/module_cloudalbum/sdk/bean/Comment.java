package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A comment on a photo, sent as the body of the comment request.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Comment {
    @JsonProperty("author")
    private String author;

    @JsonProperty("description")
    private String description;

    public String getAuthor() {
        return author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
