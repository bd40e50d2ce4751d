package com.nd.sdp.uc.nduc.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验：手机号、邮箱、101 帐号与密码规则。
 */
public final class ValidatorUtil {

    /** 大陆手机号：1 开头的 11 位数字 */
    private static final Pattern MOBILE_CN = Pattern.compile("^1\\d{10}$");
    /** 其它地区手机号：4 到 20 位数字 */
    private static final Pattern MOBILE_OTHER = Pattern.compile("^\\d{4,20}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+\\-]+@[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)+$");
    private static final Pattern EMAIL_SUFFIX = Pattern.compile("^[A-Za-z0-9\\-]+(\\.[A-Za-z0-9\\-]+)+$");
    private static final Pattern NUMBERS = Pattern.compile("^\\d+$");
    /** 101 帐号：字母开头，字母、数字、下划线，4 到 20 位 */
    private static final Pattern ACCOUNT_101 = Pattern.compile("^[A-Za-z][A-Za-z0-9_]{3,19}$");
    private static final Pattern SPACE = Pattern.compile("\\s");

    /** 密码长度范围 */
    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int PASSWORD_MAX_LENGTH = 24;

    private static final String REGION_CODE_CN = "+86";

    private ValidatorUtil() {
    }

    /** 大陆手机号 */
    public static boolean isValidMobile(String mobile) {
        return mobile != null && MOBILE_CN.matcher(mobile).matches();
    }

    /**
     * 按区号校验手机号：未开启国际化或区号为 +86（或为空）时按大陆规则，否则只要求是数字。
     */
    public static boolean isValidMobile(String mobile, boolean openInternationalization, String regionCode) {
        if (!openInternationalization || TextUtils.isEmpty(regionCode) || REGION_CODE_CN.equals(regionCode)) {
            return isValidMobile(mobile);
        }
        return mobile != null && MOBILE_OTHER.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** "@" 之后的部分，如 example.com */
    public static boolean isEmailSuffix(String suffix) {
        return suffix != null && EMAIL_SUFFIX.matcher(suffix).matches();
    }

    public static boolean isNumbers(CharSequence text) {
        return text != null && NUMBERS.matcher(text).matches();
    }

    public static boolean isValidAccount101(String account) {
        return account != null && ACCOUNT_101.matcher(account).matches();
    }

    public static boolean isPasswordLengthValid(String password) {
        return password != null && password.length() >= PASSWORD_MIN_LENGTH && password.length() <= PASSWORD_MAX_LENGTH;
    }

    public static boolean containSpace(String text) {
        return text != null && SPACE.matcher(text).find();
    }

    /**
     * 密码至少含字母、数字、符号中的两类。
     */
    public static boolean isPasswordComposeValid(String password) {
        if (password == null) {
            return false;
        }
        int types = 0;
        if (Pattern.compile("[0-9]").matcher(password).find()) {
            types++;
        }
        if (Pattern.compile("[A-Za-z]").matcher(password).find()) {
            types++;
        }
        if (Pattern.compile("[^0-9A-Za-z\\s]").matcher(password).find()) {
            types++;
        }
        return types >= 2;
    }
}
