/*
 * Registers the payment features with the host app framework: bus events, key-value data providers
 * and a page for the friend-pay bill detail. afterInit does the event and provider registration,
 * afterInitByAsyn attaches ActivityStack and reads the server host for pay acknowledgements, and
 * onInit marks the SDK ready. Every incoming event goes through receiveEvent to NdPaymentSDK,
 * which does the actual payment work. goPage resolves a page with getPage and starts its Activity.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.ndpayment.provider.PaymentBalanceProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentChannelProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinExchangeProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinUnitProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentProtocolProvider;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.android.ndpayment.test.PaymentTestActivity;
import com.nd.sdp.android.ndpayment.view.PaymentFriendPayDetailActivity;
import com.nd.sdp.android.pay.ack.PayACKServerDealer;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class NdPaymentComponent extends ComponentBase {

    private static final String TAG = "NdPaymentComponent";

    private static final String PAGE_FRIEND_PAY_DETAIL = "friendpay-detail";

    private static String WALLET_HOST_KEY = "wallet_host";
    private static String WALLET_ENV_KEY = "payment_env";

    private boolean mbInit99SDKBefore = false;

    @Override
    public void afterInit() {
        Log.d(TAG, "组件开始加载=================");
        long start = System.currentTimeMillis();
        super.afterInit();

        // The SDK keeps the application context rather than this component's context.
        NdPaymentSDK.getInstance().setApplicationContext(getContext().getApplicationContext());

        //注册支付接口
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_pay_certificate", getId(), "payCertificate", true);
        // Each call binds a bus event name to this component's id and a handler name; delivered
        // events then arrive in receiveEvent.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_consume_pay_certificate", getId(), "payConsumeCertificate", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_pay_checkout_counter", getId(), "payCheckoutCounter", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_customize_popup_toast", getId(), "onPaymentToast", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "wallet_event_change_channel", getId(), "onPayChannelChange", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "qrcode_processcontent", getId(), "qrcode_processcontent", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_reg_pay_channel", getId(), "onChannelReg", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_consume_pay_order", getId(), "payConsumeOrderWithouUiPage", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "event_payment_close_paymentorder_page_from_emoney", getId(), "onClosePaymentOrder", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_pay_result_unknown", getId(), "onDealBusinessUnknownCode", true);

        //注册前台数据获取接口
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentCoinProvider(getContext()));
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentChannelProvider(getContext()));
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentCoinExchangeProvider(getContext()));
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentCoinUnitProvider(getContext()));
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentProtocolProvider());
        AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentBalanceProvider(getContext()));
        registerAckEvent();

        // The logged duration stops here, so the two registrations below and setComponentInit are
        // not counted.
        long end = System.currentTimeMillis();
        Log.d(TAG, "组件加载结束，总共用时【" + (end - start) + "】毫秒");
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "event_payment_friend_pay_target", getId(), "event_payment_friend_pay_target", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_pay_result", getId(), "onPaymentResult", true);

        // Marks the SDK as set up; onInit sets the same flag.
        NdPaymentSDK.getInstance().setComponentInit(true);
    }

    private void registerAckEvent() {
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_pay_certificate_ACK", getId(), "payCertificate_ACK", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_consume_pay_certificate_ACK", getId(), "payConsumeCertificate_ACK", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_reg_pay_channel_ACK", getId(), "onChannelReg_ACK", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_consume_pay_order_ACK", getId(), "payConsumeOrderWithouUiPage_ACK", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "event_payment_close_paymentorder_page_from_emoney_ACK", getId(), "onClosePaymentOrder_ACK", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_ack_event_receive_pay_result", getId(), "onReceivePayResult", true);
    }

    @Override
    public void afterInitByAsyn() {
        super.afterInitByAsyn();
        // Runs off the initial path, after afterInit, and wires ActivityStack to this component's
        // context before the ack host is set.
        ActivityStack.attach(getContext());

        initPayAckHost();
    }

    @Override
    public void loginEvent(MapScriptable extra) {
        super.loginEvent(extra);
    }

    @Override
    public void onInit() {
        ActivityStack.attach(getContext());
        NdPaymentSDK.getInstance().setComponentInit(true);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    protected MapScriptable receiveEvent(Context context, String event, MapScriptable extraData) {
        // Every event is forwarded with its name, whatever was registered; the result is always a
        // new empty MapScriptable, so callers get no data back from here.
        NdPaymentSDK.getInstance().receiveEvent(context,event,extraData);

        return new MapScriptable();
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        if (pageUri == null) {
            return;
        }

        // getPage returns null for non-"cmp" URIs and unknown names, which
        // starActivityWithPageWrapper then ignores.
        PageWrapper pageWrapper = getPage(context, pageUri);
        starActivityWithPageWrapper(context, pageWrapper);
    }

    private void starActivityWithPageWrapper(Context context, PageWrapper pageWrapper) {
        if (pageWrapper == null) {
            return;
        }

        // Uses an Intent already held by the wrapper first and only builds one from the context
        // when there is none; if both are null nothing starts.
        Intent intent = pageWrapper.getIntent();
        if (intent == null) {
            intent = pageWrapper.getIntent(context);
        }

        if (intent == null) {
            return;
        }

        if (StyleUtils.contextWrapperToActivity(context) != null) {
            context.startActivity(intent);
        } else {
            // Starting an Activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK on Android.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri){
        // Only "cmp" protocol URIs are handled here; anything else yields no page.
        if (pageUri == null || !"cmp".equals(pageUri.getProtocol())) {
            return null;
        }

        PageWrapper page = null;
        String id = pageUri.getPageName();
        switch (id) {

            case PAGE_FRIEND_PAY_DETAIL: //代付账单详情页
                page = new PageWrapper(PaymentFriendPayDetailActivity.class.getName());
                // order_id and src_cmp_id are copied even when absent, while recieve_uid is passed
                // on only when present and under a different key.
                page.setParam("order_id", pageUri.getParam().get("order_id"));
                page.setParam("src_cmp_id", pageUri.getParam().get("src_cmp_id"));
                if (pageUri.getParam().get("recieve_uid") != null) {
                    page.setParam("PAYMENT_RECEIVE_FRIEND_PAY_UID", pageUri.getParam().get("recieve_uid"));
                }
                break;
            // "testCmp" opens PaymentTestActivity with no parameters.
            case "testCmp":
                page = new PageWrapper(PaymentTestActivity.class.getName());
                break;
        }

        // Null for any page name not listed in the switch.
        return page;
    }

    private void initPayAckHost() {
        // This default is used when there is no config manager or service bean, or the bean
        // lacks the wallet_host property.
        String host = "https://payment.example";
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            // Reads the service bean of the payment component; getProperty returns the passed-in
            // host when the bean lacks wallet_host.
            IConfigBean configBean = configManager.getServiceBean("com.nd.sdp.component.payment");
            if (configBean != null) {
                host = configBean.getProperty(WALLET_HOST_KEY, host);
            }
        }
        // The chosen host is handed to PayACKServerDealer, which uses it for pay acknowledgements.
        PayACKServerDealer.initHost(host);
    }
}
