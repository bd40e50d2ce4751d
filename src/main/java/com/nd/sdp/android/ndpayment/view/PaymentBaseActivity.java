/*
 * Adds payment hooks with default behavior for subclasses to override: onPayFinished does nothing,
 * getOrderId returns an empty string, and handlePayResult just finishes the activity.
 */
package com.nd.sdp.android.ndpayment.view;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 基类
 *
 */
public abstract class PaymentBaseActivity extends BaseActivity {

    public PaymentBaseActivity() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 添加回调方法
     *
     * @param success 支付是否成功
     * @param orderId 订单ID
     * @param msg  提示信息
     */
    public void onPayFinished(boolean success, String orderId, String msg) {}

    /**
     *
     * 获取当前支付的订单ID
     */
    public String getOrderId() {
        return "";
    }

    public void handlePayResult(MapScriptable payResult) {
        finish();
    }
}
