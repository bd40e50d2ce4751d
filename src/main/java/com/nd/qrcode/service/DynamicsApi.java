package com.nd.qrcode.service;

import android.text.TextUtils;

import com.nd.qrcode.config.QrServerConfig;
import com.nd.qrcode.model.entity.ItemsResult;
import com.nd.qrcode.model.entity.ResultCode2;
import com.nd.qrcode.model.entity.UrlResult;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Calls of the dynamic code service ({@link QrServerConfig#getServerUrl()}): a dynamic code stands
 * for an url that can change or expire, and is resolved back to it. Blocking calls.
 */
public final class DynamicsApi {

    private DynamicsApi() {
    }

    /** Creates a code for params "url" (and optional "expire_time"): POST /dynamics. */
    public static ResultCode2 getDynamicCode(MapScriptable params) throws ResourceException {
        JSONObject body = new JSONObject();
        try {
            for (String key : new String[]{"url", "expire_time"}) {
                Object value = params.get(key);
                if (value != null) {
                    body.put(key, value);
                }
            }
        } catch (JSONException e) {
            // plain values: not reached
        }
        ClientResource resource = new ClientResource(base() + "/dynamics");
        resource.addField(body.toString());
        return resource.post(ResultCode2.class);
    }

    /** Makes a new code for an "url" or an old "code": POST /dynamics/actions/reset. */
    public static ResultCode2 requestDynamicCode(Map<String, String> params) throws ResourceException {
        JSONObject body = new JSONObject();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                body.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            // plain values: not reached
        }
        ClientResource resource = new ClientResource(base() + "/dynamics/actions/reset");
        resource.addField(body.toString());
        return resource.post(ResultCode2.class);
    }

    /** The url a code stands for: GET /dynamics/{code}. */
    public static UrlResult getUrlByCode(String code) throws ResourceException {
        ClientResource resource = new ClientResource(base() + "/dynamics/" + code);
        return resource.get(UrlResult.class);
    }

    /** The apps scanned urls may open: GET /schema_categories?platform=android. */
    public static ItemsResult getSchemaCategories() throws ResourceException {
        ClientResource resource = new ClientResource(base() + "/schema_categories?platform=android");
        return resource.get(ItemsResult.class);
    }

    private static String base() {
        String url = QrServerConfig.getInstance().getServerUrl();
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
