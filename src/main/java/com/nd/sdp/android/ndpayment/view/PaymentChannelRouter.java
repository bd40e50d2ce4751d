/*
 * Routes a payment request to one of several CoinPayment handlers, chosen by which method is
 * called. Each route*Pay method builds a new handler from the Context given at construction, keeps
 * it in payHandler and passes the payment certificate straight to startPay. The channel-named
 * methods below add no logic of their own. They forward the same certificate to one of those
 * route*Pay methods, so several channels share one handler type.
 */
package com.nd.sdp.android.ndpayment.view;

import android.content.Context;

import com.nd.sdp.android.ndpayment.pay.CoinPayment;
import com.nd.sdp.android.ndpayment.handler.DirectVoucherPayHandler;
import com.nd.sdp.android.ndpayment.handler.NdPayHandler;
import com.nd.sdp.android.ndpayment.handler.PointPayHandler;
import com.nd.sdp.android.ndpayment.handler.VoucherPayDefaultHandler;
import com.nd.sdp.android.ndpayment.handler.VoucherPayHandler;
import com.nd.sdp.android.ndpayment.handler.VoucherPayRetryHandler;
import com.nd.sdp.android.ndpayment.handler.WechatPayHandler;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 实现路由接口，调用对应的支付实现
 *
 */
public class PaymentChannelRouter {
    /**
     * Set once by the constructor and handed to every handler this router creates, so it must stay
     * valid while payments started here are running.
     */
    private Context context = null;
    /**
     * Holds only the handler from the latest route call. Each call replaces the previous
     * reference, so earlier handlers are not tracked here.
     */
    private CoinPayment payHandler = null;

    public PaymentChannelRouter(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void routeNdPay(MapScriptable<String, Object> payCert) {
        payHandler = new NdPayHandler(context);
        payHandler.startPay(payCert);
    }

    public void routePointPay(MapScriptable<String, Object> payCert) {
        payHandler = new PointPayHandler(context);
        payHandler.startPay(payCert);
    }

    public void routeDirectVoucherPay(MapScriptable<String, Object> payCert) {
        payHandler = new DirectVoucherPayHandler(context);
        payHandler.startPay(payCert);
    }

    public void routeWechatPay(MapScriptable<String, Object> payCert) {
        payHandler = new WechatPayHandler(context);
        payHandler.startPay(payCert);
    }

    public void routeVoucherDefaultPay(MapScriptable<String, Object> payCert) {
        payHandler = new VoucherPayDefaultHandler(context);
        payHandler.startPay(payCert);
    }

    public void routeVoucherRetryPay(MapScriptable<String, Object> payCert) {
        payHandler = new VoucherPayRetryHandler(context);
        payHandler.startPay(payCert);
    }

    public void routeVoucherPay(MapScriptable<String, Object> payCert) {
        payHandler = new VoucherPayHandler(context);
        payHandler.startPay(payCert);
    }

    /** 金币/积分支付 */
    public void routeGold(MapScriptable<String, Object> payCert) {
        // Gold payments reuse the point handler, the same path that payPoint takes.
        routePointPay(payCert);
    }

    /** 积分类渠道支付 */
    public void payPoint(MapScriptable<String, Object> payCert) {
        routePointPay(payCert);
    }

    /** 电子钱包支付 */
    public void routeEmoney(MapScriptable<String, Object> payCert) {
        // Electronic wallet payments go through NdPayHandler.
        routeNdPay(payCert);
    }

    /** 支付宝：向服务端取支付凭证后交给支付 SDK */
    public void routeAlipay(MapScriptable<String, Object> payCert) {
        // Alipay, PayPal and both Adyen routes all end in VoucherPayHandler, so any change to
        // routeVoucherPay affects all four channels at once.
        routeVoucherPay(payCert);
    }

    /** 微信支付 */
    public void routeWechat(MapScriptable<String, Object> payCert) {
        // Same handler as routeWechatPay; this method only gives the channel a name.
        routeWechatPay(payCert);
    }

    /** PayPal：凭证支付 */
    public void routePaypal(MapScriptable<String, Object> payCert) {
        routeVoucherPay(payCert);
    }

    /** Adyen 网页：凭证支付 */
    public void routeAdyenWeb(MapScriptable<String, Object> payCert) {
        routeVoucherPay(payCert);
    }

    /** Adyen SDK：凭证支付 */
    public void routeAdyenSdk(MapScriptable<String, Object> payCert) {
        routeVoucherPay(payCert);
    }
}
