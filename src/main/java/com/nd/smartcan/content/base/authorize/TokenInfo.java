package com.nd.smartcan.content.base.authorize;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A content-service token: the token, its policy, the server's date it was signed with and when it
 * expires.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenInfo {
    @JsonProperty("token")
    public String token;
    @JsonProperty("policy")
    public String policy;
    @JsonProperty("date_time")
    public String dateTime;
    @JsonProperty("expire_at")
    public String expireAt;
}
