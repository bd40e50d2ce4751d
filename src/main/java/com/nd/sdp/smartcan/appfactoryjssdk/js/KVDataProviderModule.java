package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * sdp.kvDataProvider: a page's handle on one key-value data provider, named at construction
 * ({"name": provider name}).
 */
public class KVDataProviderModule implements IJsInstance {
    private String mName;

    @Override
    public void setConstructParam(JSONObject param) {
        mName = param == null ? null : param.optString("name");
    }

    @JsMethod(sync = true)
    public String getString(INativeContext context, JSONObject param) {
        IKvDataProvider p = DataCenterModule.provider(mName);
        String value = p == null ? null : p.getString(param.optString("key"));
        return value == null ? "" : value;
    }

    @JsMethod(sync = true)
    public boolean set(INativeContext context, JSONObject param) {
        IKvDataProvider p = DataCenterModule.provider(mName);
        if (!(p instanceof KvDataProviderBase)) {
            return false;
        }
        ((KvDataProviderBase) p).upDate(param.optString("key"), param.optString("value"));
        return true;
    }
}
