/*
 * Helpers that turn a Throwable into values for display: an extra error code read from DAO or REST
 * resource exceptions, and a user-facing message delegated to the shared common ExceptionUtils.
 */
package com.nd.module_im.im.util;

import android.content.Context;

import com.nd.sdp.android.proxylayer.ExceptionWrapper;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

public final class ExceptionUtils {

    public ExceptionUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 用来获取异常对应的errorCode。
     *
     * @param throwable
     * @return
     */
    public static String getExtraErrorCode(Throwable throwable) {
        Throwable e = throwable;
        // One layer of ExceptionWrapper is unwrapped, so the code of a wrapped DaoException or
        // ResourceException is found; deeper nesting is not searched.
        if (throwable instanceof ExceptionWrapper) {
            e = throwable.getCause();
        }

        // Any other exception type, or missing extra error info, yields this empty string rather
        // than null.
        String errorCode = "";

        if (e instanceof DaoException) {
            if (((DaoException) e).getExtraErrorInfo() != null) {
                errorCode = ((DaoException) e).getExtraErrorInfo().getCode();
            }
        } else if (e instanceof ResourceException) {
            if (((ResourceException) e).getExtraErrorInfo() != null) {
                errorCode = ((ResourceException) e).getExtraErrorInfo().getCode();
            }
        }

        return errorCode;
    }

    /**
     * 获取异常对应的友好提示信息
     *
     * @param context   Context
     * @param throwable Throwable
     * @return 错误提示信息 String
     */
    public static String getDisplayMessage(Context context, Throwable throwable) {
        return com.nd.sdp.im.common.utils.exception.ExceptionUtils.getDisplayMessage(context, throwable);
    }
}
