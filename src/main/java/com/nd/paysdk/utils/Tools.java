package com.nd.paysdk.utils;

import android.content.Context;

import com.nd.paysdk.log.Logger;

/**
 * Pay sdk helpers.
 */
public final class Tools {

    private Tools() {
    }

    /**
     * Records a pay event (code "51" start, "52" end) with the order, channel, charge, result
     * ("1" success, "0" otherwise), message and remark. Written to the sdk log.
     */
    public static void uploadLog(Context context, String code, String orderNo, String channel, String charge,
                                 String result, String message, String remark) {
        Logger.d("pay log " + code + " order=" + orderNo + " channel=" + channel + " result=" + result
                + " " + remark + (message == null || message.isEmpty() ? "" : ": " + message));
    }
}
