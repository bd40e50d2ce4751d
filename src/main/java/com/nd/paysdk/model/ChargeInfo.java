/*
 * Read-only Gson model of one charge; the SerializedName keys match the capitalized JSON names,
 * and Gson fills the private fields by reflection since there are no setters. SignChecker hashes
 * PayParams, PublicKey, Channel, OrderNo, Amount, Subject and Body and compares the result with
 * Sign; ClientIp, TimeExpire, Remark and Component are not part of that hash. Every field is text,
 * Amount included, and is null when absent from the JSON.
 */
package com.nd.paysdk.model;

import com.google.gson.annotations.SerializedName;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ChargeInfo {
    @SerializedName("PayParams")
    private String PayParams;
    @SerializedName("Channel")
    private String Channel;
    @SerializedName("Sign")
    private String Sign;
    @SerializedName("OrderNo")
    private String OrderNo;
    @SerializedName("Amount")
    private String Amount;
    @SerializedName("ClientIp")
    private String ClientIp;
    @SerializedName("Subject")
    private String Subject;
    @SerializedName("Body")
    private String Body;
    @SerializedName("TimeExpire")
    private String TimeExpire;
    @SerializedName("Remark")
    private String Remark;
    @SerializedName("Component")
    private String Component;
    @SerializedName("PublicKey")
    private String PublicKey;

    public ChargeInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getPayParams() {
        return PayParams;
    }

    public String getPublicKey() {
        return PublicKey;
    }

    public String getSign() {
        return Sign;
    }

    public String getChannel() {
        return Channel;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getAmount() {
        return Amount;
    }

    public String getClientIp() {
        return ClientIp;
    }

    public String getSubject() {
        return Subject;
    }

    public String getBody() {
        return Body;
    }

    public String getTimeExpire() {
        return TimeExpire;
    }

    public String getRemark() {
        return Remark;
    }

    public String getComponent() {
        return Component;
    }
}
