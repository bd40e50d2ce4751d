package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * A persistent cache for pages: {"key", "value", optional "expire" seconds}; a read after the
 * expiry gives "".
 */
public class JsCacheDaoInterface implements IJsModule {
    public static final String MODULE_NAME = "sdp.cache";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @JsMethod(sync = true)
    public String get(INativeContext context, JSONObject param) {
        return CacheDaoJsHandler.read(context, "", param.optString("key"));
    }

    @JsMethod(sync = true)
    public void set(INativeContext context, JSONObject param) {
        CacheDaoJsHandler.write(context, "", param.optString("key"), param.optString("value"), param.optLong("expire", 0));
    }

    @JsMethod(sync = true)
    public void remove(INativeContext context, JSONObject param) {
        CacheDaoJsHandler.write(context, "", param.optString("key"), null, 0);
    }
}
