package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** One currency balance of the user: its name, icon, balance and whether it has decimals. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EmoneyBalanceItem implements Serializable {

    @JsonProperty("name")
    private String name;

    @JsonProperty("url")
    private String mstrUrl;

    @JsonProperty("balance")
    private String balance;

    @JsonProperty("is_double")
    private boolean isDouble;

    @JsonProperty("code")
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMstrUrl() {
        return mstrUrl;
    }

    public void setMstrUrl(String mstrUrl) {
        this.mstrUrl = mstrUrl;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean getIsDouble() {
        return isDouble;
    }

    public void setIsDouble(boolean isDouble) {
        this.isDouble = isDouble;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
