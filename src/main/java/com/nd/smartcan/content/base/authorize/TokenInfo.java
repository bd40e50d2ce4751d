package com.nd.smartcan.content.base.authorize;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A content-service token: the token, its policy, the server's date it was signed with, when it
 * expires, and the reason when none was given.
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
    /**
     * The server's reason when no token was given.
     */
    @JsonProperty("error_info")
    public String errorInfo;
}
