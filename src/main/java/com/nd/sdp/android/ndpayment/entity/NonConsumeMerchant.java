/*
 * Non-consumption payment flow. pay() resolves the channel the same way ConsumeMerchant does and
 * sends friend pay and point currencies to the shared handlers; everything else goes to
 * payCertFicate. That method copies order_id out of pay_params onto the certificate. It then opens
 * a new voucher for the Alipay, WeChat and Adyen variants, forces PayPal's channel name, or hands
 * any other channel to PaymentChannelDispatcher.
 */
package com.nd.sdp.android.ndpayment.entity;

import android.content.Context;

import com.nd.sdp.android.ndpayment.NdPaymentManager;
import com.nd.sdp.android.ndpayment.PaymentChannelDispatcher;
import com.nd.sdp.android.ndpayment.PayResultNotifier;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import org.json.JSONObject;

/**
 * 非消费商户对象
 */
public class NonConsumeMerchant extends BasePaymentMerchant {
    public static final String merchatId = "payCertificate";
    private String channel;
    /** 构造函数*/
    public NonConsumeMerchant(MapScriptable<String, Object> aPayCert, Context aContext) {
        super(aPayCert, aContext);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    /** 现金绑卡支付*/
    @Override
    public void pay() {
        channel = NdPaymentManager.getPaymentChannelFromPaycert(payCert);
        if(channel == null || "".equals(channel)){
            channel = NdPaymentManager.getPaymentTypeFromPaycert(payCert);
        }
        if ("CHANNEL_FRIEND_PAY".equals(channel)) {
            //跳转到好友付款页面
            NdPaymentManager.payFriend(mContext, payCert);
        } else if (channel != null && ("CHANNEL_POINT".equals(channel)
                || "CHANNEL_GOLD".equals(channel)
                || "CHANNEL_GUARDCOIN".equals(channel))) {
            //绿豆支付
            getSupportPointChannel(payCert);
        } else {
            // A null channel also lands here and is reported as unsupported rather than paid.
            payCertFicate(channel);
        }
    }

    /**
     * @param channel 支付渠道
     */
    private void payCertFicate(String channel) {
        try {
            if(channel != null){
                JSONObject json = new JSONObject((String) payCert.get("pay_params"));
                // Copied to the top level before any branch, so each of the three payment calls
                // below receives payCert with order_id set.
                payCert.put("order_id",json.opt("order_id"));
                if ("CHANNEL_ALIPAY".equals(channel)
                        || "CHANNEL_WECHAT".equals(channel)
                        || "CHANNEL_WECHAT_WISE".equals(channel)
                        || "CHANNEL_ALIPAY_WISE".equals(channel)
                        || "CHANNEL_ADYEN_WEB".equals(channel)
                        || "CHANNEL_ADYEN_SDK".equals(channel)) {//新开支付宝凭证
                    // Example: channel CHANNEL_WECHAT copies payment_channel from pay_params
                    // unchanged before payWithNewVoucher.
                    payCert.put("payment_channel",json.opt("payment_channel"));
                    NdPaymentManager.payWithNewVoucher(mContext, payCert);
                } else if("CHANNEL_PAYPAL".equals(channel)
                        || "".equals(channel)
                        || "".equals(channel)
                        || "".equals(channel)
                        || "".equals(channel)
                        ){
                    // Here payment_channel is overwritten with CHANNEL_PAYPAL regardless of what
                    // pay_params held.
                    payCert.put("payment_channel","CHANNEL_PAYPAL");
                    NdPaymentManager.payWithNewVoucher(mContext, payCert);
                }
                else {
                    // Any channel not listed above goes to the dispatcher with the channel string
                    // as resolved in pay().
                    PaymentChannelDispatcher.dispatchPay(mContext, channel, payCert);
                }
            }else{
                PayResultNotifier.onPayChannelNotSupport(mContext, payCert, getOrderId());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including an unparsable pay_params, is reported as a PAYMENT/PAY_FAIL
            // failure with the order id from getOrderId.
            PayResultNotifier.onPayFailWithDetail(mContext, "PAYMENT/PAY_FAIL", null, getOrderId());
        }
    }
}
