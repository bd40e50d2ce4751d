/*
 * Shows the paid amount after a successful payment and reports success once the page is destroyed.
 * onCreate reads the amount, source component id and order id from the intent. Because
 * notifyPaySuccess runs in onDestroy, success is reported however the page closes, whether through
 * the complete button, back or the system, and it uses the ids kept in fields. Results go through
 * the order's pay ack or through app-factory events, or otherwise to the payment SDK.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.pay.ack.PayAckManager;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.wallet.base.BaseActivity;
import com.nd.sdp.star.wallet.sdk.common.NdWalletSDK;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Description  支付成功页面
 */
public class WalletPaySuccessPage extends BaseActivity {

    //支付金额
    private TextView amountView = null;
    //完成按钮
    private Button completeButton = null;
    /**
     * Kept from the intent so that onDestroy can still report which component and order the
     * success belongs to.
     */
    private String sourceComponentId;
    private String orderId;

    public WalletPaySuccessPage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_paysuccess_page);
        initViews();
        setListeners();
        Intent intent = getIntent();
        if (intent != null) {
            // The amount string is shown as given, for example "9.90" is displayed as is.
            amountView.setText(intent.getStringExtra("payment_amount"));
            sourceComponentId = intent.getStringExtra("source_component_id");
            orderId = intent.getStringExtra("order_id");
        }
    }


    private void initViews() {
        amountView = (TextView) findView(R.id.payment_money_num_tv);
        completeButton = (Button) findView(R.id.wallet_pay_complete_btn);
        // The toolbar title and navigation are set up together with the views, before any listener
        // is attached.
        setToolbarTitle(R.string.module_wallet_payment_state);
        setupNavigation();
    }


    private void setListeners() {
        completeButton.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View view) {
                // Finishing is enough here, since the success report happens in onDestroy.
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so every path that destroys the page sends exactly one
        // success report.
        notifyPaySuccess();
    }

    private void notifyPaySuccess() {
        MapScriptable<String, String> payResult = new MapScriptable<String, String>();
        // Mirrors the cancel map used in the channel selector, but with result true and a
        // PAY_SUCCESS code.
        payResult.put("result", true);
        payResult.put("code", "PAYMENT/PAY_SUCCESS");
        payResult.put("source_component_id", sourceComponentId);
        payResult.put("name", getResources().getString(R.string.module_wallet_pay_success));
        payResult.put("order_id", orderId);

        //将支付结果分发到订单中
        if (NdWalletSDK.getInstance().isAppfactory()) {

            //如果使用Ack，则在Ack中分发Pay结果
            if (PayAckManager.getInstance().isOrderUseAck(orderId)) {
                // Orders that use acknowledgements get their result through their pay-side ack
                // instead of a broadcast event.
                PayAckManager.getInstance().getPaySideAck(orderId).doPayResultWithoutAck("payment_event_pay_result", payResult);
            } else {
                AppFactory.instance().triggerEvent(this, "payment_event_pay_result", payResult);
            }

            // The close-order-page event is sent in app-factory mode whether or not an ack was
            // used.
            AppFactory.instance().triggerEvent(this, "event_payment_close_paymentorder_page_from_emoney", payResult);
        } else {
            // Outside the app factory, the payment base is looked up by the payment SDK's class
            // name and receives the events directly.
            NdPaymentBase payment = NdWalletSDK.getInstance().invokePaymentBase("com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK");
            // If no payment base is returned, neither event is delivered.
            if (payment != null) {
                payment.receiveEvent(this, "onPaymentResult", payResult);
                payment.receiveEvent(this, "onClosePaymentOrder", payResult);
            }
        }
    }
}
