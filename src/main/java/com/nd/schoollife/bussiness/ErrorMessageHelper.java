package com.nd.schoollife.bussiness;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The text to show for a forum service failure: the server's own message, else the exception's.
 */
public final class ErrorMessageHelper {

    private ErrorMessageHelper() {
    }

    public static String getErrorMessage(Context context, DaoException e) {
        ExtraErrorInfo info = e.getExtraErrorInfo();
        if (info != null && !TextUtils.isEmpty(info.getMessage())) {
            return info.getMessage();
        }
        return e.getMessage();
    }
}
