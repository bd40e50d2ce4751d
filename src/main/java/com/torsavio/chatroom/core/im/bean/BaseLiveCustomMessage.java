package com.torsavio.chatroom.core.im.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A custom message of a live room: JSON with a "cmd" naming the kind and a "message" body.
 * LiveCustomMsgRuler picks the subclass by cmd.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class BaseLiveCustomMessage {

    @JsonProperty("cmd")
    protected String cmd;

    protected BaseLiveCustomMessage(String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }
}
