/*
 * Answers supported-payment-channel queries as a key-value provider in two asynchronous steps.
 * getString first asks the wallet RBAC checker for resource permissions, and the checker's
 * callback stores the result and calls getChannels. getChannels unpacks the JSON key into query
 * fields and asks the payment SDK for supported channels, caching the JSON answer under the key
 * and notifying observers. getString itself returns only what an earlier round left in the cache,
 * or an empty string.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.content.Context;

import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.android.ndpayment.util.WalletRbacChecker;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social.rbac.bean.RbacResult;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * providerName = "com.nd.sdp.component.payment:support_payment_channel"
 * 获取支持的支付渠道
 *
 */
public class PaymentChannelProvider extends KvDataProviderBase {
    private static final String TAG = "PaymentChannelProvider";

    private static final String PROVIDER_NAME = "com.nd.sdp.component.payment:support_payment_channel";


    private Context mContext = null;
    /**
     * Lock held around each notifyChange call in the SDK callbacks, so those notifications from
     * this provider do not run at the same time.
     */
    private Object object = new Object();
    private Map<String, String> mMapCache = new HashMap<String, String>();
    /**
     * Last RBAC result received; overwritten by each checker callback and read by getChannels,
     * which runs right after it is set.
     */
    private RbacResult mRbacResult;

    public PaymentChannelProvider(Context $context) {
        mContext = $context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void upDate(Map<String, String> objs) {
    }

    @Override
    public void upDate(String key, String val) {

    }

    @Override
    public List<String> getProviderFilter() {
        return null;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {

        return null;
    }

    @Override
    public String getString(final String key) {
        if (null == key) {
            return null;
        }
        WalletRbacChecker.getInstance().checkWalletResource(new WalletRbacChecker.RbacCallback() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void getRbacResult(RbacResult rbacResult) {
                // A null result is only logged; the channel query still runs and passes null on to
                // the SDK.
                if(rbacResult==null){
                    Logger.w(TAG,"取RBAC资源错误");
                }
                mRbacResult = rbacResult;
                getChannels(key);
            }
        });

        if (mMapCache.containsKey(key)) {
            return mMapCache.get(key);
        } else {
            return "";
        }
    }

    /**
     * Expects key to be a JSON object; a parse error or any exception thrown while starting the
     * request is caught and printed, and then no notification is sent for this key.
     */
    private void getChannels(final String key){
        try {
            JSONObject obj = new JSONObject(key);
            String souceComponentId = obj.optString("source_component_id");
            final String payment_channel = obj.optString("payment_channel");
            String appProductServiceId = obj.optString("app_product_service_id");
            // The pay_type field is passed as the currency type; order_id defaults to an empty
            // string, as the other fields already do through optString.
            String currency_type = obj.optString("pay_type");
            String strOrderId = obj.optString("order_id", "");
            NdPaymentSDK.getInstance().getSupportChannels(currency_type, payment_channel, souceComponentId, strOrderId, appProductServiceId, mRbacResult, new NdPaymentBase.Callback<HashMap>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onSuccess(HashMap result) {
                    //转为json字符串并返回
                    try {
                        String strRet = JsonUtils.map2jsonStr(result);
                        mMapCache.put(key, strRet);
                        synchronized (object) {
                            notifyChange(key, strRet);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    e.printStackTrace();
                    try {
                        // On failure the JSON of an empty map is cached and sent, so observers
                        // still receive a non-null answer and later getString calls return it.
                        String strRet = JsonUtils.map2jsonStr(new HashMap<String, String[]>());
                        mMapCache.put(key, strRet);
                        synchronized (object) {
                            notifyChange(key, strRet);
                        }
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }
}
