package com.nd.smartcan.accountclient.utils;

import com.nd.smartcan.commons.util.logger.Logger;

/**
 * Logs user-center failures with the request's trace id.
 */
public final class UcExceptionReporterHelper {
    private static final String TAG = "UcExceptionReporter";

    private UcExceptionReporterHelper() {
    }

    /**
     * Logs a failed request.
     */
    public static void reportException(String traceId, Exception e) {
        Logger.w(TAG, "uc request failed, trace id " + traceId + ": " + (e == null ? "" : e.getMessage()));
    }

    /**
     * Logs an unexpected error of the user-center client.
     */
    public static void reportErrorException(String traceId, String tag, Exception e) {
        Logger.e(TAG, tag + " error, trace id " + traceId + ": " + (e == null ? "" : e.getMessage()));
    }
}
