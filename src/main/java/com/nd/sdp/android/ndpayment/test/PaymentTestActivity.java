package com.nd.sdp.android.ndpayment.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.nd.sdp.android.ndpayment.NdPaymentManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;

/**
 * 支付测试页（cmp://com.nd.sdp.component.payment/testCmp）：输入订单号，在收银台支付。
 */
public class PaymentTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText orderId = new EditText(this);
        orderId.setHint("order_id");
        root.addView(orderId);
        Button pay = new Button(this);
        pay.setText("pay");
        pay.setOnClickListener(v -> {
            try {
                MapScriptable<String, Object> cert = new MapScriptable<>();
                cert.put("source_component_id", "com.nd.sdp.component.payment");
                cert.put("pay_params", new JSONObject().put("order_id", orderId.getText().toString()).toString());
                NdPaymentManager.payCheckoutCounter(this, cert);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        root.addView(pay);
        setContentView(root);
    }
}
