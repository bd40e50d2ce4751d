/*
 * Converts a LoginResponse into a flat map with snake_case keys and back again. Both directions
 * use the same eleven keys, so a map written by loginResponseToMap has every key that
 * mapToLoginResponse reads.
 */
package com.nd.uc.account.internal.util;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 转换处理类
 */
public class ConvertUtil {
    public ConvertUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Map<String, Object> loginResponseToMap(LoginResponse response) {
        // A null response yields null rather than an empty map.
        if (response == null) {
            return null;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("account_type", response.getAccountType());
        map.put("user_id", response.getUid());
        map.put("login_time", response.getClientLoginTime());
        map.put("ex_info", response.getExInfo());
        map.put("access_token", response.getAccessToken());
        map.put("expires_at", response.getExpireAt());
        map.put("refresh_token", response.getRefreshToken());
        // Stored under "is_encrypt", which mapToLoginResponse reads back under the same key.
        map.put("is_encrypt", response.getEncryptType());
        map.put("mac_key", response.getMacKey());
        map.put("mac_algorithm", response.getMacAlgorithm());
        map.put("server_time", response.getServerTime());
        return map;
    }

    public static LoginResponse mapToLoginResponse(Map<String, Object> map) {
        // map must not be null. Each value must already have the type it is cast to (String, Long,
        // Integer or Map), or the cast throws ClassCastException; keys that are absent give null.
        LoginResponse response = new LoginResponse();
        response.setAccountType((String) map.get("account_type"));
        response.setUid((String) map.get("user_id"));
        // login_time and is_encrypt are the only keys checked for absence; when one is missing its
        // setter is not called and the field keeps its default.
        if (map.get("login_time") != null) {
            response.setClientLoginTime((Long) map.get("login_time"));
        }
        // The raw Map cast is unchecked, so the entry types are whatever the stored map holds.
        response.setExInfo((Map) map.get("ex_info"));
        response.setAccessToken((String) map.get("access_token"));
        response.setExpireAt((Long) map.get("expires_at"));
        response.setRefreshToken((String) map.get("refresh_token"));
        response.setMacKey((String) map.get("mac_key"));
        response.setMacAlgorithm((String) map.get("mac_algorithm"));
        response.setServerTime((Long) map.get("server_time"));
        if (map.get("is_encrypt") != null) {
            response.setEncryptType((Integer) map.get("is_encrypt"));
        }
        return response;
    }
}
