package com.nd.paysdk;

import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.PayState;

/**
 * The end of a payment: called once, on the main thread.
 */
public interface PayCallBack {

    /**
     * @param chargeInfo   the order paid for (null when the charge data was unusable)
     * @param payState     success, paying, cancel or fail
     * @param responseCode 0 for success, negative for cancel and failures
     * @param responseText the channel's message
     */
    void onComplete(ChargeInfo chargeInfo, PayState payState, int responseCode, String responseText);
}
