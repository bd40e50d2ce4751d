/*
 * Sets up the payment SDK in place of the payment component when the app has no component with id
 * "com.nd.sdp.component.payment". Each lifecycle step and receiveEvent first calls
 * isPaymentComponentNotExit(), and when the payment component is present this class does nothing,
 * so the setup is not registered twice. Its afterInit registers a subset of the payment
 * component's events: the four for pay certificate, consume pay certificate, checkout counter and
 * consume pay order are left out, while the same six ACK events and the same data providers are
 * added. It offers no pages, and its ack host comes from the pointpay service bean.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;

import com.nd.sdp.android.ndpayment.provider.PaymentBalanceProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentChannelProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinExchangeProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentCoinUnitProvider;
import com.nd.sdp.android.ndpayment.provider.PaymentProtocolProvider;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.android.pay.ack.PayACKServerDealer;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.appfactoryContextWrapper.SmcContext;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

public class NdPointPayComponent extends ComponentBase {

    @Override
    public void afterInit() {
        super.afterInit();
        // The whole setup is skipped when the payment component exists, since that component does
        // the same registration.
        if(isPaymentComponentNotExit()){
            NdPaymentSDK.getInstance().setApplicationContext(getContext().getApplicationContext());

            AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_customize_popup_toast", getId(), "onPaymentToast", true);
            AppFactory.instance().getIApfEvent().registerEvent(getContext(), "wallet_event_change_channel", getId(), "onPayChannelChange", true);
            AppFactory.instance().getIApfEvent().registerEvent(getContext(), "qrcode_processcontent", getId(), "qrcode_processcontent", true);
            AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_reg_pay_channel", getId(), "onChannelReg", true);
            AppFactory.instance().getIApfEvent().registerEvent(getContext(), "event_payment_close_paymentorder_page_from_emoney", getId(), "onClosePaymentOrder", true);
            AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_pay_result_unknown", getId(), "onDealBusinessUnknownCode", true);
            AppFactory.instance().getIApfEvent().registerEvent(getContext(), "event_payment_friend_pay_target", getId(), "event_payment_friend_pay_target", true);
            AppFactory.instance().getIApfEvent().registerEvent(getContext(), "payment_event_pay_result", getId(), "onPaymentResult", true);
            registerAckEvent();

            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentCoinProvider(getContext()));
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentChannelProvider(getContext()));
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentCoinExchangeProvider(getContext()));
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentCoinUnitProvider(getContext()));
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentProtocolProvider());
            AppFactory.instance().getIApfData().getDataCenter().addKvDataProvider(new PaymentBalanceProvider(getContext()));
            // Flag set only on this branch, so NdPaymentSDK is marked ready by one of the two
            // components.
            NdPaymentSDK.getInstance().setComponentInit(true);
        }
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
        // Same guard as afterInit: ActivityStack and the ack host are set only when this component
        // stands in for the payment component.
        if(isPaymentComponentNotExit()){
            ActivityStack.attach(getContext());
            initPayAckHost();
        }
    }

    @Override
    protected MapScriptable receiveEvent(SmcContext context, String event, MapScriptable extraData) {
        if (isPaymentComponentNotExit()) {
            // Forwards getContext() rather than the SmcContext argument; when the payment
            // component exists the event is dropped and only an empty MapScriptable is returned.
            NdPaymentSDK.getInstance().receiveEvent(getContext(),event,extraData);
        }
        return new MapScriptable();
    }

    @Override
    public void onDestroy() {

    }

    /**
     * No pages are offered: goPage and goPageForResult do nothing and getPage always returns null.
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {

    }

    @Override
    public void onInit() {
        if (isPaymentComponentNotExit()) {
            ActivityStack.attach(getContext());
            NdPaymentSDK.getInstance().setComponentInit(true);
        }
    }

    /**
     * True when the framework's component registry has no component with id
     * "com.nd.sdp.component.payment"; the registry is asked again on every call rather than
     * cached.
     */
    public static boolean isPaymentComponentNotExit() {
        return !AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.payment");
    }

    private void initPayAckHost() {
        String host = "https://payment.example";
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        if (configManager != null) {
            // Same fallback rule as the payment component, but the host is read from the
            // "com.nd.sdp.component.pointpay" service bean's wallet_host property.
            IConfigBean configBean = configManager.getServiceBean("com.nd.sdp.component.pointpay");
            if (configBean != null) {
                host = configBean.getProperty("wallet_host", host);
            }
        }
        PayACKServerDealer.initHost(host);
    }
}
