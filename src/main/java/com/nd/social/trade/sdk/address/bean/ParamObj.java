package com.nd.social.trade.sdk.address.bean;

/**
 * The query parameters of an address request: the business the addresses belong to and the
 * country (taken from {@link com.nd.social.trade.sdk.address.Contants#getContryValue()} when not set).
 */
public class ParamObj {

    private String bizTypeVaule;
    private String country;

    public String getBizTypeVaule() {
        return bizTypeVaule;
    }

    public void setBizTypeVaule(String bizTypeVaule) {
        this.bizTypeVaule = bizTypeVaule;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
