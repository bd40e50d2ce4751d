/*
 * Exposes four asynchronous JavaScript methods under the entry name sdp.payment, each backed by a
 * key-value provider fetched by name from the app factory data center. Every method turns its
 * parameter into a query key, registers a one-shot observer under that key, then calls getString
 * to start the provider's request. The JavaScript caller is answered only from the observer, so
 * the synchronous return value of getString is ignored.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * sdp.payment - Payment JS用module类
 * 外部调用的JS接口都在这里定义
 */

public class PaymentJsModule implements IJsModule {
    private static final String PAYMENT_JS_NAME = "sdp.payment";

    public PaymentJsModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getEntryName() {
        return PAYMENT_JS_NAME;
    }

    /**
     * 获取支持的支付渠道
     * JS接口
     * @param context
     * @param param {
     *               "source_component_id", "payment_channel", "app_product_service_id",
     *               "pay_type", "order_id"
     * }
     */
    @JsMethod(sync = false)
    public void getPaymentChannel(final INativeContext context, final JSONObject param) {

        // The same name string that PaymentChannelProvider reports from getProviderName.
        final IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:support_payment_channel");
        if (null == param) {
            context.fail("");
        } else {
            // The observer is added before getString, so the asynchronous answer cannot be missed.
            // Each call adds its own observer for the key, which removes itself once it has
            // answered.
            provider.addObserver(param.toString(), new IKvDataObserver() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onChange(KvDataProviderBase kvDataProviderBase, String s, String result) {
                    // Removing itself first keeps this observer from answering the JavaScript call
                    // twice; the result string is passed straight to success.
                    provider.removeObserver(this);
                    context.success(result);
                }
            });
            provider.getString(param.toString());
        }
    }

    /**
     * 获取硬币兑换货币金额
     * JS接口
     *
     * @param context
     * @param param {
     *              "price", "from_currency", "target_currency"
     *             }
     */
    @JsMethod(sync = false)
    public void getCoinExchange(final INativeContext context, JSONObject param) {
        final IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:exchange");
        // The whole parameter object serialized as text becomes the key, which the exchange
        // provider parses and notifies under.
        final String queryParam = param.toString() ;
        if (TextUtils.isEmpty(queryParam)) {
            context.fail("");
        } else {
            provider.addObserver(queryParam, new IKvDataObserver() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onChange(KvDataProviderBase kvDataProviderBase, String s, String s1) {
                    provider.removeObserver(this);
                    // On provider failure s1 is null and is still reported through success.
                    context.success(s1);
                }
            });
            // Same order as getPaymentChannel: observer first, then getString.
            provider.getString(queryParam);
        }

    }

    /**
     * 获取能量币个数，http异步返回
     * JS接口
     *
     * @param context
     * @param param {
     *                 "point_key": "xxxx"
     *              }
     */
    @JsMethod(sync = false)
    public void getPointBalance(final INativeContext context, JSONObject param) {
        final IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:coin");
        // point_key becomes the key that the coin provider treats as the payment channel; an
        // absent point_key gives an empty string and the call fails.
        final String pointKey = param.optString("point_key");
        if (TextUtils.isEmpty(pointKey)) {
            context.fail("");
        } else {
            provider.addObserver(pointKey, new IKvDataObserver() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onChange(KvDataProviderBase kvDataProviderBase, String s, String s1) {
                    provider.removeObserver(this);
                    context.success(s1);
                }
            });
            provider.getString(pointKey);
        }
    }

    /**
     * 获取硬币币种单位名
     * JS接口
     *
     * @param context
     * @param param {
     *                 "source_component_id"
     *              }
     */
    @JsMethod(sync = false)
    public void getCoinUnit(final INativeContext context, JSONObject param) {

        final IKvDataProvider provider = AppFactory.instance().getDataCenter().getKvProvider("com.nd.sdp.component.payment:currency");
        // A bare component id is sent as the key; with no '{' in it, the currency provider uses it
        // directly as source_component_id.
        final String component_id = param.optString("source_component_id");
        if (TextUtils.isEmpty(component_id)) {
            // Fails with the empty id string itself.
            context.fail(component_id);
        } else {
            provider.addObserver(component_id, new IKvDataObserver() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onChange(KvDataProviderBase kvDataProviderBase, String s, String s1) {
                    provider.removeObserver(this);
                    // Success also carries null when the provider's request fails or returns an
                    // empty response.
                    context.success(s1);
                }
            });
            provider.getString(component_id);
        }
    }

}
