package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.util.LruCache;

import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * In-memory cache shared by all pages of the app run: string values by key, the least recently
 * used dropped beyond 200 entries.
 */
public class LRUCacheModule implements IJsModule {
    public static final String MODULE_NAME = "sdp.lruCache";
    private static final LruCache<String, String> CACHE = new LruCache<String, String>(200);

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @JsMethod(sync = true)
    public String get(INativeContext context, JSONObject param) {
        String value = CACHE.get(param.optString("key"));
        return value == null ? "" : value;
    }

    @JsMethod(sync = true)
    public void set(INativeContext context, JSONObject param) {
        CACHE.put(param.optString("key"), param.optString("value"));
    }

    @JsMethod(sync = true)
    public void remove(INativeContext context, JSONObject param) {
        CACHE.remove(param.optString("key"));
    }
}
