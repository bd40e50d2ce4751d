/*
 * Classifies failures from the learning-progress service. Two string checks compare against fixed
 * error codes, and a third checks whether a Retrofit error kind is NETWORK. The Throwable
 * overloads only look inside CommonBizException: they read its code or error kind and pass it to
 * the matching String or Kind overload. Any other throwable, including null, yields false.
 */
package com.nd.sdp.android.activityframe.sdk.report;

import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.sdp.imapp.fix.ImAppFix;

import retrofit.RetrofitError;

public class BizErrorUtil {

    public static final String VALIDATION_FAILED = "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_FAILED";
    public static final String VALIDATION_TIMEOUT = "ELEARNING-LEARNING-PROGRESS-API/HANG_UP_FORBIDDEN_TIME_OUT";

    public BizErrorUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 判断是否为身份验证错误
     */
    public static boolean isKickedAfterVerify(Throwable throwable) {
        if (throwable instanceof CommonBizException) {
            CommonBizException _Exception = (CommonBizException) throwable;
            return isKickedAfterVerify(_Exception.getCode());
        }
        return false;
    }

    public static boolean isKickedAfterVerify(String errorCode) {
        // Calling equals on the constant means a null code returns false instead of throwing.
        return VALIDATION_FAILED.equals(errorCode);
    }

    /**
     * 判断是否为验证key过期错误
     */
    public static boolean isSessionTimeOut(Throwable throwable) {
        if (throwable instanceof CommonBizException) {
            CommonBizException _Exception = (CommonBizException) throwable;
            return isSessionTimeOut(_Exception.getCode());
        }
        return false;
    }

    public static boolean isSessionTimeOut(String errorCode) {
        return VALIDATION_TIMEOUT.equals(errorCode);
    }

    public static boolean isNetworkError(RetrofitError.Kind kind) {
        // An enum identity comparison, so a null kind simply returns false.
        return RetrofitError.Kind.NETWORK == kind;
    }


    /**
     * 是否是网络错误
     */
    public static boolean isNetworkError(Throwable throwable) {

        if (throwable instanceof CommonBizException) {
            CommonBizException bizException = (CommonBizException) throwable;
            RetrofitError.Kind kind = bizException.getErrorKind();
            return isNetworkError(kind);
        }
        return false;
    }

}
