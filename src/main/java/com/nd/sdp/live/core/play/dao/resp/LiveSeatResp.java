package com.nd.sdp.live.core.play.dao.resp;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;

/**
 * The live server's answer to taking (or leaving) a seat in a broadcast, and to the replay watch
 * calls: the seat's id (hid) that later watch and leave calls name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class LiveSeatResp extends MarsNetEntity implements Serializable {
    @JsonProperty("hid")
    private String hid;

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }
}
