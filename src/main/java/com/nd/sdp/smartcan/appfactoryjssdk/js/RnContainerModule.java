package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * Opens a react page (or any app page) by its uri from a web page: {"uri": "react://..."}.
 */
public class RnContainerModule implements IJsModule {
    public static final String MODULE_NAME = "sdp.rnContainer";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @JsMethod(sync = false)
    public void open(INativeContext context, JSONObject param) {
        String uri = param.optString("uri");
        if (uri.isEmpty()) {
            context.fail("uri is empty");
            return;
        }
        AppFactory.instance().getIApfPage().goPage(context.getContext(), uri);
        context.success("");
    }
}
