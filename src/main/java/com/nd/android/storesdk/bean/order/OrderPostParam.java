package com.nd.android.storesdk.bean.order;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.storesdk.dao.bean.OrderPostBean;
import java.io.Serializable;
import java.util.List;

/**
 * An order to submit: its goods, pay channel, delivery (address or self-take point with its person), the amounts and vouchers.
 */
public class OrderPostParam implements Serializable {

    @JsonProperty("goods")
    private List<OrderPostBean> goods;

    @JsonProperty("currency")
    private String currency;

    @JsonProperty("address_id")
    private String addressId;

    @JsonProperty("goods_price")
    private double goodsPrice;

    @JsonProperty("shipping_price")
    private double shippingPrice;

    @JsonProperty("total_price")
    private double totalPrice;

    @JsonProperty("buy_remark")
    private String buyRemark;

    @JsonProperty("from_cart")
    private boolean fromCart;

    @JsonProperty("pickup_type")
    private int pickupType;

    @JsonProperty("self_take_id")
    private String selfTakeId;

    @JsonProperty("self_take_user_name")
    private String selfTakeUserName;

    @JsonProperty("self_take_phone_no")
    private String selfTakePhoneNo;

    @JsonProperty("voucher_num")
    private int voucherNum;

    public void setGoods(List<OrderPostBean> goods) {
        this.goods = goods;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setShippingPrice(double shippingPrice) {
        this.shippingPrice = shippingPrice;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setBuyRemark(String buyRemark) {
        this.buyRemark = buyRemark;
    }

    public void setFromCart(boolean fromCart) {
        this.fromCart = fromCart;
    }

    public void setPickupType(int pickupType) {
        this.pickupType = pickupType;
    }

    public void setSelfTakeId(String selfTakeId) {
        this.selfTakeId = selfTakeId;
    }

    public void setSelfTakeUserName(String selfTakeUserName) {
        this.selfTakeUserName = selfTakeUserName;
    }

    public void setSelfTakePhoneNo(String selfTakePhoneNo) {
        this.selfTakePhoneNo = selfTakePhoneNo;
    }

    public void setVoucherNum(int voucherNum) {
        this.voucherNum = voucherNum;
    }
}
