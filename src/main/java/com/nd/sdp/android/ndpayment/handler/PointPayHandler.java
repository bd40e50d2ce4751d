/*
 * Pays an order with points in two network steps. It first fetches a dynamic key, then builds a
 * PointRequestParam from uid, point_name, channel and order_id, signs it with that key, and
 * submits it. Every outcome goes to finishPayment with the inherited orderId. That call either
 * closes a matching checkout counter or reports through PayResultNotifier. The certificate's
 * source_component_id is stored statically before the first request.
 */
package com.nd.sdp.android.ndpayment.handler;

import android.content.Context;

import com.nd.sdp.android.ndpayment.PayResultNotifier;
import com.nd.sdp.android.ndpayment.request.PaymentRequests;
import com.nd.sdp.android.ndpayment.entity.GetDynamicKeyResultInfo;
import com.nd.sdp.android.ndpayment.entity.PointPayResultInfo;
import com.nd.sdp.android.ndpayment.entity.PointRequestParam;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Callbacks report with the inherited orderId field, not the certificate's order_id, so that field
 * must already hold the order being paid.
 */
public class PointPayHandler extends PaymentHandler2 {
    private Context context = null;

    public PointPayHandler(Context mContext) {
        this.context = mContext;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    @Override
    public void handlePayCert(final MapScriptable<String,Object> payCert) {
        // Certificate values are cast to String. The final locals are captured by the nested
        // callbacks.
        final String uid = (String) payCert.get("uid");
        final String order_id = (String) payCert.get("order_id");//订单号
        String sourceComid = (String) payCert.get("source_component_id");
        final String point_name = (String) payCert.get("point_name");
        final String channle = (String) payCert.get("channel");
        PayResultNotifier.sourceComponentId = sourceComid;

        //需要先获取动态key
        PaymentRequests.getDynamicKey(new WalletPaymentHttpCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onHttpSuccess(Object result) {
                handleDynamicKey((GetDynamicKeyResultInfo) result);
            }

            public void handleDynamicKey(GetDynamicKeyResultInfo dynamicKeyResultInfo) {
                String dynamicKey = dynamicKeyResultInfo.getKey();
                //然后开始调用积分支付，结果交给finishPayment()处理
                PointRequestParam pointRequestParam = new PointRequestParam(uid, point_name, channle, order_id);
                // The return value of getSign is discarded before the request is sent.
                pointRequestParam.getSign(dynamicKey);
                PaymentRequests.payWithPoint(pointRequestParam, new WalletPaymentHttpCallback() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onHttpSuccess(Object result) {
                        handleResult((PointPayResultInfo) result);
                    }

                    public void handleResult(PointPayResultInfo pointResultInfo) {
                        // isResult alone decides success. The message passed is always empty.
                        finishPayment(context, pointResultInfo.isResult(), orderId, "");
                    }

                    @Override
                    public void onHttpFail(Exception e) {
                        // A failed point request reports failure with an empty message. A failed
                        // key request passes the exception's message instead.
                        finishPayment(context, false, orderId, "");
                    }
                });
            }

            @Override
            public void onHttpFail(final Exception e) {
                // The key request failed, so no point request is made.
                finishPayment(context, false, orderId, e.getMessage());
            }
        });
    }
}
