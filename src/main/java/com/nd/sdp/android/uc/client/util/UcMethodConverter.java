package com.nd.sdp.android.uc.client.util;

import com.nd.smartcan.core.security.SecurityDelegate;

/**
 * Turns an HTTP method name into the number the MAC calculation takes.
 */
public final class UcMethodConverter {

    private UcMethodConverter() {
    }

    /**
     * GET 0, POST 1, PUT 2, DELETE 3, HEAD 4, OPTIONS 5, TRACE 6, PATCH 7; null and unknown
     * names count as GET.
     */
    public static int convertToUcMethod(String method) {
        return method == null ? 0 : SecurityDelegate.methodStringToInt(method.toUpperCase());
    }
}
