package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A live broadcast of the live server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoLiveBroadcast {
    private String bid;
    private String title;

    public String getBid() {
        return bid;
    }

    public String getTitle() {
        return title;
    }
}
