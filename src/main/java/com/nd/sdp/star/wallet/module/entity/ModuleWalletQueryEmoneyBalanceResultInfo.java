package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** The user's balances of a channel's currencies. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuleWalletQueryEmoneyBalanceResultInfo implements Serializable {

    @JsonProperty("items")
    private EmoneyBalanceItem[] items;

    public EmoneyBalanceItem[] getItems() {
        return items;
    }

    public void setItems(EmoneyBalanceItem[] items) {
        this.items = items;
    }
}
