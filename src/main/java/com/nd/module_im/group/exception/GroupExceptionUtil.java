/*
 * Turns a Throwable into user-facing text for group operations: each method first asks
 * ExceptionUtils for a display message using the application context from AppFactory, and falls
 * back to a caller-supplied string or string resource when that returns null. The censor variant
 * checks for CensorException before any lookup and returns a fixed sensitive-word message; every
 * other throwable goes to the resource-based overload.
 */
package com.nd.module_im.group.exception;

import android.support.annotation.Keep;
import android.support.annotation.StringRes;

import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.sdk.censor.result.CensorException;

/**
 * 群异常tip消息工具类
 */
@Keep
public final class GroupExceptionUtil {

    /**
     * 获取错误异常提示消息,当获取不到的情况下返回defaultMessage（当需要根据
     * 不用的异常返回不用的默认提示信息时，调用该方法）
     *
     * @param throwable 异常
     * @return 提示消息
     */
    public static String getExceptionMessage(Throwable throwable, String defaultMessage){
        // A null result means ExceptionUtils has no display text for this throwable, so the
        // caller's default is returned exactly as given, which may itself be null.
        String message = ExceptionUtils.getDisplayMessage(AppFactory.instance().getApplicationContext(), throwable);
        if (message != null) {
            return message;
        } else {
            return defaultMessage;
        }
    }

    /**
     * 获取错误提示消息，当获取不到的情况下返回默认提示语（当不管是哪类异常要根据不同
     * 操作解析成什么默认错误信息时，请调用该方法）
     *
     * @param throwable     异常
     * @param defaultResId  默认返回的提示语
     * @return 提示消息
     */
    public static String getExceptionMessage(Throwable throwable, @StringRes int defaultResId){
        String message = ExceptionUtils.getDisplayMessage(AppFactory.instance().getApplicationContext(), throwable);
        if (message != null) {
            return message;
        } else {
            // The resource is resolved only on this fallback path, so defaultResId must be a valid
            // string resource whenever the throwable yields no message.
            return AppFactory.instance().getApplicationContext().getString(defaultResId);
        }
    }

    /**
     * 获取错误异常提示消息,当失败类型为敏感词异常时，特殊处理，其他类型异常，
     * 默认使用 getExceptionMessage 方法处理，以提供特殊的异常提示文本
     *
     * @param throwable          异常
     * @param defaultDisplayResId 默认提示消息
     * @return 提示消息
     */
    public static String getExceptionMessageIncludeCensorException(Throwable throwable, @StringRes int defaultDisplayResId){
        if (throwable instanceof CensorException) {
            // Checked before ExceptionUtils is consulted, so a censor rejection shows the
            // sensitive-word text even if ExceptionUtils could describe it. The context here is
            // reached through getIApfApplication rather than the plain application context used
            // above.
            return AppFactory.instance().getIApfApplication().getApplicationContext().getString(R.string.im_chat_censor_contain_sensitive_word);
        } else {
            return getExceptionMessage(throwable, defaultDisplayResId);
        }
    }

    public GroupExceptionUtil() {}
}
