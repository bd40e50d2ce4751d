package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device's network state for pages.
 */
public class NetworkModule implements IJsModule {
    public static final String MODULE_NAME = "sdp.network";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    /**
     * @return {"connected": bool, "type": "wifi" | "mobile" | "none" | other type name}
     */
    @JsMethod(sync = true)
    public JSONObject getNetworkState(INativeContext context, JSONObject param) throws JSONException {
        ConnectivityManager cm = (ConnectivityManager) context.getContext().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        String type = "none";
        if (connected) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                type = "wifi";
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                type = "mobile";
            } else {
                type = info.getTypeName().toLowerCase();
            }
        }
        JSONObject result = new JSONObject();
        result.put("connected", connected);
        result.put("type", type);
        return result;
    }
}
