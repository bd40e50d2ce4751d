package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** The recharge packages of a goods type. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuleWalletAllGoodsInfo implements Serializable {

    @JsonProperty("count")
    private int count;

    @JsonProperty("items")
    private ModuleWalletGoodInfo[] rows;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ModuleWalletGoodInfo[] getRows() {
        return rows;
    }

    public void setRows(ModuleWalletGoodInfo[] rows) {
        this.rows = rows;
    }
}
