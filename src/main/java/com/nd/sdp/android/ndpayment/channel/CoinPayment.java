package com.nd.sdp.android.ndpayment.channel;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Pays an order through one pay channel, given its pay certificate.
 */
public interface CoinPayment {

    void pay(MapScriptable param);
}
