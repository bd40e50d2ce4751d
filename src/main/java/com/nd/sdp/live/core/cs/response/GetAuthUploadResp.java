package com.nd.sdp.live.core.cs.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.base.SmartLiveEnvironment;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

/**
 * The live server's answer to an upload authorisation (files/actions/auth_upload): the content
 * service token with its policy, date and expiry, and the folder the file goes to. The service
 * name is the live component's content service (not part of the answer, so not a bean property:
 * the request, which extends this, posts no such field).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class GetAuthUploadResp extends MarsNetEntity {

    @JsonProperty("token")
    private String token;

    @JsonProperty("policy")
    private String policy;

    @JsonProperty("date_time")
    private String date_time;

    @JsonProperty("expire_at")
    private String expire_at;

    private String path;

    public String returnServiceName() {
        return SmartLiveEnvironment.getCsServiceName();
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The token as the content client takes it. */
    public TokenInfo getTokenInfo() {
        TokenInfo info = new TokenInfo();
        info.token = token;
        info.policy = policy;
        info.dateTime = date_time;
        info.expireAt = expire_at;
        return info;
    }
}
