package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.content.Context;

import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * The app's string resources by name, in the app's current language.
 */
public class ResourceJsModule implements IJsModule {
    public static final String MODULE_NAME = "sdp.resource";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    /**
     * @return the string named param.name, or "" when there is none
     */
    @JsMethod(sync = true)
    public String getString(INativeContext context, JSONObject param) {
        Context app = context.getContext().getApplicationContext();
        int id = app.getResources().getIdentifier(param.optString("name"), "string", app.getPackageName());
        return id == 0 ? "" : app.getString(id);
    }
}
