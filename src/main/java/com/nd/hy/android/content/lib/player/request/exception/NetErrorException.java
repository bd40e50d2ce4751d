/*
 * Unchecked exception carrying a message and a cause, whose getCode reports a fixed status of 400,
 * since nothing shown assigns mStatus after its initializer.
 */
package com.nd.hy.android.content.lib.player.request.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 自定义错误
 */
public class NetErrorException extends RuntimeException {

    public final static int ERROR_CODE = 400;

    private Integer mStatus = ERROR_CODE;

    public NetErrorException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Integer getCode() {
        return mStatus;
    }
}
