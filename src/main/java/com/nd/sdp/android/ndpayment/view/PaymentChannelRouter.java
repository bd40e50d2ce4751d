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
    private Context context = null;
    private CoinPayment payHandler = null;

    public PaymentChannelRouter(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * payCert is passed unchanged to the channel handler.
     */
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
}
