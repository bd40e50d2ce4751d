package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * The app factory's environment values (appid, env, unified_url, ...) for pages.
 */
public class MafJsInterfaceImp implements IJsModule {
    public static final String MODULE_NAME = "sdp.maf";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    /**
     * @return the environment value named param.key, or ""
     */
    @JsMethod(sync = true)
    public String getEnvironment(INativeContext context, JSONObject param) {
        return AppFactory.instance().getEnvironment(param.optString("key"), "");
    }
}
