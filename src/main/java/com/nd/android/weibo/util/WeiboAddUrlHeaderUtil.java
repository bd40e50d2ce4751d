package com.nd.android.weibo.util;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Request headers of the weibo service: the business context of a request
 * ("sdp-biz-context-id"), as the rest of the framework sends it.
 */
public final class WeiboAddUrlHeaderUtil {

    public static final String HEADER_BIZ_CONTEXT_ID = "sdp-biz-context-id";

    private WeiboAddUrlHeaderUtil() {
    }

    /**
     * @return the headers for {@code bizContextId}; null (no extra headers) when it is empty
     */
    public static Map<String, String> getHeaderMap(String bizContextId) {
        if (TextUtils.isEmpty(bizContextId) || TextUtils.isEmpty(bizContextId.trim())) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put(HEADER_BIZ_CONTEXT_ID, bizContextId);
        return headers;
    }
}
