/*
 * Acts as a lazily created singleton that forwards requests to a payment SDK class looked up by
 * name through invokePaymentBase, and returns null when that class is not available. It builds
 * protocol selectors from protocol codes. It also wraps two asynchronous SDK queries, supported
 * channels and balance, in a get-and-observe pattern. Each call starts a request and, when the
 * callback fires, stores the result in a per-key cache and notifies the observer under the same
 * key. The call itself returns whatever the cache holds for that key right away.
 */
package com.nd.sdp.android.paychannelview.base;

import android.content.Context;
import android.support.annotation.UiThread;
import android.text.TextUtils;

import com.nd.sdp.android.paychannelview.out.PayProtocolSelector;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.walletpaycommon.sdk.BalanceInfo;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySDKHelper extends NdPaymentBase {

    private PaySDKHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Double-checked locking on the class. The field is volatile, so a thread that sees it
     * non-null also sees a fully constructed instance.
     */
    public static PaySDKHelper getInstance() {
        if (mInstance == null) {
            synchronized (PaySDKHelper.class) {
                if (mInstance == null) {
                    mInstance = new PaySDKHelper();
                }
            }
        }
        return mInstance;
    }

    private static volatile PaySDKHelper mInstance = null;

    @Override
    public boolean isAppfactory() {
        NdPaymentBase cls = invokePaymentBase("com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK");
        if (cls == null) {
            // When no SDK class is available, it answers true.
            return true;
        }
        return cls.isAppfactory();
    }

    @UiThread
    public PayProtocolSelector createSelector(Context context, String... codes) {
        // Returns null when the SDK class is missing or when no code yields an enabled protocol,
        // so callers must check before showing the view.
        PayProtocolSelector selector = null;
        NdPaymentBase cls = invokePaymentBase("com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK");
        if (cls != null) {
            HashMap<String, Object> protocolInfoMap = null;
            PayProtocolInfo protocolInfo = null;
            List<PayProtocolInfo> protocolInfos = new ArrayList<>();
            // Codes with no info, info that cannot be mapped, and disabled protocols are skipped.
            // A mapping exception is printed and the loop goes on. A code given twice adds its
            // protocol twice.
            for (String code : codes) {
                protocolInfoMap = cls.getProtocolInfoByCode(context, code);
                if (protocolInfoMap == null || protocolInfoMap.isEmpty()) {
                    continue;
                }
                try {
                    protocolInfo = JsonUtils.map2pojo(protocolInfoMap, PayProtocolInfo.class);
                    if (protocolInfo != null && protocolInfo.isEnable()) {
                        protocolInfos.add(protocolInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!protocolInfos.isEmpty()) {
                selector = new PayProtocolSelectorImpl(context, protocolInfos);
            }
        }
        return selector;
    }

    /**
     * Holds the latest channel JSON for each request key, written from the SDK callback; entries
     * are never removed.
     */
    private Map<String, String> mChannelsJsonCache = new HashMap<>();

    public String getSupportChannelsJson(final String key, final IKvDataObserver observer) {
        try {
            // An empty key or a missing SDK class returns null. A malformed key JSON is caught and
            // falls through to return the cached value or an empty string.
            if (TextUtils.isEmpty(key)) {
                return null;
            }
            final NdPaymentBase cls = invokePaymentBase("com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK");
            if (cls == null) return null;
            // The key itself is the JSON request. Its fields are read with optString, so a missing
            // field becomes an empty string.
            JSONObject obj = new JSONObject(key);
            String souceComponentId = obj.optString("source_component_id");
            String payment_channel = obj.optString("payment_channel");
            String appProductServiceId = obj.optString("app_product_service_id");
            String currency_type = obj.optString("pay_type");
            String strOrderId = obj.optString("order_id", "");

            cls.getSupportChannels(currency_type, payment_channel, souceComponentId, strOrderId, appProductServiceId, null, new Callback<HashMap>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void onSuccess(HashMap result) {
                    try {
                        String strRet = JsonUtils.map2jsonStr(result);
                        // The cache entry is updated before the observer is notified, so a later
                        // call with the same key returns this result immediately.
                        mChannelsJsonCache.put(key, strRet);
                        // Observer notifications are serialized on the class lock, the same lock
                        // getInstance uses.
                        synchronized (PaySDKHelper.class) {
                            observer.onChange(null, key, strRet);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    e.printStackTrace();
                    try {
                        // A failure is cached and reported as an empty JSON object. The observer
                        // still receives a value, and this replaces any earlier result for the
                        // key.
                        String strRet = JsonUtils.map2jsonStr(new HashMap<String, Object>());
                        mChannelsJsonCache.put(key, strRet);
                        synchronized (PaySDKHelper.class) {
                            observer.onChange(null, key, strRet);
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reflects the cache at this moment. That is the result of an earlier request for the key,
        // or of this one if its callback has already run; otherwise the return is an empty string.
        return mChannelsJsonCache.containsKey(key) ? mChannelsJsonCache.get(key) : "";
    }

    /**
     * Holds the last balance for each uid; a failed request stores null under the uid.
     */
    private Map<String, BalanceInfo> mUserBalanceCache = new HashMap<>();

    public BalanceInfo getNdCoin(final String uid, final IKvDataObserver observer) {
        if (!TextUtils.isEmpty(uid)) {
            NdPaymentBase cls = invokePaymentBase("com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK");
            if (cls != null) {
                // The uid serves only as the cache and observer key; the balance itself is
                // requested for the CHANNEL_EMONEY channel.
                cls.getBalance("CHANNEL_EMONEY", new Callback<BalanceInfo>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    @Override
                    public void onSuccess(BalanceInfo result) {
                        mUserBalanceCache.put(uid, result);
                        String balance = "0";
                        if (result != null) {
                            try {
                                if (!TextUtils.isEmpty(result.getBalance())) {
                                    // The balance text is parsed as a double and truncated toward
                                    // zero, so "12.9" becomes "12" and "-3.7" becomes "-3".
                                    // Unparsable or empty text leaves "0".
                                    balance = "" + Double.valueOf(result.getBalance()).intValue();
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        synchronized (PaySDKHelper.class) {
                            observer.onChange(null, uid, balance);
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        e.printStackTrace();
                        // A failure caches null and reports "0" to the observer.
                        mUserBalanceCache.put(uid, null);
                        synchronized (PaySDKHelper.class) {
                            observer.onChange(null, uid, "0");
                        }
                    }
                });
                // Returns the cached info from an earlier or already completed request, or null if
                // there is none yet. A cached failure also returns null.
                return mUserBalanceCache.containsKey(uid)? mUserBalanceCache.get(uid): null;
            }
        }
        return null;
    }
}
