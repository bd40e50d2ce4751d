/*
 * Starts a voucher-based cash payment from a certificate holding source_component_id,
 * payment_channel and order_id. Unlike the other voucher handlers, it does not store
 * source_component_id in PayResultNotifier before the request. The source id is set only when
 * onCashPayResult runs after the voucher arrives.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 直接代付Handler（不记录sourceComponentId）
 */
public class DirectVoucherPayHandler extends CashPayHandler {

    public DirectVoucherPayHandler(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * payCertParam = map(
     *      "source_component_id":"101:dsfsd",
     *      "payment_channel":"101",
     *      "order_id":"12334343242"
     * )
     */
    @Override
    public void handlePayCert(MapScriptable<String, Object> payCertParam) {
        // Values are cast to String, and a missing key gives null. The local orderId hides the
        // inherited field.
        String sourceId = (String) payCertParam.get("source_component_id");
        String paymentChannel = (String) payCertParam.get("payment_channel");
        String orderId = (String) payCertParam.get("order_id");

        payWithVoucher(sourceId, paymentChannel, orderId);
    }
}
