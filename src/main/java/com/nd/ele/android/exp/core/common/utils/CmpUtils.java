package com.nd.ele.android.exp.core.common.utils;

import android.net.Uri;

import java.util.Map;

/** Page addresses with their parameters: each value URL-encoded, an empty value for a missing one. */
public class CmpUtils {

    public static String montageCmpParam(String cmpUri, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return cmpUri;
        }
        StringBuilder builder = new StringBuilder(cmpUri);
        builder.append(cmpUri.contains("?") ? "&" : "?");
        boolean first = true;
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (!first) {
                builder.append("&");
            }
            first = false;
            String value = param.getValue();
            builder.append(param.getKey()).append("=").append(value == null ? "" : Uri.encode(value));
        }
        return builder.toString();
    }
}
