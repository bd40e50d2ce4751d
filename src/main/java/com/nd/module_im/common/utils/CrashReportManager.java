package com.nd.module_im.common.utils;

import com.nd.sdp.android.proxylayer.errorProxy.ErrorProxy;

/**
 * Posts errors the IM screens caught (a failed search, a failed group search) to the error
 * collection.
 */
public final class CrashReportManager {

    private static final String COMPONENT = "im-ui";

    private CrashReportManager() {
    }

    public static void postException(Throwable throwable) {
        if (throwable != null) {
            ErrorProxy.onError(COMPONENT, 0, throwable);
        }
    }
}
