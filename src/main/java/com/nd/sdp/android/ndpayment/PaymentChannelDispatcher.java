/*
 * Routes a payment to the component that handles its channel. The coin channels go to NdPayHandler
 * when a wallet SDK class or a wallet component exists. Other channels must first be registered
 * through registerPaymentBean, which stores a PaymentBean in a static map keyed by channel name. A
 * registered channel is then reached by an event, an SDK event or a page URI. A channel that
 * matches neither case is reported through PayResultNotifier as not supported.
 */
package com.nd.sdp.android.ndpayment;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.android.ndpayment.channel.CoinPayment;
import com.nd.sdp.android.ndpayment.handler.NdPayHandler;
import com.nd.sdp.android.ndpayment.entity.PaymentBean;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 调用支付渠道的类
 */
public class PaymentChannelDispatcher {

    /**
     * Shared by all callers and filled only by registerPaymentBean; lookups use the exact channel
     * name.
     */
    private static Map<String, PaymentBean>           paymentBeans       = new HashMap<>();

    static {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 执行支付付款逻辑
     * @param context 上下文
     * @param payChannel 支付渠道
     * @param param 下单界面传过来的参数
     * @throws Exception
     */
    public static void dispatchPay(Context context, String payChannel, MapScriptable param) throws Exception {
        //支持99币支付
        if ((payChannel != null) && ("CHANNEL_EMONEY".equals(payChannel) || "CHANNEL_EMONEY_RMB".equals(payChannel))) {
            //没有集成钱包SDk,也没有引入钱包组件
            if ((NdPaymentSDK.getInstance().invokePaymentBase("com.nd.sdp.star.wallet.sdk.common.NdWalletSDK") == null) && AppFactory.instance().getComponent("com.nd.sdp.component.wallet") == null) {
                // The order id is read from the pay_params JSON. If that string is not valid JSON,
                // the exception propagates out of dispatchPay and no result is sent.
                PayResultNotifier.onPayChannelNotSupport(context, param, (String) (new JSONObject((String) param.get("pay_params"))).opt("order_id"));
            } else {
                CoinPayment nCoinPayment = new NdPayHandler(context);
                nCoinPayment.pay(param);
            }
        } else if (paymentBeans.containsKey(payChannel)) {
            //新增的支付渠道
            PaymentBean paymentBean = paymentBeans.get(payChannel);
            // org.json drops a key whose value is null, so a missing source_component_id or
            // pay_params is left out of the JSON rather than stored as null.
            JSONObject jb = new JSONObject();
            jb.put("source_component_id", param.get("source_component_id"));
            jb.put("pay_params", param.get("pay_params"));
            String type = paymentBean.getType();
            String uri = paymentBean.getUri();

            // EVENT uses the registered uri as the event name. SDK ignores the uri and always
            // sends payCertificate to NdPaymentSDK. CMP opens the uri as a page. All three pass
            // the same JSON as extra.
            if ("EVENT".equals(type)) {
                MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
                mapScriptable.put("extra", jb.toString());
                AppFactory.instance().getIApfEvent().triggerEvent(context, uri, mapScriptable);
            } else if ("SDK".equals(type)) {
                MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
                mapScriptable.put("extra", jb.toString());
                NdPaymentSDK.getInstance().receiveEvent(context, "payCertificate", mapScriptable);
            } else if ("CMP".equals(type)) {
                // The JSON is URI-encoded and appended to the page URI.
                AppFactory.instance().goPage(context, uri + "?extra=" + Uri.encode(jb.toString()));
            } else {
                // An unknown type is not reported through PayResultNotifier; the exception reaches
                // the caller of dispatchPay.
                throw new IllegalArgumentException("not surpported protocol" + type);
            }
        } else {
            //不支持的支付渠道
            PayResultNotifier.onPayChannelNotSupport(context, param, (String) (new JSONObject((String) param.get("pay_params"))).opt("order_id"));
        }
    }

    /**
     * Registering the same channel_name again replaces the earlier bean. Example: registering
     * channel X with type EVENT and then with type CMP leaves only the CMP entry.
     */
    public static void registerPaymentBean(MapScriptable param) {
        PaymentBean paymentBean = new PaymentBean();
        String channel_name = (String) param.get("channel_name");
        String type = (String) param.get("type");
        String uri = (String) param.get("uri");
        String extra = (String) param.get("extra");
        paymentBean.setChannel_name(channel_name);
        paymentBean.setType(type);
        paymentBean.setUri(uri);
        paymentBean.setExtra(extra);
        paymentBeans.put(channel_name, paymentBean);
    }

}
