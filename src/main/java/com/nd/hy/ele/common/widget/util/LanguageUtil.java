package com.nd.hy.ele.common.widget.util;

import com.nd.smartcan.core.restful.ClientResourceUtils;

/**
 * The app's language (e.g. "zh-CN"), as the app sends it to its services.
 */
public final class LanguageUtil {

    private LanguageUtil() {
    }

    public static String getAppLang() {
        return ClientResourceUtils.getAppMafAcceptLanguage();
    }
}
