/*
 * Carries a login token and the server time, which Jackson maps from the "token" and "server_time"
 * JSON keys while ignoring any other keys; the setters let code fill it directly.
 */
package com.nd.android.im.chatroom_sdk.bean.chatroom;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginToken {
    @JsonProperty("server_time")
    private long server_time;

    @JsonProperty("token")
    private String token;

    public LoginToken() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public String getToken() {
        // Returns an empty string instead of null when the token is unset or empty, so callers can
        // use it without a null check.
        return TextUtils.isEmpty(token) ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
