package com.nd.smartcan.core.restful;

import android.content.Context;

/**
 * The app facts that {@link ClientResourceUtils} takes from the framework: language, user agent,
 * app name.
 */
public interface IClientResourceUtils {

    /** The Accept-Language value, e.g. "zh-CN". */
    String getAppMafAcceptLanguage();

    /** The framework's User-Agent for the app. */
    String getMafUserAgent(Context context);

    /** The app's name. */
    String getAppName(Context context);
}
