/*
 * Maps an order detail response through Jackson: the creating user's uid, the order id, and a
 * nested general block with amount, channel, currency, subject, status and display texts. String
 * fields default to empty, so keys missing from the JSON read back as empty strings rather than
 * null. The general block itself has no default and stays null when absent.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.support.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.imapp.fix.ImAppFix;

public class PaymentOrderDetail {
    @JsonProperty("uid")
    private String mstrCreateOrderUid = "";

    @JsonProperty("order_id")
    private String order_id = "";

    @JsonProperty("general")
    private BillNoDetailOrderItemGeneral general;

    public PaymentOrderDetail() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public String getCreateOrderUid() {
        return mstrCreateOrderUid;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * Null when the response has no general key, so callers must check before reading amount or
     * subject.
     */
    @Nullable
    public BillNoDetailOrderItemGeneral getGeneral() {
        return general;
    }

    /**
     * Nested block holding an order's summary fields; only channel can be changed after decoding.
     */
    public static class BillNoDetailOrderItemGeneral {
        @JsonProperty("amount")
        private String amount = "";

        @JsonProperty("channel")
        private String channel = "";

        @JsonProperty("currency")
        private String currency = "";

        /**
         * Defaults to false when is_income is missing from the JSON.
         */
        @JsonProperty("is_income")
        private boolean is_income;

        @JsonProperty("subject")
        private String subject = "";

        @JsonProperty("status_str")
        private String status_str = "";

        @JsonProperty("pic")
        private String pic = "";

        @JsonProperty("body")
        private String body = "";

        @JsonProperty("title")
        private String title = "";

        @JsonProperty("status")
        private String status = "";

        public BillNoDetailOrderItemGeneral() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }

        public String getSubject() {
            return subject;
        }

        public String getAmount() {
            return amount;
        }

        public String getChannel() {
            return channel;
        }

        public String getCurrency() {
            return currency;
        }

        /**
         * The only setter in this block, letting a caller overwrite the decoded channel.
         */
        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getStatus_str() {
            return status_str;
        }

        public String getPic() {
            return pic;
        }

        public String getBody() {
            return body;
        }

        public String getTitle() {
            return title;
        }

        public String getStatus() {
            return status;
        }
    }
}
