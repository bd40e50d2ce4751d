package com.nd.android.storesdk.bean.common;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * A sku of a goods: its id, stock, attributes and prices.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SkuInfo implements Serializable {

    @JsonProperty("id")
    private int id;

    @JsonProperty("inventory")
    private int inventory;

    @JsonProperty("attributes")
    private ArrayList<AttributeInfo> attributes;

    @JsonProperty("price")
    private ArrayList<PriceInfo> price;

    public int getId() {
        return id;
    }

    public int getInventory() {
        return inventory;
    }

    public ArrayList<AttributeInfo> getAttributes() {
        return attributes;
    }

    public ArrayList<PriceInfo> getPrice() {
        return price;
    }
}
