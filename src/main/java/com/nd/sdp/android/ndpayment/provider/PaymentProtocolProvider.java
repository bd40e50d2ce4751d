package com.nd.sdp.android.ndpayment.provider;

import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * providerName = "com.nd.sdp.component.payment:protocol"
 * 支付协议：key 为协议编码，值为协议的 JSON（未配置时为空）
 */
public class PaymentProtocolProvider extends KvDataProviderBase {

    private static final String PROVIDER_NAME = "com.nd.sdp.component.payment:protocol";

    @Override
    public String getProviderName() {
        return PROVIDER_NAME;
    }

    @Override
    public List<String> getProviderFilter() {
        return null;
    }

    @Override
    public String getString(String key) {
        Map<String, Object> info = NdPaymentSDK.getInstance()
                .getProtocolInfoByCode(NdPaymentSDK.getInstance().getApplicationContext(), key);
        return info.isEmpty() ? "" : new JSONObject(info).toString();
    }

    @Override
    public Integer getInt(String key) {
        return null;
    }

    @Override
    public Float getFloat(String key) {
        return null;
    }

    @Override
    public Long getLong(String key) {
        return null;
    }

    @Override
    public void upDate(String key, String value) {
    }

    @Override
    public void upDate(Map<String, String> data) {
    }
}
