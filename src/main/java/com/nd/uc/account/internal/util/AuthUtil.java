/*
 * Helpers that tell the REST layer which kind of authentication a request uses. The four add
 * methods set one header key, UCMafAuthenticationTypeKey, on a ClientResource, to person, org,
 * guest or current_user respectively. getNoAuthOption and getCacheDaoAuthenticationHeader instead
 * return option maps, keyed _maf_no_authorization and _maf_header.
 */
package com.nd.uc.account.internal.util;

import android.support.annotation.NonNull;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.core.restful.ClientResource;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 认证工具类
 */
public final class AuthUtil {
    private static final String TAG = AuthUtil.class.getSimpleName();

    private AuthUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static void addPersonAuthHeader(ClientResource cr) {
        cr.addHeader("UCMafAuthenticationTypeKey", "person");
    }

    public static void addOrgAuthHeader(ClientResource cr) {
        cr.addHeader("UCMafAuthenticationTypeKey", "org");
    }

    public static void addGuestAuthHeader(ClientResource cr) {
        cr.addHeader("UCMafAuthenticationTypeKey", "guest");
    }

    public static void addCurrentAccountAuthHeader(ClientResource cr) {
        cr.addHeader("UCMafAuthenticationTypeKey", "current_user");
    }

    @NonNull
    public static Map<String, Object> getNoAuthOption() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("_maf_no_authorization", true);
        return stringObjectMap;
    }

    /**
     * Wraps the header in a JSONObject under "_maf_header"; type "org" gives {"_maf_header":
     * {"UCMafAuthenticationTypeKey": "org"}}.
     */
    public static Map<String, Object> getCacheDaoAuthenticationHeader(String type) {
        Map<String, Object> header = new HashMap<>();
        header.put("UCMafAuthenticationTypeKey", type);

        JSONObject option;
        try {
            option = JsonUtils.map2jsonObj(header);
        } catch (JSONException e) {
            com.nd.smartcan.commons.util.logger.Logger.w(TAG, e.getMessage());
            // Returns null when the JSON conversion fails, so callers must handle a null option
            // map.
            return null;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("_maf_header", option);
        return map;
    }

}
