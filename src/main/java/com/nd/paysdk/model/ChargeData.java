package com.nd.paysdk.model;

import com.google.gson.annotations.SerializedName;

/**
 * The charge the payment server hands the pay sdk: an error code and message, and the order to
 * pay with its channel and channel parameters.
 */
public class ChargeData {

    @SerializedName("ErrorCode")
    private int ErrorCode;
    @SerializedName("Msg")
    private String Msg;
    @SerializedName("ChargeInfo")
    private ChargeInfo ChargeInfo;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getMsg() {
        return Msg;
    }

    public ChargeInfo getChargeInfo() {
        return ChargeInfo;
    }

    /**
     * Whether there is an order to pay: no error and a charge with a channel.
     */
    public boolean valid() {
        return ErrorCode == 0 && ChargeInfo != null && ChargeInfo.getChannel() != null
                && !ChargeInfo.getChannel().isEmpty();
    }
}
