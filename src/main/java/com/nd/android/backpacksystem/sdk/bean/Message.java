package com.nd.android.backpacksystem.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A user's messages that go with items: the ask message (text, voice) shown to those who may
 * send one, and the thank message (text, voice) sent back to those who did.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Message implements Serializable {

    @JsonProperty("receive_message")
    private String askTextMessage;

    @JsonProperty("receive_voice")
    private String askVoiceMessage;

    @JsonProperty("thank_message")
    private String thankTextMessage;

    @JsonProperty("thank_voice")
    private String thankVoiceMessage;

    public String getAskTextMessage() {
        return askTextMessage;
    }

    public void setAskTextMessage(String askTextMessage) {
        this.askTextMessage = askTextMessage;
    }

    public String getAskVoiceMessage() {
        return askVoiceMessage;
    }

    public void setAskVoiceMessage(String askVoiceMessage) {
        this.askVoiceMessage = askVoiceMessage;
    }

    public String getThankTextMessage() {
        return thankTextMessage;
    }

    public void setThankTextMessage(String thankTextMessage) {
        this.thankTextMessage = thankTextMessage;
    }

    public String getThankVoiceMessage() {
        return thankVoiceMessage;
    }

    public void setThankVoiceMessage(String thankVoiceMessage) {
        this.thankVoiceMessage = thankVoiceMessage;
    }
}
