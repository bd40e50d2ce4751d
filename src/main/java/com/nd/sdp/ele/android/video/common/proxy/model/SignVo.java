package com.nd.sdp.ele.android.video.common.proxy.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The video key service's signature nonce, from which the key's decryption key is made. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignVo {

    @JsonProperty("nonce")
    private String nonce;

    public String getNonce() {
        return nonce;
    }
}
