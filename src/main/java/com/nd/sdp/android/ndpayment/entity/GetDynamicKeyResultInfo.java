package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The one-time key a point payment is signed with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDynamicKeyResultInfo {

    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
