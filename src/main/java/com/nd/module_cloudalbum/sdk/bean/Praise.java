package com.nd.module_cloudalbum.sdk.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A like of a photo: who liked it ("uri", the user id) and the name shown for them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Praise {
    @JsonProperty("uri")
    private String uri;

    private String nickName;

    public String getUri() {
        return uri;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(CharSequence nickName) {
        this.nickName = nickName == null ? null : nickName.toString();
    }
}
