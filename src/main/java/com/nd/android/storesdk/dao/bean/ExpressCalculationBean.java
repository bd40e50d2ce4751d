package com.nd.android.storesdk.dao.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * The delivery fee query: the address and the goods delivered there.
 */
public class ExpressCalculationBean implements Serializable {

    @JsonProperty("address_id")
    private String addressId;

    @JsonProperty("goods")
    private List<ExpressGoodBean> goods;

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setGoods(List<ExpressGoodBean> goods) {
        this.goods = goods;
    }
}
