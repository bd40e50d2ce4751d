package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * Key-value data providers of the app's data center, by provider name, for pages.
 */
public class DataCenterModule implements IJsModule {
    public static final String MODULE_NAME = "sdp.dataCenter";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    static IKvDataProvider provider(String name) {
        return AppFactory.instance().getIApfData().getDataCenter().getKvProvider(name);
    }

    /**
     * {"provider", "key"}: the value, or "" when the provider or value is missing.
     */
    @JsMethod(sync = true)
    public String getKvValue(INativeContext context, JSONObject param) {
        IKvDataProvider p = provider(param.optString("provider"));
        String value = p == null ? null : p.getString(param.optString("key"));
        return value == null ? "" : value;
    }

    /**
     * {"provider", "key", "value"}: false when there is no such writable provider.
     */
    @JsMethod(sync = true)
    public boolean setKvValue(INativeContext context, JSONObject param) {
        IKvDataProvider p = provider(param.optString("provider"));
        if (!(p instanceof KvDataProviderBase)) {
            return false;
        }
        ((KvDataProviderBase) p).upDate(param.optString("key"), param.optString("value"));
        return true;
    }
}
