/*
 * Extracts display messages, error codes, error JSON and messages from throwables, with a focus on
 * two exception types recognized by their fully qualified class names. The code and JSON are read
 * by reflection: getExtraErrorInfo on the exception, then getCode or getJson on the returned
 * object, so there is no compile-time dependency on those types. The three public lookups walk the
 * cause chain from the given throwable for at most ten levels and return the first non-empty
 * value, or null.
 */
package com.nd.sdp.im.common.utils.exception;

import android.content.Context;
import android.support.annotation.Nullable;

import com.nd.sdp.android.proxylayer.errorProxy.ErrorProxy;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

public class ExceptionUtils {

    public ExceptionUtils() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获取错误信息
     */
    public static String getDisplayMessage(Context ctx, Throwable e) {
        // Delegates entirely to ErrorProxy; no other method in this class feeds into it.
        return ErrorProxy.getDisplayMessage(ctx, e);
    }

    /**
     * 判断是否是Dao异常
     */
    private static boolean isDaoException(Throwable e) {
        // This is an exact name match, so subclasses of that exception type are not recognized.
        return "com.nd.smartcan.frame.exception.DaoException".equals(e.getClass().getName());
    }

    /**
     * 判断是否是ResourceException
     */
    private static boolean isResourceException(Throwable e) {
        return "com.nd.smartcan.core.restful.ResourceException".equals(e.getClass().getName());
    }

    /**
     * 获取拓展错误码
     */
    private static String getExtraErrorInfoCode(Throwable e) {
        String errCode = null;
        try {
            // Any reflective failure, such as a missing method, a non-String result or an
            // exception thrown by the getter, is printed and leads to null.
            Method getExtraErrorInfoMethod = e.getClass().getMethod("getExtraErrorInfo");
            Object extraErrorInfo = getExtraErrorInfoMethod.invoke(e);
            if (extraErrorInfo != null) {
                Method getCodeMethod = extraErrorInfo.getClass().getMethod("getCode");
                errCode = (String) getCodeMethod.invoke(extraErrorInfo);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return errCode;
    }

    /**
     * 获取拓展Json
     */
    private static String getExtraErrorInfoJson(Throwable e) {
        String json = null;
        try {
            Method getExtraErrorInfoMethod = e.getClass().getMethod("getExtraErrorInfo");
            Object extraErrorInfo = getExtraErrorInfoMethod.invoke(e);
            if (extraErrorInfo != null) {
                Method getCodeMethod = extraErrorInfo.getClass().getMethod("getJson");
                json = (String) getCodeMethod.invoke(extraErrorInfo);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return json;
    }

    /**
     * 取得DaoException和ResourceException的错误码（沿异常链查找）
     */
    public static String getErrorCode(@Nullable Throwable e) {
        if (e != null) {
            // The set holds only the starting throwable, so the walk stops early when the chain
            // leads back to it; the ten-level counter bounds every other chain.
            Set<Throwable> set = new HashSet<>();
            set.add(e);
            int level = 0;
            while (level++ < 10) {
                String errCode = "";
                if (isDaoException(e) || isResourceException(e)) {
                    errCode = getExtraErrorInfoCode(e);
                }

                // Empty and null codes both count as absent. For example, a RuntimeException
                // wrapping a ResourceException whose code is "X" yields "" at the first level,
                // then "X" from the cause.
                if (!isEmpty(errCode)) {
                    return errCode;
                }

                e = e.getCause();
                if (e == null || set.contains(e)) {
                    break;
                }
            }
        }
        return null;
    }

    /**
     * 取得DaoException和ResourceException的错误Json(沿异常链查找)
     */
    public static String getErrorJson(@Nullable Throwable e) {
        if (e != null) {
            Set<Throwable> set = new HashSet<>();
            set.add(e);
            int level = 0;
            while (level++ < 10) {

                String errJson = "";
                if (isDaoException(e) || isResourceException(e)) {
                    errJson = getExtraErrorInfoJson(e);
                }

                if (!isEmpty(errJson)) {
                    return errJson;
                }

                e = e.getCause();
                if (e == null || set.contains(e)) {
                    break;
                }
            }
        }
        return null;
    }

    /**
     * 取得DaoException和ResourceException的错误信息(沿异常链查找)
     */
    public static String getDaoOrResourceExceptionMessage(@Nullable Throwable e) {

        if (e != null) {
            Set<Throwable> set = new HashSet<>();
            set.add(e);
            int level = 0;
            while (level++ < 10) {
                String errJson = "";
                if (isDaoException(e) || isResourceException(e)) {
                    // Unlike the other walks, the message comes straight from getMessage, with no
                    // reflection.
                    errJson = e.getMessage();
                }
                if (!isEmpty(errJson)) {
                    return errJson;
                }

                e = e.getCause();
                if (e == null || set.contains(e)) {
                    break;
                }
            }
        }
        return null;
    }

    /**
     * True for null or zero length; whitespace counts as content.
     */
    public static boolean isEmpty(CharSequence str) {
        return (str == null || str.length() == 0);
    }
}
