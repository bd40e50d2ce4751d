package com.nd.sdp.android.ndpayment.pay;

/**
 * A page that started a payment request; told when the request has come back (the pay SDK or the
 * result carries on from there).
 */
public interface PaymentActionListener {

    void onPaySuccess();
}
