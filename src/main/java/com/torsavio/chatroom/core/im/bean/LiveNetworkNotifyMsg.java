package com.torsavio.chatroom.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * {"cmd":"LIVE_ANCHOR_NETWORK_STATUS","message":{"status":"good|bad|verybad"}}: the anchor's
 * network quality, sent by the pushing screen and shown to viewers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveNetworkNotifyMsg extends BaseLiveCustomMessage {

    public static final String CMD = "LIVE_ANCHOR_NETWORK_STATUS";

    @JsonProperty("message")
    private Status message = new Status();

    public LiveNetworkNotifyMsg() {
        super(CMD);
    }

    public Status getMessage() {
        return message;
    }

    public void setMessage(Status message) {
        this.message = message == null ? new Status() : message;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Status {
        @JsonProperty("status")
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
