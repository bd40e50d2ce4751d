package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * Data for a page's widgets, read from the data provider that serves the widget:
 * {"provider", "key"}.
 */
public class JsWidgetInterface implements IJsModule {
    public static final String MODULE_NAME = "sdp.widget";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @JsMethod(sync = true)
    public String getWidgetData(INativeContext context, JSONObject param) {
        IKvDataProvider p = DataCenterModule.provider(param.optString("provider"));
        String value = p == null ? null : p.getString(param.optString("key"));
        return value == null ? "" : value;
    }
}
