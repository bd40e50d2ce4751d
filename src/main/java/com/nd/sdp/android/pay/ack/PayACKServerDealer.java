package com.nd.sdp.android.pay.ack;

/**
 * Where the payer side's pay results are acknowledged: the wallet host of the payment component.
 */
public final class PayACKServerDealer {

    private static volatile String sHost;

    private PayACKServerDealer() {
    }

    public static void initHost(String host) {
        sHost = host;
    }

}
