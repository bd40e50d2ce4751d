package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

import java.util.UUID;

/**
 * A stable id of this installation, made once and kept.
 */
public class DeviceIdJsModule implements IJsModule {
    public static final String MODULE_NAME = "sdp.deviceId";
    private static final String SP_NAME = "jssdk_device";
    private static final String KEY_ID = "device_id";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @JsMethod(sync = true)
    public String getDeviceId(INativeContext context, JSONObject param) {
        SharedPreferences sp = context.getContext().getApplicationContext()
                .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_ID, id).apply();
        }
        return id;
    }
}
