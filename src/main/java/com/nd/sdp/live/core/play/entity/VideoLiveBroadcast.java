package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A live broadcast of the live server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoLiveBroadcast {
    private String bid;
    private String title;
    @JsonProperty("object_id")
    private String object_id;
    @JsonProperty("video_open")
    private boolean video_open;
    /** The watch types (qualities) the broadcast offers, the default first. */
    @JsonProperty("watch_type")
    private List<Integer> watch_type;
    /** The addresses the broadcast streams from, as the broadcast query gives them. */
    @JsonProperty("param")
    private Param param;
    /** The seat taken in the broadcast (its hid), set by the page that took it. */
    @JsonIgnore
    private String seat_hid;
    /** What the watch request answered: the address to play and its watch type. */
    @JsonIgnore
    private PlayParams playParams;

    /** The broadcast's own play addresses. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Param {
        @JsonProperty("playurl")
        private List<String> playurl;

        public List<String> getPlayurl() {
            return playurl;
        }
    }

    public String getBid() {
        return bid;
    }

    public String getTitle() {
        return title;
    }

    public String getObject_id() {
        return object_id;
    }

    public boolean isVideoOpen() {
        return video_open;
    }

    public List<Integer> getWatch_type() {
        return watch_type;
    }

    /** The first watch type the broadcast offers, -1 when it names none. */
    @JsonIgnore
    public long getDefaultWatchType() {
        return watch_type == null || watch_type.isEmpty() ? -1 : watch_type.get(0);
    }

    public Param getParam() {
        return param;
    }

    public String getSeat_hid() {
        return seat_hid;
    }

    public void setSeat_hid(String seat_hid) {
        this.seat_hid = seat_hid;
    }

    public void setPlayParams(PlayParams playParams) {
        this.playParams = playParams;
    }
}
