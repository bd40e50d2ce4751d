package com.nd.sdp.live.host.core.alarm.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

/**
 * The live server's time (milliseconds).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetServerTimeResp extends MarsNetEntity {
    @JsonProperty("server_time")
    private long server_time;

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }
}
