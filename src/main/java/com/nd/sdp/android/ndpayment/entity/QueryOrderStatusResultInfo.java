/*
 * Holds the order status data returned by a status query, decoded by Jackson and Serializable
 * together with its nested ExtraInfo. Besides plain getters and setters, it derives a display text
 * for the order from subject or goods_detail. PaymentFriendPay reads its extra info to find who
 * paid an order.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryOrderStatusResultInfo implements Serializable {
    public QueryOrderStatusResultInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * True unless the response explicitly sets amount_enough to false.
     */
    public boolean isAmount_enough() {
        return amount_enough;
    }

    public void setAmount_enough(boolean amount_enough) {
        this.amount_enough = amount_enough;
    }

    /**
     * Details attached to the status: the paying user's id and the request message, both empty
     * when their keys are missing.
     */
    public static class ExtraInfo implements Serializable {
        @JsonProperty("pay_user_id")
        private String mstrPayedUid = "";
        @JsonProperty("request_message")
        private String mstrPayMsg = "";

        public ExtraInfo() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getPayMsg() {
            return mstrPayMsg;
        }

        public String getPayedUid() {
            return mstrPayedUid;
        }
    }

    /**
     * Null when the response has no extra_info key, which is why PaymentFriendPay checks it before
     * reading the payer id.
     */
    @Nullable
    public ExtraInfo getExtraInfo() {
        return mExtraInfo;
    }

    @JsonProperty("status_code")
    private String status_code = "";

    @JsonProperty("msg")
    private String msg = "";

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("order_id")
    private String order_id = "";

    @JsonProperty("order_no")
    private String order_no = "";

    @JsonProperty("payment_channel")
    private String payment_channel = "";

    @JsonProperty("exempt")
    private boolean exempt;

    @JsonProperty("to_open")
    private boolean to_open;

    @JsonProperty("public_key")
    private String public_key = "";

    @JsonProperty("wallet_sign")
    private String wallet_sign = "";

    /**
     * Unlike most string fields here, amount, currency and merchant_id have no default and are
     * null when their keys are absent.
     */
    @JsonProperty("amount")
    private String amount;

    @JsonProperty("subject")
    private String subject = "";

    @JsonProperty("body")
    private String body = "";

    @JsonProperty("goods_detail")
    private String goods_detail = "";

    @JsonProperty("currency")
    private String currency;

    @JsonProperty("merchant_id")
    private String merchant_id;

    /**
     * Starts true, so a response that omits the key is treated as having enough amount.
     */
    @JsonProperty("amount_enough")
    private boolean amount_enough = true;

    @JsonProperty("extra_info")
    private ExtraInfo mExtraInfo;

    /**
     * Returns subject when it is non-empty. Otherwise it parses goods_detail as a JSON array and
     * joins each element's goods_name and quantity with a star, separating elements by tabs. For
     * [{"goods_name":"Pen","quantity":2},{"goods_name":"Cup","quantity":1}] the result is Pen*2, a
     * tab, then Cup*1. Missing keys become empty text through optString.
     */
    public String getOrderDetail() {
        if (!TextUtils.isEmpty(subject)) {
            return subject;
        }
        try {
            StringBuilder builder = new StringBuilder();
            JSONArray jsonArray = new JSONArray(goods_detail);
            int len = jsonArray.length();
            for (int index = 0; index < len; index++) {
                JSONObject obj = jsonArray.getJSONObject(index);
                // The tab goes before every element but the first, so the result has no leading or
                // trailing separator.
                if (index != 0) {
                    builder.append("\t");
                }
                builder.append(obj.optString("goods_name")).append("*").append(obj.optString("quantity"));
            }
            return builder.toString();

        } catch (JSONException e) {
            e.printStackTrace();

        }
        return "";
    }

    public boolean isPayedBefore() {
        return false;
    }


    public boolean isTo_open() {
        return to_open;
    }

    public void setTo_open(boolean to_open) {
        this.to_open = to_open;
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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getGoods_detail() {
        return goods_detail;
    }

    public void setGoods_detail(String goods_detail) {
        this.goods_detail = goods_detail;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }
}
