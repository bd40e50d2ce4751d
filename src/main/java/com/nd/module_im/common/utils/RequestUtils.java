/*
 * Parses URL strings with android.net.Uri into either a host-plus-path string or a map of query
 * parameters.
 */
package com.nd.module_im.common.utils;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RequestUtils {
    public RequestUtils() {
    }

    /**
     * 获取HOST + PATH值
     */
    public static String getHostPath(@NonNull String url) {
        String result = null;
        try {
            Uri uri = Uri.parse(url);
            result = uri.getHost() + uri.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取URI中的参数
     */
    public static Map<String, String> getUriParams(@NonNull String url) {
        Map<String, String> paramsMap = new HashMap<>();
        try {
            Uri uri = Uri.parse(url);
            // Opaque URIs such as mailto:x make this throw, and the catch returns the empty map.
            Set<String> set = uri.getQueryParameterNames();
            if (set == null) {
                return paramsMap;
            }
            for (String str : set) {
                // getQueryParameter returns the first decoded value, so "?a=1&a=2" maps a to "1".
                paramsMap.put(str, uri.getQueryParameter(str));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paramsMap;
    }
}
