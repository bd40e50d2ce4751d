package com.nd.android.pagesdk.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The request headers of the page service: the business context ("sdp-biz-context-id") when given.
 */
public final class UrlHeaderAddUtil {

    public static final String HEADER_BIZ_CONTEXT_ID = "sdp-biz-context-id";

    private UrlHeaderAddUtil() {
    }

    public static Map<String, String> getHeaderMap(String bizContextId) {
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(bizContextId)) {
            headers.put(HEADER_BIZ_CONTEXT_ID, bizContextId);
        }
        return headers;
    }
}
