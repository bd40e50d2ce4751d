/*
 * Payment flow that always ends on the checkout counter screen. pay() first fetches the current
 * order status through queryOrderDetail with needSync true. Only on success does it open
 * PaymentCheckoutCounterActivity with that status object; a failed query shows a toast and opens
 * nothing.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.ndpayment.view.PaymentCheckoutCounterActivity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 收银台页对象
 */
public class CheckoutCounterMerchant extends BasePaymentMerchant {

    /**
     * Same value as ConsumeMerchant.merchatId.
     */
    public static final String merchatId = "payConsumeCertificate";

    private String mstrChannel;
    /** 构造函数*/
    public CheckoutCounterMerchant(MapScriptable<String, Object> aPayCert, Context aContext) {
        super(aPayCert, aContext);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /** 支付复用方法*/
    @Override
    public void pay() {
        super.queryOrderDetail(true, new BasePaymentMerchant.QueryOrderStatusCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onExecute(QueryOrderStatusResultInfo statusInfo) {
                goCheckoutCounterPage(statusInfo);
            }
        });
    }

    /**
     * 跳转到收银台
     *
     * @param resultInfo 获取订单详情的响应包 在收银台需要订单详细信息以及订单状态
     */
    private void goCheckoutCounterPage(QueryOrderStatusResultInfo resultInfo) {
        // 跳转界面

        Intent intent = new Intent(mContext, PaymentCheckoutCounterActivity.class);
        Bundle bundle = new Bundle();
        // The status object travels as a Serializable extra under pay_params, in place of the
        // certificate's string form used by the other flows.
        bundle.putString("source_component_id", getSrcCmpId());
        bundle.putSerializable("pay_params", resultInfo);
        intent.putExtras(bundle);
        // NEW_TASK is required because mContext need not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
