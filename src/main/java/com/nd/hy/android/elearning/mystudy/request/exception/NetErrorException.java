/*
 * An unchecked exception for network failures that wraps a message and a cause and always reports
 * status code 400, because the only constructor sets mStatus to ERROR_CODE and nothing else writes
 * to it.
 */
package com.nd.hy.android.elearning.mystudy.request.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * Description：自定义异常
 */

public class NetErrorException extends RuntimeException {
    private Integer mStatus;
    public static final int ERROR_CODE = 400;

    public NetErrorException(String s, Throwable throwable) {
        super(s, throwable);  if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
        mStatus = ERROR_CODE;
    }

    public Integer getCode() {
        return mStatus;
    }
}
