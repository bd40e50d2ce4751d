/*
 * Classifies error-code strings from the account SDK and maps them to string resources. Every
 * predicate compares exact codes and returns false for null. getMessageId turns a code into a
 * resource name and falls back to an id the caller supplies. getErrorMsg applies that lookup only
 * to NdUcSdkException.
 */
package com.nd.sdp.uc.nduc.util;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUcSdkException;

import java.util.Locale;

public final class ErrorCodeUtil {
    private ErrorCodeUtil() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 是否需要验证码
     *
     * @param errorCode the error code
     * @return the boolean
     */
    public static boolean needIdentifyCode(String errorCode) {
        // TextUtils.equals is null-safe, so a null code gives false here, just as the
        // equals-on-literal checks below do.
        return TextUtils.equals(errorCode, "UC/IDENTIFY_CODE_REQUIRED")
                || TextUtils.equals(errorCode, "UC/INVALID_IDENTIFY_CODE");
    }

    public static boolean isMobileRegisted(String errorCode) {
        return TextUtils.equals(errorCode, "UC/MOBILE_REGISTED");
    }

    public static boolean isAccountLocked(String errorCode) {
        return TextUtils.equals(errorCode, "UC/ACCOUNT_LOCKED");
    }

    /**
     * 根据错误码和默认国际化ID获取国际化的错误信息ID
     *
     * @param errorCode      错误码
     * @param defaultStringId 默认国际化ID
     * @return the message id
     */
    public static
    @StringRes
    int getMessageId(String errorCode, @StringRes int defaultStringId) {

        int messageId = 0;
        if (!TextUtils.isEmpty(errorCode)) {
            // The resource name is the code lowercased with every "uc/" replaced by
            // "uc_component_". So "UC/ACCOUNT_LOCKED" looks up uc_component_account_locked, and
            // "NDUC/SERVICE_INTERNAL_ERROR" becomes nduc_component_service_internal_error, because
            // "nduc/" contains "uc/". Locale.ROOT keeps the lowercasing independent of the device
            // language.
            messageId = AppContextUtils.getContext().getResources().getIdentifier(
                    errorCode.toLowerCase(Locale.ROOT).replace("uc/", "uc_component_"), "string",
                    AppContextUtils.getContext().getPackageName());
        }
        // getIdentifier returns 0 when no such string exists, and a null or empty code leaves 0 as
        // well, so both cases fall back to the default.
        if (messageId == 0) {
            messageId = defaultStringId;
        }
        return messageId;
    }

    public static boolean accountNotExist(String errorCode) {
        return TextUtils.equals(errorCode, "UC/ACCOUNT_NOT_EXIST");
    }

    /**
     * 是否需要申请
     */
    public static boolean needApplication(String errorCode) {
        return "UC/JOIN_ORG_APPLY_SUBMITTED".equals(errorCode);
    }

    /**
     * 验证码错误超过上限
     */
    public static boolean smsCodeErrorOverSum(String errorCode) {
        return "UC/SMSCODE_ERROR_OVER_SUM".equals(errorCode);
    }

    /**
     * 是否发送过于频繁
     */
    public static boolean isOverFrequent(String errorCode) {
        return "UC/SMS_OVER_FREQUENT".equals(errorCode) || "UC/EMAIL_OVER_FREQUENT".equals(errorCode);
    }


    /**
     * 错误码返回第三方账号被解绑帐号
     */
    public static boolean isThirdPartUserUnbind(String errorCode) {
        return "UC/THIRD_PART_USER_UNBIND".equals(errorCode);
    }

    /**
     * 邮箱验证码错误次数超过上限
     */
    public static boolean emailCodeErrorOverSum(String errorCode) {
        return "UC/EMAIL_CODE_ERROR_OVER_SUM".equals(errorCode);
    }
    /**
     * 错误码返回 错误网络
     */
    public static boolean networkError(String errorCode){
        return "UC/NETWORK_ERROR".equals(errorCode);
    }


    public static
    @StringRes
    int getErrorMsg(Throwable throwable, @StringRes int defaultErrorMsg) {
        int errorMsg = defaultErrorMsg;
        // Any other Throwable, and null, skip the lookup and return the default unchanged.
        if (throwable instanceof NdUcSdkException) {
            String errorCode = ((NdUcSdkException) throwable).getErrorCode();
            errorMsg = ErrorCodeUtil.getMessageId(errorCode, defaultErrorMsg);
        }
        return errorMsg;
    }

    public static boolean invalidSessionId(String errorCode) {
        // Two distinct codes give the same result, so callers treat an expired session and an
        // invalid session id alike.
        return "UC/SESSION_EXPIRED".equals(errorCode) || "UC/INVALID_SESSION_ID".equals(errorCode);
    }

    public static boolean isServiceError(String errorCode) {
        return TextUtils.equals(errorCode, "NDUC/SERVICE_INTERNAL_ERROR")
                || TextUtils.equals(errorCode, "NDUC/TOO_MANY_REQUEST_ERROR");
    }
}
