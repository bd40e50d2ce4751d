package com.nd.sdp.android.ndpayment.pay;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * A pay channel's handler: checks the pay certificate and pays the order. It is also the
 * dispatcher's {@link com.nd.sdp.android.ndpayment.channel.CoinPayment}, paying by {@link #startPay}.
 */
public interface CoinPayment extends com.nd.sdp.android.ndpayment.channel.CoinPayment {

    void startPay(MapScriptable<String, Object> payCert);

    @Override
    @SuppressWarnings("unchecked")
    default void pay(MapScriptable param) {
        startPay((MapScriptable<String, Object>) param);
    }
}
