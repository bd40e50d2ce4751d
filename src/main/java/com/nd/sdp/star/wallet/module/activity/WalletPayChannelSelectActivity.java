/*
 * Shows a transparent bottom sheet where the user picks a payment channel for an order that is
 * already in progress, then reports the choice or a cancellation. onCreate reads the order and
 * component ids from the intent, builds the channel selector and slides the page in. Choosing a
 * channel, tapping outside, the back key, or stopping the page without a choice each lead to
 * exactly one outcome event, and the page closes in every case. The channelSelected flag ties
 * these paths together: it is set before an explicit outcome, so that onStop does not send a
 * second cancel afterwards.
 */
package com.nd.sdp.star.wallet.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.pay.ack.PayAckManager;
import com.nd.sdp.android.paychannelview.out.PayChannelChangeListener;
import com.nd.sdp.android.paychannelview.out.PayChannelHelper;
import com.nd.sdp.android.paychannelview.out.PayChannelSelector;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.wallet.base.BaseTransparentActivity;
import com.nd.sdp.star.wallet.sdk.common.NdWalletSDK;
import com.nd.sdp.star.wallet.utils.AppManager;
import com.nd.sdp.star.wallet.utils.GlobalVariables;
import com.nd.sdp.star.wallet.utils.WalletConstants;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;

public class WalletPayChannelSelectActivity extends BaseTransparentActivity {

    /**
     * Stays "" unless the intent carries the key; a non-empty value later replaces
     * sourceComponentId for outgoing events.
     */
    private String notifyComponentId = "";
    private String sourceComponentId = "";
    private Intent intent = null;
    private RelativeLayout mainContainer = null;
    private LinearLayout channelContainer;
    private String paymentChannel = null;
    /**
     * True once an outcome has been sent by an explicit user action; onStop reads it to decide
     * whether leaving the page counts as a cancel.
     */
    private boolean channelSelected = false;

    public WalletPayChannelSelectActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_wallet_pay_channel_select);
        if (getIntent() != null) {
            intent = getIntent();
            sourceComponentId = intent.getStringExtra("source_component_id");
            // Checking the extras for the key keeps the default "" when the key is absent, instead
            // of a null from getStringExtra.
            if (intent.getExtras() != null)
                if (intent.getExtras().containsKey("notify_component_id")) {
                    notifyComponentId = intent.getStringExtra("notify_component_id");
                }
            // The requested channel is passed to the selector so it can start with that choice.
            paymentChannel = intent.getStringExtra("payment_channel");
        }
        initViews();
        setListeners();
        // The selector is set up after initViews, because it is added to channelContainer, which
        // initViews binds.
        setupChannelSelector();
        overridePendingTransition(R.anim.module_wallet_push_up_in, 0);

    }

    private void setupChannelSelector() {
        // The selector's view is placed inside the channel container, and its parameters and
        // listener are configured after that.
        PayChannelSelector mPayWaySelector = PayChannelHelper.createSelector(this, 1);
        channelContainer.addView(mPayWaySelector.getView());
        HashMap<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("source_component_id", sourceComponentId);
        paramMap.put("payment_channel", paymentChannel);
        mPayWaySelector.setPayChannelChangeListener(new PayChannelChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onPayChannelChange(String s) {
                // Marked before paying so that the onStop caused by finishing does not also report
                // a cancel.
                channelSelected = true;
                WalletPayChannelSelectActivity.this.payWithChannel(s);
            }
        });
        // paramMap holds the source id as read from the intent, because the notify override below
        // runs only after this call.
        mPayWaySelector.setPayChannelParam(paramMap);
        // 隐藏好友代付
        mPayWaySelector.setNotShowChannels(new String[]{"CHANNEL_FRIEND_PAY"});
        // Integer.MAX_VALUE is passed as the selector's price value.
        mPayWaySelector.setPriceNdCoin(Integer.MAX_VALUE);

        // From here on, events from payWithChannel and notifyPayCancel carry the notify id when
        // one was given, for example "b" when source is "a" and notify is "b".
        if (!TextUtils.isEmpty(notifyComponentId)) {
            sourceComponentId = notifyComponentId;
        }
    }

    private void initViews() {
        mainContainer = (RelativeLayout) findView(R.id.module_wallet_channel_main_container);
        channelContainer = (LinearLayout) findView(R.id.module_wallet_ll_channel);
        // Copies the e-money display name from GlobalVariables into a static field of
        // WalletConstants, which other code can read.
        WalletConstants.ND_EMONEY_NAME = GlobalVariables.getInstance().getWallet_emoney_name();
    }

    private void payWithChannel(String channel) {
        // Sets a static default channel type that persists after this page closes.
        WalletConstants.DEFAULT_PAY_CHANNEL_TYPE = "cash_pay";
        MapScriptable<String, String> param = new MapScriptable<String, String>();
        param.put("payment_channel", channel);
        param.put("source_component_id", sourceComponentId);
        param.put("order_id", intent.getStringExtra("order_id"));
        param.put("integrated_payment_protocol", true);

        // The page is finished before the event is raised; channelSelected is already true, so
        // onStop sends no cancel.
        AppManager.getInstance().finishActivity(this);


        // In app-factory mode the event goes out with the application context; otherwise it goes
        // straight to the payment side through NdWalletSDK.
        if (NdWalletSDK.getInstance().isAppfactory()) {
            AppFactory.instance().getIApfEvent()
                    .triggerEvent(AppFactory.instance().getIApfApplication().getApplicationContext(),
                            "wallet_event_change_channel"
                            , param);
        } else {
            NdWalletSDK.getInstance().triggerEventToPayment(NdWalletSDK.getInstance().getApplicationContext(), "onPayChannelChange", param);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setListeners() {
        mainContainer.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onClick(View v) {
                // Tapping the dimmed area outside the selector counts as cancelling; the flag
                // stops onStop from sending the cancel again.
                channelSelected = true;
                notifyPayCancel();
            }
        });
    }

    @Override
    protected void onStop() {
        // Leaving the page any other way without a choice, such as moving the app to the
        // background, is treated as a cancel and also closes the page.
        if (!channelSelected) {
            notifyPayCancel();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void notifyPayCancel() {
        MapScriptable<String, String> payResult = new MapScriptable<String, String>();
        // The result map has the same shape as the success one in WalletPaySuccessPage, with
        // result false and a PAY_CANCEL code.
        payResult.put("result", false);
        payResult.put("code", "PAYMENT/PAY_CANCEL");
        payResult.put("name", getResources().getString(R.string.module_wallet_pay_cancel));
        payResult.put("source_component_id", sourceComponentId);
        payResult.put("order_id", intent.getStringExtra("order_id"));

        if (NdWalletSDK.getInstance().isAppfactory()) {
            // 如果使用Ack，则在Ack中分发Pay结果
            if (PayAckManager.getInstance().isOrderUseAck(intent.getStringExtra("order_id"))) {
                // When the order uses acknowledgements, the result is handed to its pay-side ack
                // instead of being broadcast as an event.
                PayAckManager.getInstance().getPaySideAck(intent.getStringExtra("order_id"))
                        .doPayResultWithoutAck("payment_event_pay_result", payResult);
            } else {
                AppFactory.instance().triggerEvent(this, "payment_event_pay_result", payResult);
            }
            // The close-order-page event is sent whether or not an ack was used.
            AppFactory.instance().triggerEvent(this, "event_payment_close_paymentorder_page_from_emoney", payResult);
        } else {
            // Outside the app factory, the result and the close request go to the payment side as
            // two separate events.
            NdWalletSDK.getInstance().triggerEventToPayment(this, "onPaymentResult", payResult);
            NdWalletSDK.getInstance().triggerEventToPayment(this, "onClosePaymentOrder", payResult);
        }

        // Finishing here covers the outside-tap and back-key paths; the onStop path reaches the
        // same call.
        AppManager.getInstance().finishActivity(this);
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and turned into a cancel; the flag is set first so the following
            // onStop stays silent.
            channelSelected = true;
            notifyPayCancel();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }


    @Override
    public void finish() {
        // Requests no transition animation for this page's exit.
        overridePendingTransition(0, 0);
        super.finish();
    }
}
