package com.nd.sdp.android.ndpayment.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.ndpayment.pay.PaymentActionListener;
import com.nd.sdp.android.ndpayment.view.PaymentChannelRouter;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * A page without a face that pays an order with a newly opened voucher (Alipay, WeChat, PayPal,
 * Adyen): it asks the wallet server for the voucher, hands it to the pay SDK and closes once the
 * server has answered.
 */
public class PaymentTranslentActivity extends Activity implements PaymentActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        MapScriptable<String, Object> payCert = new MapScriptable<>();
        payCert.put("payment_channel", intent.getStringExtra("payment_channel"));
        payCert.put("source_component_id", intent.getStringExtra("source_component_id"));
        payCert.put("order_id", intent.getStringExtra("order_id"));
        try {
            new PaymentChannelRouter(this).routeVoucherPay(payCert);
        } catch (IllegalArgumentException e) {
            finish();
        }
    }

    @Override
    public void onPaySuccess() {
        finish();
    }
}
