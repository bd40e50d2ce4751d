/*
 * Request body that carries a watch time for extending replay viewing. It inherits from
 * MarsNetEntity and maps its one field to the "watch_time" key.
 */
package com.nd.sdp.live.core.play.dao.request;

import android.support.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

/**
 * 回放观看时长延长请求
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Keep
public class LiveReplayExtendRequest extends MarsNetEntity {

    @JsonProperty("watch_time")
    private String watch_time;

    public LiveReplayExtendRequest() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Sets watch_time directly; the no-argument constructor leaves it null for Jackson or
     * setWatch_time to fill.
     */
    public LiveReplayExtendRequest(String time) {
        this.watch_time = time;
    }

    public String getWatch_time() {
        return watch_time;
    }

    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
    }
}
