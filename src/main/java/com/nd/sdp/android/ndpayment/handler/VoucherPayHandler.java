/*
 * Copies source_component_id from the certificate into PayResultNotifier. It then starts
 * payWithVoucher with the certificate's payment_channel and order_id.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;

import com.nd.sdp.android.ndpayment.PayResultNotifier;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 代付Handler
 */
public class VoucherPayHandler extends CashPayHandler {

    public VoucherPayHandler(Context mContext) {
        super(mContext);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void handlePayCert(MapScriptable<String,Object> payCert) {
        // Values are cast to String; a missing key gives null, which is passed on unchanged.
        String sourceId = (String) payCert.get("source_component_id");
        PayResultNotifier.sourceComponentId = sourceId;
        String paymentChannel = (String) payCert.get("payment_channel");
        String orderId = (String) payCert.get("order_id");

        payWithVoucher(sourceId, paymentChannel, orderId);
    }
}
