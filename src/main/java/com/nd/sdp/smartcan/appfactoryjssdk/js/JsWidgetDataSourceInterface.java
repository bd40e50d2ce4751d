package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * sdp.widgetDataSource: one widget's data source, the data provider named at construction
 * ({"provider": ...}).
 */
public class JsWidgetDataSourceInterface implements IJsInstance {
    private String mProvider;

    @Override
    public void setConstructParam(JSONObject param) {
        mProvider = param == null ? null : param.optString("provider");
    }

    @JsMethod(sync = true)
    public String getData(INativeContext context, JSONObject param) {
        IKvDataProvider p = DataCenterModule.provider(mProvider);
        String value = p == null ? null : p.getString(param.optString("key"));
        return value == null ? "" : value;
    }
}
