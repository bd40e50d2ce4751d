/*
 * String constants naming payment components, each a lowercase identifier; the class holds no
 * instance state and is reached through its static fields.
 */
package com.nd.paysdk.model;

import com.nd.sdp.imapp.fix.ImAppFix;

public class Component {
    public static final String WX_PAY = "wxpay";
    public static final String ALI_PAY = "alipay";
    public static final String UNI_PAY = "unionpay";
    public static final String WEB_PAY = "webpay";
    public static final String JD_PAY = "jdpay";
    public static final String GOOGLE_PAY = "googlepay";
    public static final String PAY_PAL = "paypal";
    public static final String ADYEN_PAY = "adyenpay";

    public Component() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
