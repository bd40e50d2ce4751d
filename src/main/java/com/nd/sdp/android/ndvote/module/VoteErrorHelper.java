package com.nd.sdp.android.ndvote.module;

import android.text.TextUtils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.ndvote.util.ResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The vote service's errors as the vote pages show them: the service's error code, and its message
 * (the common system error when the service gave none).
 */
public final class VoteErrorHelper {

    private VoteErrorHelper() {
    }

    /** The service's error code ("VOTE/..."), "" when there is none. */
    public static String getDaoExceptionErrCode(DaoException e) {
        if (e != null && e.getExtraErrorInfo() != null && !TextUtils.isEmpty(e.getExtraErrorInfo().getCode())) {
            return e.getExtraErrorInfo().getCode();
        }
        return "";
    }

    /** The service's error message, else the common system error. */
    public static String getDaoExceptionErrMsg(DaoException e) {
        if (e != null && e.getExtraErrorInfo() != null && !TextUtils.isEmpty(e.getExtraErrorInfo().getMessage())) {
            return e.getExtraErrorInfo().getMessage();
        }
        return ResourceUtils.getString(R.string.ndvote_common_error_system);
    }
}
