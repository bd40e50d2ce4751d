/*
 * Asks AppFactory's component registry whether the payment component with the id checked below is
 * present.
 */
package com.nd.hy.android.enroll.utils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;

public class EnrollComponentUtil {

    public EnrollComponentUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断支付组件是否存在
     */
    public static boolean isPaymentComponentExist() {
        return AppFactory.instance().getIApfComponent().componentExist("com.nd.sdp.component.ele-pay-component");
    }
}
