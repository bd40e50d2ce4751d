/*
 * Wraps a status query reply: a code, a message, and the status data under data, which
 * PaymentFriendPay uses to branch on the code.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class QueryOrderStatusResultInfoV2 {
    @JsonProperty("code")
    private String mstrCode = "";

    @JsonProperty("msg")
    private String mstrMsg = "";

    @JsonProperty("data")
    private QueryOrderStatusResultInfo mStatusInfo;

    public QueryOrderStatusResultInfoV2() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getMsg() {
        return mstrMsg;
    }

    public String getStatusCode() {
        return mstrCode;
    }

    /**
     * Null when the reply has no data key, even though code and msg default to empty.
     */
    @Nullable
    public QueryOrderStatusResultInfo getStatusData() {
        return mStatusInfo;
    }
}
