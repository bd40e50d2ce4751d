package com.nd.sdp.star.wallet.sdk.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** An order paid with e-money, signed with a dynamic key. */
@JsonIgnoreProperties(ignoreUnknown = true)
@com.fasterxml.jackson.annotation.JsonInclude(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL)
public class PayOrderParam implements Serializable {

    @JsonProperty("uid")
    private String uid;

    @JsonProperty("order_id")
    private String order_id;

    @JsonProperty("sign")
    private String sign;

    /** The payment password's MD5, when the amount is not exempt from it. */
    @JsonProperty("password")
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /** The signature of the order with the key: MD5 of order id, user id and key. */
    public String getMd5str(String dynamicKey) {
        return com.nd.smartcan.commons.util.security.MD5.getMD5(order_id + uid + dynamicKey);
    }
}
