package com.nd.sdp.smartcan.appfactoryjssdk.utils;

import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * hb.test: a bridge instance for checking the js bridge; echo returns what it was given, with
 * the construction param.
 */
public class DataProviderTest implements IJsInstance {
    private JSONObject mConstructParam = new JSONObject();

    @Override
    public void setConstructParam(JSONObject param) {
        if (param != null) {
            mConstructParam = param;
        }
    }

    @JsMethod(sync = true)
    public String echo(INativeContext context, JSONObject param) {
        JSONObject result = new JSONObject();
        try {
            result.put("param", param);
            result.put("construct", mConstructParam);
        } catch (Exception e) {
            return "{}";
        }
        return result.toString();
    }
}
