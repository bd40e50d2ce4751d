/*
 * Reads on/off switches for the payment component from the app factory's configuration for
 * com.nd.sdp.component.payment. Every method follows the same path: if the SDK is not running
 * under the app factory, or no config bean exists for the component, it returns a fixed fallback.
 * Otherwise it reads one boolean property, which falls back to its own default when the key is
 * absent. The fallbacks differ by flag, so each method must be read on its own before it is
 * changed.
 */
package com.nd.sdp.android.ndpayment.util;

import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;

public class PaymentConfigFlags {
    /**
     * 是否开启支付协议，默认不开启
     */
    public static Boolean isProtocolOpen(){
        boolean defalutValue = false;
        if(!NdPaymentSDK.getInstance().isAppfactory()) {
            return defalutValue;
        }

        final String PAYMENT_PROTOCOL_OPEN = "payment_protocol_open";
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.payment");
        if(configBean == null) {
            return defalutValue;
        }

        // Off in all three cases: outside the app factory, without a bean, and when the key is
        // missing.
        return configBean.getPropertyBool(PAYMENT_PROTOCOL_OPEN, false);
    }
    /**
     * 是否开启防抓包，默认开启
     */
    public static Boolean isSnifferPreventEnabled(){
        boolean defalutValue = true;

        if(!NdPaymentSDK.getInstance().isAppfactory()) {
            return defalutValue;
        }
        // The local named PAYMENT_PROTOCOL_OPEN holds the sniffer key here, as it holds each
        // method's own key below; the flag is on in every fallback case.
        final String PAYMENT_PROTOCOL_OPEN = "prevent_sniffer_packet";
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.payment");
        if(configBean == null) {
            return defalutValue;
        }
        return configBean.getPropertyBool(PAYMENT_PROTOCOL_OPEN, true);
    }

    public static Boolean isAlipaySupported() {
        boolean defalutValue = true;

        if(!NdPaymentSDK.getInstance().isAppfactory()) {
            return defalutValue;
        }
        final String PAYMENT_PROTOCOL_OPEN = "payment_support_alipay";
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.payment");
        if(configBean == null) {
            return defalutValue;
        }

        return configBean.getPropertyBool(PAYMENT_PROTOCOL_OPEN, true);
    }

    public static Boolean isWeixinPaySupported() {
        boolean defalutValue = true;

        if(!NdPaymentSDK.getInstance().isAppfactory()) {
            return defalutValue;
        }
        final String PAYMENT_PROTOCOL_OPEN = "payment_support_weixinpay";
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.payment");
        if(configBean == null) {
            return defalutValue;
        }

        return configBean.getPropertyBool(PAYMENT_PROTOCOL_OPEN, true);
    }

    public static Boolean isPaypalSupported() {
        boolean defalutValue = false;

        if(!NdPaymentSDK.getInstance().isAppfactory()) {
            // Outside the app factory, or without a bean, PayPal counts as supported, but a bean
            // that lacks the key turns it off through defalutValue, which is false.
            return true;
        }
        final String PAYMENT_PROTOCOL_OPEN = "payment_support_paypalpay";
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.payment");
        if(configBean == null) {
            return true;
        }

        return configBean.getPropertyBool(PAYMENT_PROTOCOL_OPEN, defalutValue);
    }

    public static Boolean isAdyenSupported() {
        boolean defalutValue = false;

        // Same split as PayPal: true without a bean, but false when the bean exists and lacks this
        // key.
        if(!NdPaymentSDK.getInstance().isAppfactory()) {
            return true;
        }
        final String PAYMENT_PROTOCOL_OPEN = "payment_support_adyenpay_sdk";
        IConfigBean configBean = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.payment");
        if(configBean == null) {
            return true;
        }

        return configBean.getPropertyBool(PAYMENT_PROTOCOL_OPEN, defalutValue);
    }
}
