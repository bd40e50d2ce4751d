package com.nd.hy.android.lesson.utils;

import retrofit.RetrofitError;

/**
 * Reads the progress service's refusals: the user was hung up after a verification (reporting ends)
 * or the verification key ran out (a new session is needed); and Retrofit's network failures.
 */
public class BizErrorUtil {

    public static final String VALIDATION_FAILED = "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED";
    public static final String VALIDATION_TIMEOUT = "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_TIME_OUT";

    public static boolean isKickedAfterVerify(String errorCode) {
        return VALIDATION_FAILED.equals(errorCode);
    }

    public static boolean isSessionTimeOut(String errorCode) {
        return VALIDATION_TIMEOUT.equals(errorCode);
    }

    public static boolean isNetworkError(RetrofitError.Kind kind) {
        return RetrofitError.Kind.NETWORK == kind;
    }
}
