package com.nd.sdp.live.core.play.dao.request;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The body of a start-watching-a-replay request: the platform that watches.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class LiveReplayStartWatchRequest implements Serializable {
    @JsonProperty("plat")
    private String plat;

    public LiveReplayStartWatchRequest(String plat) {
        this.plat = plat;
    }

    public String getPlat() {
        return plat;
    }
}
