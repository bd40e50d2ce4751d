/*
 * Looks up coin currency codes for a source component as a key-value provider. getString accepts
 * either a bare component id or a JSON object and starts a currency-code request with the fields
 * it extracts. It returns the string cached by an earlier successful request for the same key, or
 * an empty string. The request callback caches non-empty responses unchanged and notifies
 * observers of the key.
 */
package com.nd.sdp.android.ndpayment.provider;

import android.content.Context;

import com.nd.sdp.android.ndpayment.request.PaymentRequests;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * providerName = "com.nd.sdp.component.payment:currency"
 * 获取硬币币种信息
 *
 */
public class PaymentCoinUnitProvider extends KvDataProviderBase {
    private static final String TAG = "PaymentCoinUnitProvider";

    private static final String PROVIDER_NAME = "com.nd.sdp.component.payment:currency";

    private Context mContext = null;
    private Object object = new Object();
    /**
     * Raw response strings keyed by the exact key passed to getString, bare id or JSON text alike.
     */
    private Map<String,String> mMapCache = new HashMap<String, String>();

    public PaymentCoinUnitProvider(Context $context) {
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
    public String getString(final String key) {
        if (null != key){
            String appServiceId = "";
            String source_component_id;
            try {
                // Any key without a '{' is taken as the component id itself, with an empty app
                // service id; for example "comp1" queries source_component_id "comp1" and
                // app_product_service_id "".
                if (key.indexOf("{") == -1){
                    source_component_id = key;
                }else {
                    // A key containing '{' must parse as JSON; a parse error lands in the catch
                    // below and skips the request.
                    JSONObject obj = new JSONObject(key);
                    source_component_id = obj.optString("source_component_id");
                    appServiceId = obj.optString("app_product_service_id");
                }

                PaymentRequests.queryCurrencyCodes(source_component_id, appServiceId,new WalletPaymentHttpCallback<String>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onHttpSuccess(final String result) {
                            // Null or empty responses are not cached; observers are notified
                            // with null, as on failure.
                            if (null != result && !"".equals(result)){
                                mMapCache.put(key,result);
                                // Each notifyChange from the callbacks runs under the provider's
                                // lock.
                                synchronized (object){
                                    notifyChange(key,result);
                                }
                            } else {
                                synchronized (object) {
                                    notifyChange(key, null);
                                }
                            }
                        }

                        @Override
                        public void onHttpFail(Exception e) {
                            e.printStackTrace();
                            synchronized (object) {
                                notifyChange(key, null);
                            }
                        }
                });
            } catch (Exception e) {
                // Errors from parsing or from starting the request are only printed; the method
                // still answers from the cache.
                e.printStackTrace();
            }
        }
        // Gives an empty string when no successful response for this key is cached, a null key
        // included.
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
