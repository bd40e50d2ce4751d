package com.nd.smartcan.accountclient.core;

import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.Status;

/**
 * A failed user-center operation: the http status and the server's error information.
 */
public class AccountException extends Exception {
    private final Status mStatus;
    private final ExtraErrorInfo mExtraErrorInfo;

    public AccountException(Status status, ExtraErrorInfo extraErrorInfo) {
        super(extraErrorInfo != null ? extraErrorInfo.getMessage() : (status == null ? null : String.valueOf(status)));
        mStatus = status;
        mExtraErrorInfo = extraErrorInfo;
    }

    public Status getStatus() {
        return mStatus;
    }

    public ExtraErrorInfo getExtraErrorInfo() {
        return mExtraErrorInfo;
    }

    /**
     * Same as {@link #getExtraErrorInfo()}.
     */
    public ExtraErrorInfo getErrorInfo() {
        return mExtraErrorInfo;
    }
}
