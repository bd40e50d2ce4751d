package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.util.Log;

import com.nd.android.exception.BusinessException;
import com.nd.android.exception.ExcLevel;
import com.nd.android.exception.ExceptionReporterUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * Logs framework exceptions and stores them for the exception reporter.
 */
public final class ExceptionUtils {
    private static final String TAG = "ExceptionUtils";

    private ExceptionUtils() {
    }

    /**
     * Stores an exception record for upload.
     *
     * @param logger  the module that reports, such as "maincomponentgradle"
     * @param code    the error code
     * @param e       the exception, may be null
     * @param level   the severity
     * @param message the message, or null to use the exception's
     * @param extras  extra values, may be null
     * @return true when the record was handed to the reporter
     */
    public static boolean uploadException(String logger, int code, Throwable e, ExcLevel level,
                                          String message, Map<String, Object> extras) {
        String msg = message != null ? message : (e != null && e.getMessage() != null ? e.getMessage() : String.valueOf(code));
        Logger.w(TAG, logger + " " + code + " " + msg);
        Context context = AppFactory.instance().getApplicationContext();
        if (context == null) {
            return false;
        }
        try {
            BusinessException exception = new BusinessException(logger, String.valueOf(code), msg);
            if (e != null) {
                exception.setErrorStack(e);
            }
            exception.setLevel(level);
            if (extras != null) {
                exception.setExtras(extras);
            }
            if (!ExceptionReporterUtils.canStore(exception)) {
                return false;
            }
            ExceptionReporterUtils.storeException(context, exception);
            return true;
        } catch (Exception ex) {
            Logger.w(TAG, "cannot store the exception: " + ex.getMessage());
            return false;
        }
    }

    /**
     * Logs an exception that the caller handled, with its stack.
     */
    public static void logException(Throwable e) {
        if (e != null) {
            Logger.w(TAG, Log.getStackTraceString(e));
        }
    }
}
