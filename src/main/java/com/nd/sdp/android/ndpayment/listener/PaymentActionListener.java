package com.nd.sdp.android.ndpayment.listener;

/**
 * A payment page that shows progress while a channel pays.
 */
public interface PaymentActionListener {

    /**
     * The channel has answered: the progress goes away.
     */
    void dismissProgress();
}
