/*
 * Serves currency balance lookups as a key-value provider: getString parses a JSON key for
 * payment_channel, starts a currency-balance request and answers at once from an in-memory cache.
 * The request callback fills the cache and calls notifyChange, so fresh data reaches observers
 * through notification while later getString calls can read it. When a channel is given, results
 * are stored under both the channel and the full key. A zero-balance default JSON is used when no
 * item matches.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ndpayment.request.PaymentRequests;
import com.nd.sdp.android.ndpayment.util.PaymentJsonUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.sdp.walletpaycommon.sdk.BalanceInfo;
import com.nd.sdp.walletpaycommon.sdk.CurrenciesBalanceInfo;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * providerName 币种余额属性服务
 *
 */
public class PaymentBalanceProvider extends KvDataProviderBase {

    private static final String TAG = "PaymentBalanceProvider";
    public static final String PROVIDERNAME = "com.nd.sdp.component.payment:CurrencyBalance";

    private Context mContext = null;
    /**
     * Serialized JSON results keyed by channel code and by the full JSON key string; written only
     * by the request callback and read by getString.
     */
    private Map<String, String> mMapCache = new HashMap<String, String>();

    public PaymentBalanceProvider(Context $context) {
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
        return PROVIDERNAME;
    }

    @Override
    public Float getFloat(String key) throws NumberFormatException {

        return null;
    }

    @Override
    public String getString(final String $key) {

        if (null == $key) {
            return null;
        }

        try {

            // A key that is not valid JSON throws here, skipping the request and falling through
            // to the lookup by the raw key; optString gives an empty string when payment_channel
            // is absent.
            JSONObject outerJson = new JSONObject($key);
            final String channel = outerJson.optString("payment_channel");

            // The request is not filtered by channel; the callback picks the matching item itself.
            PaymentRequests.queryCurrencyBalance(null,
                    new WalletPaymentHttpCallback<CurrenciesBalanceInfo>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onHttpSuccess(CurrenciesBalanceInfo result) {
                            BalanceInfo[] items = result.getItems();
                            //兼容从SDK返回了字段，与属性服务没有取到字段的情况
                            if (TextUtils.isEmpty(channel)) {
                                Logger.w(TAG, "channel is empty");
                                String strRet = PaymentJsonUtils.toJson(items);
                                mMapCache.put($key, strRet);
                                notifyChange($key, strRet);
                            } else {
                                // Each branch below writes the cache before notifying, so the
                                // cache already holds the value observers receive.
                                if (null == items || items.length == 0) {
                                    Logger.w(TAG, "items is null or is empty");
                                    String strRet = getDefaultJsonRet().toString();
                                    mMapCache.put(channel, strRet);
                                    mMapCache.put($key, strRet);
                                    notifyChange(channel, strRet);
                                    notifyChange($key, strRet);
                                    return;
                                }
                                boolean bIsNotify = false;
                                // Linear search by code where the first match wins; for example,
                                // channel "A" with items coded "B" and "A" serializes the second
                                // item and stores it under "A" and under the key.
                                for (int i = 0, length = items.length; i < length; i++) {
                                    if (channel.equals(items[i].getCode())) {
                                        Logger.i(TAG, "normal return");
                                        String strRet = PaymentJsonUtils.toJson(items[i]);
                                        mMapCache.put(channel, strRet);
                                        mMapCache.put($key, strRet);
                                        notifyChange(channel, strRet);
                                        notifyChange($key, strRet);
                                        bIsNotify = true;
                                        break;
                                    }
                                }

                                // No item carries the requested code, so the zero-balance default
                                // is used, as for an empty list.
                                if (!bIsNotify) {
                                    Logger.i(TAG, "default return");
                                    String strRet = getDefaultJsonRet().toString();
                                    mMapCache.put(channel, strRet);
                                    mMapCache.put($key, strRet);
                                    notifyChange(channel, strRet);
                                    notifyChange($key, strRet);
                                }
                            }
                        }

                        @Override
                        public void onHttpFail(Exception e) {
                            e.printStackTrace();

                            // Failure leaves the cache untouched, so earlier values stay readable
                            // through getString while observers get null.
                            notifyChange(channel, null);
                            notifyChange($key, null);
                        }
                    });

            // Returns what the cache held when the request call returned; the channel entry takes
            // precedence over the full-key entry.
            if (mMapCache.containsKey(channel)) {
                return mMapCache.get(channel);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Reached on a JSON parse error or when no channel entry exists; gives null when nothing
        // is cached.
        if (mMapCache.containsKey($key)) {
            return mMapCache.get($key);
        } else {
            return null;
        }
    }

    /**
     * Builds the fallback result: empty name, code, type, prefix and unit, balance "0" and
     * is_activity false.
     */
    private JSONObject getDefaultJsonRet() {
        JSONObject jsonRet = new JSONObject();
        try {
            jsonRet.put("name", "");
            jsonRet.put("code", "");
            jsonRet.put("type", "");
            jsonRet.put("balance", "0");
            jsonRet.put("prefix", "");
            jsonRet.put("unit", "");
            jsonRet.put("is_activity", false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonRet;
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
