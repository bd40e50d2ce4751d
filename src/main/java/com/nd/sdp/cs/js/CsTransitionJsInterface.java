package com.nd.sdp.cs.js;

import com.nd.smartcan.content.base.CsBaseManager;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * Content service hosts for pages that build addresses themselves: the content and download
 * base addresses the component was configured with.
 */
public class CsTransitionJsInterface implements IJsModule {

    public static final String MODULE_NAME = "sdp.cs.transition";

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @JsMethod(sync = true)
    public JSONObject getHosts(INativeContext context, JSONObject param) throws Exception {
        return new JSONObject()
                .put("content_base_url", CsBaseManager.getContentBaseUrl())
                .put("download_base_url", CsBaseManager.getDownloadBaseUrl());
    }
}
