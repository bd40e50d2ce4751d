package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.frame.dao.JSRestDao;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * REST calls for pages through the app's http stack (its authentication and headers).
 * Params: "uri", optional "id" (appended as a path segment), "param" (query, json text),
 * "data" (body, json text). The answer is the response body.
 */
public class JsRestDaoInterface implements IJsModule {
    public static final String MODULE_NAME = "sdp.restDao";

    private final JSRestDao mDao = new JSRestDao();

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @JsMethod(sync = false)
    public void get(INativeContext context, JSONObject param) {
        try {
            context.success(mDao.get(param.optString("uri"), param.optString("id"), param.optString("param", null)));
        } catch (Exception e) {
            context.fail(String.valueOf(e.getMessage()));
        }
    }

    @JsMethod(sync = false)
    public void post(INativeContext context, JSONObject param) {
        try {
            context.success(mDao.post(param.optString("uri"), param.optString("param", null), param.optString("data")));
        } catch (Exception e) {
            context.fail(String.valueOf(e.getMessage()));
        }
    }

    @JsMethod(sync = false)
    public void put(INativeContext context, JSONObject param) {
        try {
            context.success(mDao.put(param.optString("uri"), param.optString("id"), param.optString("param", null),
                    param.optString("data")));
        } catch (Exception e) {
            context.fail(String.valueOf(e.getMessage()));
        }
    }

    @JsMethod(sync = false)
    public void patch(INativeContext context, JSONObject param) {
        try {
            context.success(mDao.patch(param.optString("uri"), param.optString("id"), param.optString("param", null),
                    param.optString("data")));
        } catch (Exception e) {
            context.fail(String.valueOf(e.getMessage()));
        }
    }

    @JsMethod(sync = false)
    public void delete(INativeContext context, JSONObject param) {
        try {
            context.success(mDao.delete(param.optString("uri"), param.optString("id"), param.optString("param", null)));
        } catch (Exception e) {
            context.fail(String.valueOf(e.getMessage()));
        }
    }
}
