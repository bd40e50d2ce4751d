/*
 * Carries no data or behaviour; only its type tells this event apart from others.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 关闭支付事件
 */
public class ClosePaymentEvent {
    /**
     * 构造函数
     */
    public ClosePaymentEvent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
