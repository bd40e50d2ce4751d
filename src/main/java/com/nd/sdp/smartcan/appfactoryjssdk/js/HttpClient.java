package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.frame.dao.JSRestDao;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * sdp.httpclient: one http client per "new" in the page, bound to the base url given at
 * construction ({"base_url": ...}); requests name a path relative to it.
 */
public class HttpClient implements IJsInstance {
    private final JSRestDao mDao = new JSRestDao();
    private String mBaseUrl = "";

    @Override
    public void setConstructParam(JSONObject param) {
        if (param != null) {
            mBaseUrl = param.optString("base_url", "");
        }
    }

    private String url(JSONObject param) {
        return mBaseUrl + param.optString("path", "");
    }

    @JsMethod(sync = false)
    public void get(INativeContext context, JSONObject param) {
        try {
            context.success(mDao.get(url(param), null, param.optString("param", null)));
        } catch (Exception e) {
            context.fail(String.valueOf(e.getMessage()));
        }
    }

    @JsMethod(sync = false)
    public void post(INativeContext context, JSONObject param) {
        try {
            context.success(mDao.post(url(param), param.optString("param", null), param.optString("data")));
        } catch (Exception e) {
            context.fail(String.valueOf(e.getMessage()));
        }
    }
}
