package com.nd.sdp.walletpaycommon.sdk;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The user's balance of one currency.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BalanceInfo {

    private String code;
    private String name;
    private String balance;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
