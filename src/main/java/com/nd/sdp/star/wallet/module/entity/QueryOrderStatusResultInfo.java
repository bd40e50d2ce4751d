package com.nd.sdp.star.wallet.module.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** An order's status as the wallet pays it: status code, channel, whether the amount is exempt from the password, the signing data. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryOrderStatusResultInfo implements Serializable {

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("status_code")
    private String status_code;

    @JsonProperty("msg")
    private String msg;

    @JsonProperty("order_id")
    private String order_id;

    @JsonProperty("order_no")
    private String order_no;

    @JsonProperty("payment_channel")
    private String payment_channel;

    @JsonProperty("exempt")
    private boolean exempt;

    @JsonProperty("public_key")
    private String public_key;

    @JsonProperty("wallet_sign")
    private String wallet_sign;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPayment_channel() {
        return payment_channel;
    }

    public void setPayment_channel(String payment_channel) {
        this.payment_channel = payment_channel;
    }

    public boolean isExempt() {
        return exempt;
    }

    public void setExempt(boolean exempt) {
        this.exempt = exempt;
    }

    public String getPublic_key() {
        return public_key;
    }

    public void setPublic_key(String public_key) {
        this.public_key = public_key;
    }

    public String getWallet_sign() {
        return wallet_sign;
    }

    public void setWallet_sign(String wallet_sign) {
        this.wallet_sign = wallet_sign;
    }
}
