package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** A recharge package: how much currency it gives for its real price. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuleWalletGoodInfo implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("name")
    private String name;

    @JsonProperty("icon")
    private String icon;

    @JsonProperty("num")
    private int num;

    @JsonProperty("price_real")
    private double price_real;

    /** The shown price and its unit (e.g. 6.00 and "CNY"). */
    @JsonProperty("price")
    private double price;

    @JsonProperty("unit")
    private String unit;

    public double getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getPrice_real() {
        return price_real;
    }

    public void setPrice_real(double price_real) {
        this.price_real = price_real;
    }
}
