package com.nd.sdp.walletpaycommon.sdk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The user's balances, one per currency asked for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrenciesBalanceInfo {

    private BalanceInfo[] items;

    public BalanceInfo[] getItems() {
        return items;
    }

    public void setItems(BalanceInfo[] items) {
        this.items = items;
    }
}
