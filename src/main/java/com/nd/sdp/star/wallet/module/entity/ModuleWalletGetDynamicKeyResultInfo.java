package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** The one-time key a signed request is signed with. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuleWalletGetDynamicKeyResultInfo implements Serializable {

    @JsonProperty("key")
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
