package com.nd.module_im.common.utils;

import android.net.Uri;

import java.util.Map;

/**
 * Url helpers of the IM module.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * @return the map as url query parameters ("a=1&b=x%20y"), values encoded; "" for no entries
     */
    public static String getUrlParamsByMap(Map<String, ?> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=')
                    .append(Uri.encode(entry.getValue() == null ? "" : entry.getValue().toString()));
        }
        return sb.toString();
    }
}
