package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A sum of the bills of one direction (income or expense): the amount and how many. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BillNoDetailSumItem implements Serializable {

    @JsonProperty("amount")
    private String amount;

    @JsonProperty("count")
    private int count;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
