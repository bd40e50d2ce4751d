package com.nd.android.coresdk.message.search.history;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A message as the IM server's history and search answer it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HistoryMsg {

    @JsonProperty("sender")
    private String sender;
    /** Message time in the server's format (also used as its position). */
    @JsonProperty("msg_id")
    private String msgId;
    @JsonProperty("conv_msg_id")
    private String convMsgId;
    @JsonProperty("msg_time")
    private String time;
    /** The message content as sent (headers, empty line, body). */
    @JsonProperty("content")
    private String content;
    @JsonProperty("flag")
    private int flag;
    @JsonProperty("attrs")
    private String attrs;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getConvMsgId() {
        return convMsgId;
    }

    public void setConvMsgId(String convMsgId) {
        this.convMsgId = convMsgId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getAttrs() {
        return attrs;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }
}
