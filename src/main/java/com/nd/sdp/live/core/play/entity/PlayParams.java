package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * What the live server answers to a watch (charging) request of a broadcast: the address to play
 * from. The watch type it was asked for is kept beside it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayParams implements Serializable {
    @JsonProperty("playurl")
    private String playurl;

    @JsonIgnore
    private long currentWatchType = -1;

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public long getCurrentWatchType() {
        return currentWatchType;
    }

    public void setCurrentWatchType(long currentWatchType) {
        this.currentWatchType = currentWatchType;
    }

    /** Usable when it names an address to play from. */
    @JsonIgnore
    public boolean isVaild() {
        return playurl != null && !playurl.isEmpty();
    }
}
