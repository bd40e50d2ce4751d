package com.nd.android.storesdk.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * A goods and its count, whose delivery fee is asked for.
 */
public class ExpressGoodBean implements Serializable {

    @JsonProperty("goods_id")
    private String goodsId;

    @JsonProperty("count")
    private int count;

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
