package com.nd.android.im.remind.sdk.utils;

import com.nd.sdp.android.proxylayer.errorProxy.ErrorProxy;

/**
 * Reports an error of a remind business (code, text and cause) to the app's error handler.
 */
public final class ExceptionUtils {

    private ExceptionUtils() {
    }

    public static void uploadError(String pBizCode, int pCode, String pMessage, Throwable pThrowable) {
        ErrorProxy.onError(pBizCode, pCode, null, pMessage, pThrowable);
    }
}
