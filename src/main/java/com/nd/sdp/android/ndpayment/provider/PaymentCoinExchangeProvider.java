/*
 * Answers coin-exchange queries as a key-value provider. getString reads price, from_currency and
 * target_currency from a JSON key and asks the payment SDK for the conversion. The SDK callback
 * serializes the result, caches it under the key and notifies observers, while getString returns
 * whatever the cache held for that key, or an empty string.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.content.Context;

import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.sdp.walletpaycommon.sdk.PaymentExchangeResultInfo;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * providerName = "com.nd.sdp.component.payment:exchange"
 * 获取硬币兑换货币
 *
 */
public class PaymentCoinExchangeProvider extends KvDataProviderBase{

    private static final String TAG = "PaymentCoinExchangeProvider";

    private static final String PROVIDER_NAME = "com.nd.sdp.component.payment:exchange";

    private Context mContext;
    private Object object = new Object();
    /**
     * Serialized exchange results keyed by the full JSON query string, written only from the
     * success callback.
     */
    private Map<String,String> mMapCache = new HashMap<String, String>();

    public PaymentCoinExchangeProvider(Context context){
        this.mContext = context;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void upDate(Map<String, String> objs) {}

    @Override
    public void upDate(String key, String val) {}

    @Override
    public List<String> getProviderFilter() {
        return null;
    }

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public String getString(final String key) {
        if (null != key){
            try {
                // A malformed key throws here and skips the request; the method then still answers
                // from the cache.
                JSONObject obj = new JSONObject(key);
                final String price = obj.optString("price");
                final String from_currency = obj.optString("from_currency");
                final String target_currency = obj.optString("target_currency");

                NdPaymentSDK.getInstance().getCoinExchange(price, from_currency, target_currency, new NdPaymentBase.Callback<PaymentExchangeResultInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onSuccess(PaymentExchangeResultInfo result) {
                        // A null result is neither cached nor announced, so no notifyChange is
                        // sent for it.
                        if (null != result){
                            String strRet = null;
                            try {
                                strRet = JsonUtils.obj2json(result);
                                mMapCache.put(key,strRet);
                                // Notifications from the success path run one at a time under the
                                // shared lock.
                                synchronized (object) {
                                    notifyChange(key, strRet);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        e.printStackTrace();
                        // Failure notifies with null and leaves any earlier cached value in place.
                        notifyChange(key, null);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A null key skips the request and, since nothing is stored under null, gets an empty
        // string.
        if (mMapCache.containsKey(key)){
            return mMapCache.get(key);
        } else {
            return "";
        }

    }

    @Override
    public Integer getInt(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {
        return null;
    }

    @Override
    public Long getLong(String key) throws NumberFormatException {
        return null;
    }
}
