/*
 * Outcome of one interceptor call. The status is fixed at construction, while the optional error
 * text is set afterwards. For FAIL or FORBIDDEN, a non-empty error text is stored on the message
 * as send_error.
 */
package com.nd.android.coresdk.message.interceptor;

import com.nd.sdp.imapp.fix.ImAppFix;

public class InterceptResult {

    private InterceptStatus status;
    private String errorMsg;

    public InterceptResult(InterceptStatus status) {
        this.status = status;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public InterceptStatus getStatus() {
        return status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
