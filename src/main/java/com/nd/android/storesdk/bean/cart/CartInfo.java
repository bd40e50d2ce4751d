package com.nd.android.storesdk.bean.cart;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A goods's sku in the user's cart and its count.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CartInfo implements Serializable {

    @JsonProperty("id")
    private String id;

    @JsonProperty("goods_id")
    private String goodsId;

    @JsonProperty("sku_id")
    private int skuId;

    @JsonProperty("quantity")
    private int quantity;

    public String getId() {
        return id;
    }

    public int getQuantity() {
        return quantity;
    }
}
