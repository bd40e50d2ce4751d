/*
 * Response to starting a replay view, carrying a replay id and a hid. It extends MarsNetEntity, is
 * also Serializable, and Jackson fills its two package-private fields from "replay_id" and "hid".
 */
package com.nd.sdp.live.core.play.dao.resp;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class LiveReplayStartWatchResp extends MarsNetEntity implements Serializable {
    @JsonProperty("replay_id")
    String replay_id;
    @JsonProperty("hid")
    String hid;

    public LiveReplayStartWatchResp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Builds one directly without JSON; the no-argument constructor is the one Jackson uses when
     * reading.
     */
    public LiveReplayStartWatchResp(String replay_id, String hid) {
        this.replay_id = replay_id;
        this.hid = hid;
    }

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }
}
