/*
 * Base for the payment handlers. startPay validates the certificate with CertDataValidator, stores
 * its order id in orderId, and then calls the subclass's handlePayCert. The helpers look up the
 * most recent PaymentCheckoutCounterActivity on ActivityStack and compare its order id with the
 * given one. Results go to that counter when it shows the order, and to PayResultNotifier
 * otherwise.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;

import com.nd.sdp.android.ndpayment.NdPaymentManager;
import com.nd.sdp.android.ndpayment.PayResultNotifier;
import com.nd.sdp.android.ndpayment.pay.CoinPayment;
import com.nd.sdp.android.ndpayment.pay.PayCertChecker;
import com.nd.sdp.android.ndpayment.view.PaymentCheckoutCounterActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 支付处理。
 *
 * 1. payCert作为参数,校验数据合法性
 * 2. 支付结果回调等操作
 *
 * 代付和余额支付都调用了PaymentHandler2
 */

public abstract class PaymentHandler2 implements CoinPayment {
    protected PayCertChecker channelValidator = null;
    /**
     * Empty until startPay runs. Subclass result callbacks compare this value with the counter's
     * order id.
     */
    protected String orderId = "";

    public PaymentHandler2() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void startPay(MapScriptable<String,Object> payCert) {
        // An invalid certificate throws before orderId changes, so the previous order id is kept.
        channelValidator = new CertDataValidator();
        if (!channelValidator.validate(payCert)) {
            throw new IllegalArgumentException("the paycert is invalid");
        }

        orderId = NdPaymentManager.getOrderIdFromPaycert(payCert);
        handlePayCert(payCert);
    }

    /**
     * 通知收银台支付结果
     * @return true: 订单匹配
     *         false: 收银台订单与参数不一致
     */
    public boolean finishCounter(boolean success, String orderId, String msg) {
        // Only the last counter on the stack is checked. A null orderId never matches, because
        // equals(null) is false.
        PaymentCheckoutCounterActivity counter = ActivityStack.getLast(PaymentCheckoutCounterActivity.class);
        if (counter != null && counter.getOrderId().equals(orderId)) {
            counter.onPayFinished(success, orderId, msg);
            counter.finish();
            return true;
        }

        return false;
    }

    /** 支付相关界面结果处理
     */
    public void finishPayment(Context context, boolean success, String orderId, String msg) {
        // Uses the same match as finishCounter, but a miss is reported through PayResultNotifier:
        // success as pay success, failure with code PAYMENT/PAY_FAIL and msg.
        PaymentCheckoutCounterActivity counter = ActivityStack.getLast(PaymentCheckoutCounterActivity.class);
        if (counter != null && counter.getOrderId().equals(orderId)) {
            counter.onPayFinished(success, orderId, msg);
            counter.finish();
        } else {
            if (success) {
                PayResultNotifier.onPaySuccess(context, orderId);
            } else {
                PayResultNotifier.onPayFailWithDetail(context, "PAYMENT/PAY_FAIL", msg, orderId);
            }
        }
    }

    /**
     * A read-only version of the same match. It never finishes the counter.
     */
    public boolean isCounterForOrder(String orderId) {
        PaymentCheckoutCounterActivity counter = ActivityStack.getLast(PaymentCheckoutCounterActivity.class);
        if (counter != null && counter.getOrderId().equals(orderId)) {
            return true;
        }

        return false;
    }

    public abstract void handlePayCert(MapScriptable<String,Object> payCert);
}
