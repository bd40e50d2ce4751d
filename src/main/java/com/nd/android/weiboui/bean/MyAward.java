package com.nd.android.weiboui.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.weibo.bean.base.MicroblogBaseType;

/**
 * A reward given for a microblog: the amount and its currency (e.g. "emoney").
 */
public class MyAward extends MicroblogBaseType {

    private static final long serialVersionUID = 1L;

    @JsonProperty("amount")
    private int amount;
    @JsonProperty("currency")
    private String currency;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

}
