package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * localStorage kept by the app (survives the web view's own storage being cleared): string
 * values by key.
 */
public class JsLocalStorageInterface implements IJsModule {
    public static final String MODULE_NAME = "sdp.localStorage";
    private static final String SP_NAME = "jssdk_local_storage";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    private static SharedPreferences sp(INativeContext context) {
        return context.getContext().getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    @JsMethod(sync = true)
    public String getItem(INativeContext context, JSONObject param) {
        return sp(context).getString(param.optString("key"), "");
    }

    @JsMethod(sync = true)
    public void setItem(INativeContext context, JSONObject param) {
        sp(context).edit().putString(param.optString("key"), param.optString("value")).apply();
    }

    @JsMethod(sync = true)
    public void removeItem(INativeContext context, JSONObject param) {
        sp(context).edit().remove(param.optString("key")).apply();
    }

    @JsMethod(sync = true)
    public void clear(INativeContext context, JSONObject param) {
        sp(context).edit().clear().apply();
    }
}
