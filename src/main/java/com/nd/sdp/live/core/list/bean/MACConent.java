package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The user center's MAC signature of a request (its token, nonce and MAC), as the user center
 * gives it in JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MACConent {
    @JsonProperty("access_token")
    private String access_token;
    @JsonProperty("nonce")
    private String nonce;
    @JsonProperty("mac")
    private String mac;

    public String getAccess_token() {
        return access_token;
    }

    public String getNonce() {
        return nonce;
    }

    public String getMac() {
        return mac;
    }
}
