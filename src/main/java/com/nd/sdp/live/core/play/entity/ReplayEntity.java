package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A replay of a broadcast on the replay server, by its id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayEntity implements Serializable {
    @JsonProperty("replay_id")
    private String replay_id;

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }
}
