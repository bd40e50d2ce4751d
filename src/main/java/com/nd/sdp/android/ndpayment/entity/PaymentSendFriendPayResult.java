/*
 * Maps the server's reply to a sent friend-pay request: a code, a message, and an optional detail
 * block naming the paying user's uid.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PaymentSendFriendPayResult {
    @JsonProperty("code")
    private String mstrCode = "";

    @JsonProperty("message")
    private String mstrMsg = "";

    @JsonProperty("detail")
    private Detail detail;

    public PaymentSendFriendPayResult() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getCode() {
        return mstrCode;
    }

    public String getMsg() {
        return mstrMsg;
    }

    /**
     * Null when the reply has no detail key, whereas code and message default to empty strings.
     */
    @Nullable
    public Detail getDetail() {
        return detail;
    }

    public static class Detail {
        @JsonProperty("pay_uid")
        private String mstrPayedUid = "";

        public Detail() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        /**
         * Empty when pay_uid is missing from the detail block.
         */
        public String getPayedUid() {
            return mstrPayedUid;
        }
    }

}
