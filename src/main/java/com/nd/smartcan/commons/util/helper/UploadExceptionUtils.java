package com.nd.smartcan.commons.util.helper;

import com.nd.android.exception.ExcLevel;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * Reports exceptions through the {@link IExceptionReporter} set at start; before that reports are
 * only logged.
 */
public final class UploadExceptionUtils {

    private static final String TAG = "UploadExceptionUtils";
    private static volatile IExceptionReporter sReporter;

    private UploadExceptionUtils() {
    }

    public static void setIExceptionReporter(IExceptionReporter reporter) {
        sReporter = reporter;
    }

    /** See {@link IExceptionReporter#uploadException}; never throws. */
    public static void uploadException(String source, String errorCode, String errorInfo, Throwable throwable,
                                       ExcLevel level, String traceId, Map<String, Object> extras) {
        IExceptionReporter reporter = sReporter;
        if (reporter == null) {
            Logger.w(TAG, source + " " + errorCode + " " + errorInfo);
            return;
        }
        try {
            reporter.uploadException(source, errorCode, errorInfo, throwable, level, traceId, extras);
        } catch (RuntimeException e) {
            Logger.w(TAG, "uploadException: " + e.getMessage());
        }
    }
}
