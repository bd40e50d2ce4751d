package com.nd.sdp.android.ndpayment.view;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndpayment.NdPaymentManager;
import com.nd.sdp.android.ndpayment.PayResultNotifier;
import com.nd.sdp.android.ndpayment.PaymentChannelDispatcher;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;

/**
 * 消费凭证的订单详情页：显示订单（标题、金额、渠道），确认后用凭证的渠道支付；支付结束打开结果页。
 */
public class PaymentOrderDetailAcvitity extends PaymentBaseActivity {

    private MapScriptable<String, Object> mPayCert;
    private String mOrderId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mPayCert = new MapScriptable<>();
        mPayCert.put("source_component_id", intent.getStringExtra("source_component_id"));
        mPayCert.put("pay_params", intent.getStringExtra("pay_params"));
        mPayCert.put("order_detail", intent.getStringExtra("order_detail"));
        String subject = "";
        String amount = "";
        try {
            JSONObject params = new JSONObject(intent.getStringExtra("pay_params"));
            mOrderId = params.optString("order_id");
            subject = params.optString("subject");
            amount = params.optString("amount");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView subjectView = new TextView(this);
        subjectView.setText(subject);
        root.addView(subjectView);
        TextView amountView = new TextView(this);
        amountView.setText(amount);
        root.addView(amountView);
        Button pay = new Button(this);
        pay.setId(R.id.bnt_order_detail_confirm);
        pay.setText(R.string.module_ndpayment_pay_confirm);
        pay.setOnClickListener(v -> pay());
        root.addView(pay);
        setContentView(root);
    }

    private void pay() {
        String channel = NdPaymentManager.getPaymentChannelFromPaycert(mPayCert);
        try {
            PaymentChannelDispatcher.dispatchPay(this, channel, mPayCert);
        } catch (Exception e) {
            PayResultNotifier.onPayChannelNotSupport(this, mPayCert, mOrderId);
        }
    }

    @Override
    public void onPayFinished(boolean success, String orderId, String msg) {
        Intent intent = new Intent(this, PaymentResultPage.class);
        intent.putExtra("payment_result", success);
        intent.putExtra("payment_result_msg", msg);
        intent.putExtra("order_id", orderId);
        startActivity(intent);
    }

    @Override
    public String getOrderId() {
        return mOrderId;
    }

    @Override
    public void onBackPressed() {
        PayResultNotifier.onPayCancel(this, mOrderId);
        super.onBackPressed();
    }
}
