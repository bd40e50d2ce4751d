package com.nd.sdp.uc.nduc.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.Locale;

/**
 * 应用级信息：应用名与当前语言。
 */
public final class FrameworkUtil {

    private FrameworkUtil() {
    }

    /** 应用在桌面上的名称 */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }

    /**
     * 当前语言，形如 "zh-CN"、"en"（传给用户中心的 lang 参数）。
     */
    public static String getAppLanguage() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }
}
