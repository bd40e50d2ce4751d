/*
 * Consumption payment flow that picks a path from the certificate's channel: friend pay, the
 * point-style currencies, or the order detail screen for every other channel. The channel comes
 * from the payment channel field and falls back to the payment type when that is null or empty.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.ndpayment.NdPaymentManager;
import com.nd.sdp.android.ndpayment.view.PaymentOrderDetailAcvitity;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 消费支付
 */
public class ConsumeMerchant extends BasePaymentMerchant {
    public static final String merchatId = "payConsumeCertificate";
    private String mstrChannel;

    public ConsumeMerchant(MapScriptable<String, Object> aPayCert, Context aContext) {
        super(aPayCert, aContext);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void pay() {
        mstrChannel = NdPaymentManager.getPaymentChannelFromPaycert(payCert);
        if(mstrChannel == null || "".equals(mstrChannel)){
            mstrChannel = NdPaymentManager.getPaymentTypeFromPaycert(payCert);
        }
        // A channel that is still null fails every equals check and ends in goPaymentOrderDetail,
        // whereas NonConsumeMerchant reports it as unsupported.
        if ("CHANNEL_FRIEND_PAY".equals(mstrChannel)) {
            //跳转到好友付款页面
            NdPaymentManager.payFriend(mContext, payCert);
        } else if ("CHANNEL_POINT".equals(mstrChannel)
                || "CHANNEL_GOLD".equals(mstrChannel)
                || "CHANNEL_GUARDCOIN".equals(mstrChannel)) {
            //绿豆支付
            getSupportPointChannel(payCert);
        } else {
            // 支付宝，微信，电子钱包支付 跳转到支付详情页面
            goPaymentOrderDetail();
        }
    }

    /*
     *跳转到支付界面
     */
    private void goPaymentOrderDetail() {
        // The three values are forwarded as raw strings without parsing, so a missing key just
        // yields a null extra.
        String sourceComid = (String) payCert.get("source_component_id");
        String pay_params = (String) payCert.get("pay_params");
        String order_detail = (String) payCert.get("order_detail");
        Intent intent = new Intent(mContext, PaymentOrderDetailAcvitity.class);
        intent.putExtra("source_component_id", sourceComid);
        intent.putExtra("order_detail", order_detail);
        intent.putExtra("pay_params", pay_params);
        // Needed because mContext may be a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
}
