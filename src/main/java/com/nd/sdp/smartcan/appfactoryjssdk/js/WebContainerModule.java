package com.nd.sdp.smartcan.appfactoryjssdk.js;

import android.app.Activity;
import android.content.Context;

import com.nd.smartcan.frame.js.IActivityProxy;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * The web page's own container: its title and closing it.
 */
public class WebContainerModule implements IJsModule {
    public static final String MODULE_NAME = "sdp.webContainer";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @JsMethod(sync = false)
    public void close(INativeContext context, JSONObject param) {
        IActivityProxy activity = context.getActivity();
        if (activity == null) {
            context.fail("no container");
            return;
        }
        activity.finish();
        context.success("");
    }

    @JsMethod(sync = false)
    public void setTitle(INativeContext context, JSONObject param) {
        Context ui = context.getContext();
        if (!(ui instanceof Activity)) {
            context.fail("no container");
            return;
        }
        ((Activity) ui).setTitle(param.optString("title"));
        context.success("");
    }
}
