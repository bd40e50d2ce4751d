package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** Whether the user has set a payment password: status "0" means not yet. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuleWalletQueryIsSetPasswordResultInfo implements Serializable {

    @JsonProperty("status")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
