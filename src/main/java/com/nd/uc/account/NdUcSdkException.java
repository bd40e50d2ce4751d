/*
 * Checked exception that carries an optional string error code alongside the message. The code
 * stays null when built with the message-only or cause-only constructor, so getErrorCode callers
 * must handle null.
 */
package com.nd.uc.account;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 异常
 */
public class NdUcSdkException extends Exception {

    /**
     * 异常的错误码
     * 服务端报错 返回最具体的细化错误码
     * UC sdk 客户端自身报错 需要SDK提前定义好
     */
    private String mCode;

    public NdUcSdkException(String message) {
        super(message);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public NdUcSdkException(Throwable cause) {
        super(cause);
    }

    /**
     * Keeps code, message and cause together, so both getErrorCode and getCause answer.
     */
    public NdUcSdkException(String code, String message, Throwable cause) {
        super(message, cause);
        mCode = code;
    }

    public NdUcSdkException(String code, String message) {
        super(message);
        mCode = code;
    }

    /**
     * 获取错误码
     *
     * @return 对应的错误码
     */
    public String getErrorCode() {
        return mCode;
    }
}
