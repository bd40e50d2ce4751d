/*
 * Enumerates four payment choices, labelled inline as wallet, Alipay, WeChat and electronic
 * currency.
 */
package com.nd.sdp.android.ndpayment.entity;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 支付渠道选择
 */
public enum  NdPayType {
    PAY_EMONEY,//钱包
    PAY_ALIPAY,//支付宝
    PAY_WECHAT,//微信
    PAY_POINT;//电子货币

    NdPayType() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
}
