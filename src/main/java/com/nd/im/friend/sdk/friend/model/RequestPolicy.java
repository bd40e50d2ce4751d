package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A user's friend request policy, read with GET and set with POST on /user_config/request_policy.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RequestPolicy {

    @JsonProperty("uri")
    private String uri;

    @JsonProperty("policy_type")
    private RequestPolicyType requestPolicyType;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public RequestPolicyType getRequestPolicyType() {
        return requestPolicyType;
    }

    public void setRequestPolicyType(RequestPolicyType requestPolicyType) {
        this.requestPolicyType = requestPolicyType;
    }

    @Override
    public String toString() {
        return "RequestPolicy{uri=" + uri + ", type=" + requestPolicyType + '}';
    }
}
