package com.nd.sdp.live.host.core.alarm.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

/**
 * A broadcast as the live reminder checks it: its status (2 and 4: the live has ended).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoLiveBroadcastAlarm extends MarsNetEntity {
    private int broadcast_status;

    public int getBroadcast_status() {
        return broadcast_status;
    }

    public void setBroadcast_status(int broadcast_status) {
        this.broadcast_status = broadcast_status;
    }
}
