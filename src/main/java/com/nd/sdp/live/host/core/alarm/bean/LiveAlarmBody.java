package com.nd.sdp.live.host.core.alarm.bean;

import java.io.Serializable;

/**
 * The body of a live reminder (the JSON of the alarm's text content): the broadcast it is for.
 */
public class LiveAlarmBody implements Serializable {
    private String bid;

    public String getBid() {
        return bid;
    }
}
