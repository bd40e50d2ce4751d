/*
 * Static entry points that turn a script-side parameter map into a payment action. payByChannel
 * sends friend-pay requests to PaymentFriendPay and every other channel to
 * PaymentTranslentActivity through an Intent. The certificate and checkout methods each wrap the
 * map in a merchant object and call its pay method. The three getters look in two places for a
 * value: first the JSON string under pay_params, then a top-level key of the same name, which wins
 * when both exist. No state is kept between calls.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.ndpayment.entity.BasePaymentMerchant;
import com.nd.sdp.android.ndpayment.entity.CheckoutCounterMerchant;
import com.nd.sdp.android.ndpayment.entity.ConsumeMerchant;
import com.nd.sdp.android.ndpayment.entity.NonConsumeMerchant;
import com.nd.sdp.android.ndpayment.entity.PaymentFriendPay;
import com.nd.sdp.android.ndpayment.widget.PaymentTranslentActivity;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import org.json.JSONObject;

/**
 * 根据参数选择不同的支付方式调用
 */
public class NdPaymentManager {


    /**
     * Only the exact channel "CHANNEL_FRIEND_PAY" takes the friend path; any other value,
     * including a missing channel, goes to payWithNewVoucher. A non-String channel fails the cast
     * and is only logged. An exception thrown by payFriend while called from here is also only
     * logged.
     */
    public static void payByChannel(Context context, MapScriptable param) {
        try {
            String payment_channel = (String) param.get("payment_channel");
            if ("CHANNEL_FRIEND_PAY".equals(payment_channel)) {
                payFriend(context, param);//请求支付凭证
            } else {
                payWithNewVoucher(context, param);
            }
        } catch (Exception e) {
            Logger.e("NdPaymentManager",e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 第三方支付，调起支付中心
     *
     * @param context 需要调起界面的上下文
     * @param param   透传参数：支付渠道 payment_channel、原始组件的id source_component_id 和订单id order_id
     */
    public static void payWithNewVoucher(Context context, MapScriptable param) {
        try {
            Logger.d("NdPaymentManager", "payWithNewVoucher");
            // The three values are copied unchanged into extras under the same keys; a missing key
            // becomes a null extra.
            final Intent intent = new Intent(context, PaymentTranslentActivity.class);
            String payment_channel = (String) param.get("payment_channel");
            String source_component_id = (String) param.get("source_component_id");
            String order_id = (String) param.get("order_id");
            intent.putExtra("payment_channel", payment_channel);
            intent.putExtra("source_component_id", source_component_id);
            intent.putExtra("order_id", order_id);

            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK, so the flag is added only when no Activity can be found
            // behind the context.
            if (StyleUtils.contextWrapperToActivity(context) == null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);

        } catch (Exception e) {
            Logger.e("NdPaymentManager", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 使用好友支付，请求支付凭证
     */
    public static void payFriend(Context context, MapScriptable param) {
        Logger.i("NdPaymentManager", "begin friendPay");
        // Unlike payByChannel, this method has no try/catch, so exceptions from PaymentFriendPay
        // reach a direct caller.
        PaymentFriendPay paymentFriendPay = new PaymentFriendPay(param, context);
        paymentFriendPay.pay();
    }


    /**
     * 使用支付凭证消费非消耗消费凭证
     */
    public static void payNonConsumeCertificate(Context context, MapScriptable param) {
        Logger.d("NdPaymentManager", "payCertificateDeal");
        BasePaymentMerchant basePaymentMerchant = new NonConsumeMerchant(param, context);
        basePaymentMerchant.pay();
    }

    /**
     * 使用支付凭证消费消费凭证
     */
    public static void payConsumeCertificate(Context context, MapScriptable<String, Object> param) {
        Logger.d("NdPaymentManager", "payConsumeCertificate");
        BasePaymentMerchant basePaymentMerchant = new ConsumeMerchant(param, context);
        basePaymentMerchant.pay();
    }

    public static void payCheckoutCounter(Context context, MapScriptable<String, Object> param) {
        BasePaymentMerchant basePaymentMerchant = new CheckoutCounterMerchant(param, context);
        basePaymentMerchant.pay();
    }

    /**
     * Returns null for a null map. Example: pay_params '{"payment_channel":"A"}' with a top-level
     * payment_channel "B" gives "B". With only pay_params and no channel inside it, the result is
     * the empty string that optString returns.
     */
    public static String getPaymentChannelFromPaycert(MapScriptable<String, Object> param) {
        String paymentChannel = null;
        Logger.d("NdPaymentManager", "getPaymentChannelFromPaycert");
        try {
            if (param == null) {
                return null;
            }
            if (param.containsKey("pay_params")) {
                // If pay_params is not valid JSON, the exception skips the top-level check below,
                // so the result stays null even when payment_channel is present.
                JSONObject extraJson = new JSONObject((String) param.get("pay_params"));
                paymentChannel = extraJson.optString("payment_channel");
            }
            if (param.containsKey("payment_channel")) {
                paymentChannel = (String) param.get("payment_channel");
            }
        } catch (Exception e) {
            Logger.e("NdPaymentManager", e.getMessage());
            e.printStackTrace();
        }
        return paymentChannel;
    }

    /**
     * Uses the same lookup order as the channel getter, with the key order_id: a top-level
     * order_id overrides the one in pay_params.
     */
    public static String getOrderIdFromPaycert(MapScriptable<String, Object> param) {
        String orderId = null;
        Logger.d("NdPaymentManager", "getPaymentChannelFromPaycert");
        try {
            if (param == null) {
                return null;
            }
            if (param.containsKey("pay_params")) {
                JSONObject extraJson = new JSONObject((String) param.get("pay_params"));
                orderId = extraJson.optString("order_id");
            }
            if (param.containsKey("order_id")) {
                orderId = (String) param.get("order_id");
            }
        } catch (Exception e) {
            Logger.e("NdPaymentManager", e.getMessage());
            e.printStackTrace();
        }
        return orderId;
    }

    /**
     * Uses the same lookup order again, but the key is pay_type in both places.
     */
    public static String getPaymentTypeFromPaycert(MapScriptable<String, Object> param) {
        String payment_type = null;
        Logger.d("NdPaymentManager", "getPaymentTypeFromPaycert");
        try {
            if (param == null) {
                return null;
            }
            if (param.containsKey("pay_params")) {
                JSONObject extraJson = new JSONObject((String) param.get("pay_params"));
                payment_type = extraJson.optString("pay_type");
            }
            if (param.containsKey("pay_type")) {
                payment_type = (String) param.get("pay_type");
            }
        } catch (Exception e) {
            Logger.e("NdPaymentManager", e.getMessage());
            e.printStackTrace();
        }
        return payment_type;
    }
}
