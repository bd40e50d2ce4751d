package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.content.Context;
import android.content.SharedPreferences;

import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * sdp.cacheDao: a page's persistent cache in its own namespace, named at construction
 * ({"name": ...}); values may expire ({"expire": seconds}).
 */
public class CacheDaoJsHandler implements IJsInstance {
    private static final String SP_NAME = "jssdk_cache_dao";
    private static final String EXPIRE_SUFFIX = "#expire";

    private String mName = "";

    @Override
    public void setConstructParam(JSONObject param) {
        mName = param == null ? "" : param.optString("name");
    }

    @JsMethod(sync = true)
    public String get(INativeContext context, JSONObject param) {
        return read(context, mName, param.optString("key"));
    }

    @JsMethod(sync = true)
    public void set(INativeContext context, JSONObject param) {
        write(context, mName, param.optString("key"), param.optString("value"), param.optLong("expire", 0));
    }

    @JsMethod(sync = true)
    public void remove(INativeContext context, JSONObject param) {
        write(context, mName, param.optString("key"), null, 0);
    }

    private static SharedPreferences sp(INativeContext context) {
        return context.getContext().getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    static String read(INativeContext context, String space, String key) {
        SharedPreferences sp = sp(context);
        String k = space + "/" + key;
        long expire = sp.getLong(k + EXPIRE_SUFFIX, 0);
        if (expire > 0 && expire < System.currentTimeMillis()) {
            sp.edit().remove(k).remove(k + EXPIRE_SUFFIX).apply();
            return "";
        }
        return sp.getString(k, "");
    }

    /**
     * A null value removes the key; expireSeconds 0 keeps it until removed.
     */
    static void write(INativeContext context, String space, String key, String value, long expireSeconds) {
        String k = space + "/" + key;
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(k).remove(k + EXPIRE_SUFFIX);
        } else {
            editor.putString(k, value);
            if (expireSeconds > 0) {
                editor.putLong(k + EXPIRE_SUFFIX, System.currentTimeMillis() + expireSeconds * 1000);
            } else {
                editor.remove(k + EXPIRE_SUFFIX);
            }
        }
        editor.apply();
    }
}
