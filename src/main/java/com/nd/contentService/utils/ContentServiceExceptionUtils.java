package com.nd.contentService.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.core.restful.ResourceException;

/**
 * The content service's failures as the pages show them: the service's own message (a refused request's
 * error text), else the failure's message; null when it has none.
 */
public final class ContentServiceExceptionUtils {

    private ContentServiceExceptionUtils() {
    }

    public static String getDisplayMessage(Context context, Throwable throwable) {
        if (throwable instanceof ResourceException && ((ResourceException) throwable).getExtraErrorInfo() != null) {
            String message = ((ResourceException) throwable).getExtraErrorInfo().getMessage();
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        }
        return throwable == null || TextUtils.isEmpty(throwable.getMessage()) ? null : throwable.getMessage();
    }
}
