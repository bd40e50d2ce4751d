package com.nd.sdp.live.host.core.alarm.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The live server's login answer: its token (the third "-" field is the expiry) and the server's
 * time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenEntity {
    public String token;
    public long server_time;
}
