/*
 * Reads source_component_id, payment_channel and order_id from the certificate. It stores the
 * source id in PayResultNotifier at once and then requests a voucher through payWithVoucher.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;

import com.nd.sdp.android.ndpayment.PayResultNotifier;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 代付Handler
 */
public class VoucherPayDefaultHandler extends CashPayHandler {

    public VoucherPayDefaultHandler(Context mContext) {
        super(mContext);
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
        String sourceId = (String) payCertParam.get("source_component_id");
        // Set before the request, so it is already in place if the voucher call fails.
        // onCashPayResult sets it again after success.
        PayResultNotifier.sourceComponentId = sourceId;
        String paymentChannel = (String) payCertParam.get("payment_channel");
        // This local hides the inherited orderId, which the failure paths of payWithVoucher still
        // use.
        String orderId = (String) payCertParam.get("order_id");

        payWithVoucher(sourceId, paymentChannel, orderId);
    }
}
