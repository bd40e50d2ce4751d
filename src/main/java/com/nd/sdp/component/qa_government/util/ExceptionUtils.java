/*
 * Turns a throwable into a user-facing message through the content service helper. When the helper
 * returns null, it falls back to the caller's default text or string resource.
 */
package com.nd.sdp.component.qa_government.util;

import android.support.annotation.StringRes;

import com.nd.contentService.utils.ContentServiceExceptionUtils;
import com.nd.smartcan.appfactory.AppFactory;

public class ExceptionUtils {

    public static String getExceptionMessage(Throwable throwable, String defaultMessage) {
        String ret = ContentServiceExceptionUtils.getDisplayMessage(AppFactory.instance().getApplicationContext(), throwable);
        if (ret == null) return defaultMessage;
        return ret;
    }

    /**
     * The resource is resolved against the application context, and only when the helper gives no
     * message.
     */
    public static String getExceptionMessage(Throwable throwable, @StringRes int defaultRes) {
        String ret = ContentServiceExceptionUtils.getDisplayMessage(AppFactory.instance().getApplicationContext(), throwable);
        if (ret == null) return AppFactory.instance().getApplicationContext().getString(defaultRes);
        return ret;
    }
}
