package com.nd.hy.android.lesson.core.model.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A lesson document: how it is played (1: as a web page) and whether the reader may skip pages
 * (when not, the pages after skippable_post cannot be jumped to).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentResource implements Serializable {

    @JsonProperty("play_format")
    private int playFormat;
    @JsonProperty("skippable")
    private boolean skippable;
    @JsonProperty("skippable_post")
    private int skippablePost;

    public int getPlayFormat() {
        return playFormat;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public int getSkippablePost() {
        return skippablePost;
    }
}
