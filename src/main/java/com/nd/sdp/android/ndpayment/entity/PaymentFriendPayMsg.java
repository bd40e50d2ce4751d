/*
 * Holds one friend-pay message, mapping each of its five string fields to a JSON key through
 * Jackson annotations.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PaymentFriendPayMsg {

    /**
     * Each field starts empty, so an instance built by the no-argument constructor never holds
     * null until a value is assigned.
     */
    @JsonProperty("dest_uid")
    private String mstrDestUid = "";

    @JsonProperty("order_id")
    private String mstrOrderId = "";

    @JsonProperty("component_id")
    private String mstrCmpId = "";

    @JsonProperty("remark")
    private String mstrRemark = "";

    @JsonProperty("sign")
    private String mstrSign = "";

    public PaymentFriendPayMsg() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Assigns each argument as given, so null arguments replace the empty defaults.
     */
    public PaymentFriendPayMsg(String strUid, String strOrderId, String strCmpId, String strRemark, String strSign) {
        mstrDestUid = strUid;
        mstrOrderId = strOrderId;
        mstrCmpId = strCmpId;
        mstrRemark = strRemark;
        mstrSign = strSign;
    }


}
