package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 现金流支付详情对象
 */
public class CashPayparamDetail {
    @JsonProperty("PayParams")
    private String PayParams = "";
    @JsonProperty("PublicKey")
    private String PublicKey = "";

    @JsonProperty("Channel")
    private String Channel = "";

    @JsonProperty("OrderNo")
    private String OrderNo = "";

    @JsonProperty("Amount")
    private String Amount = "";
    @JsonProperty("ClientIp")
    private String ClientIp = "";
    @JsonProperty("Subject")
    private String Subject = "";
    @JsonProperty("Body")
    private String Body = "";
    @JsonProperty("TimeExpire")
    private String TimeExpire = "";
    @JsonProperty("Remark")
    private String Remark = "";
    @JsonProperty("Sign")
    private String Sign = "";

    public CashPayparamDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * get and set
     */
    public String getPayParams() {
        return PayParams;
    }

    /**
     * get and set
     */
    public void setPayParams(String payParams) {
        PayParams = payParams;
    }

    /**
     * get and set
     */
    public String getPublicKey() {
        return PublicKey;
    }

    /**
     * get and set
     */
    public void setPublicKey(String publicKey) {
        PublicKey = publicKey;
    }

    /**
     * get and set
     */
    public String getChannel() {
        return Channel;
    }

    /**
     * get and set
     */
    public void setChannel(String channel) {
        Channel = channel;
    }

    /**
     * get and set
     */
    public String getOrderNo() {
        return OrderNo;
    }

    /**
     * get and set
     */
    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    /**
     * get and set
     */
    public String getAmount() {
        return Amount;
    }

    /**
     * get and set
     */
    public void setAmount(String amount) {
        Amount = amount;
    }

    /**
     * get and set
     */
    public String getClientIp() {
        return ClientIp;
    }

    /**
     * get and set
     */
    public void setClientIp(String clientIp) {
        ClientIp = clientIp;
    }

    /**
     * get and set
     */
    public String getSubject() {
        return Subject;
    }

    /**
     * get and set
     */
    public void setSubject(String subject) {
        Subject = subject;
    }

    /**
     * get and set
     */
    public String getBody() {
        return Body;
    }

    /**
     * get and set
     */
    public void setBody(String body) {
        Body = body;
    }

    /**
     * get and set
     */
    public String getTimeExpire() {
        return TimeExpire;
    }

    /**
     * get and set
     */
    public void setTimeExpire(String timeExpire) {
        TimeExpire = timeExpire;
    }

    /**
     * get and set
     */
    public String getRemark() {
        return Remark;
    }

    /**
     * get and set
     */
    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * get and set
     */
    public String getSign() {
        return Sign;
    }

    /**
     * get and set
     */
    public void setSign(String aPaySing) {
        Sign = aPaySing;
    }
}
