package com.nd.sdp.smartcan.appfactoryjssdk.js;

import com.nd.smartcan.frame.dao.JSRestDao;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.INativeContext;
import com.nd.smartcan.frame.js.annotation.JsMethod;

import org.json.JSONObject;

/**
 * One http request by method name for pages: {"method": "GET"|"POST"|"PUT"|"PATCH"|"DELETE",
 * "url", "param", "data"}; the answer is the response body.
 */
public class ClientResourceModule implements IJsModule {
    public static final String MODULE_NAME = "sdp.clientResource";

    private final JSRestDao mDao = new JSRestDao();

    @Override
    public String getEntryName() {
        return MODULE_NAME;
    }

    @JsMethod(sync = false)
    public void request(INativeContext context, JSONObject param) {
        String method = param.optString("method", "GET").toUpperCase();
        String url = param.optString("url");
        String query = param.optString("param", null);
        String data = param.optString("data");
        try {
            String result;
            switch (method) {
                case "POST":
                    result = mDao.post(url, query, data);
                    break;
                case "PUT":
                    result = mDao.put(url, null, query, data);
                    break;
                case "PATCH":
                    result = mDao.patch(url, null, query, data);
                    break;
                case "DELETE":
                    result = mDao.delete(url, null, query);
                    break;
                default:
                    result = mDao.get(url, null, query);
                    break;
            }
            context.success(result);
        } catch (Exception e) {
            context.fail(String.valueOf(e.getMessage()));
        }
    }
}
