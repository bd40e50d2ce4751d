/*
 * A runtime exception that carries an optional numeric code, an optional RetrofitError kind and
 * its own message field. getMessage returns that field instead of the superclass message.
 */
package com.nd.ele.android.note.service.exception;

import com.nd.sdp.imapp.fix.ImAppFix;

import retrofit.RetrofitError;

/**
 * 自定义异常,携带错误码和错误信息
 *
 */
public class BizException extends RuntimeException {
    public static final String DEFAULT_MESSAGE = "操作失败，请重试";

    /**
     * Stays 0 unless the (int, String) constructor is used.
     */
    private int code;

    private String message;
    private RetrofitError.Kind errorKind;

    public BizException() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public RetrofitError.Kind getErrorKind() {
        return errorKind;
    }

    public BizException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        message = detailMessage;
    }

    public BizException(String detailMessage) {
        super(detailMessage);
        message = detailMessage;
    }

    /**
     * The message field stays null here, so getMessage returns null even when the cause has text.
     */
    public BizException(Throwable throwable) {
        super(throwable);
    }

    /**
     * A null message is replaced by DEFAULT_MESSAGE. No superclass message or cause is set, so
     * callers get text only through the overridden getMessage.
     */
    public BizException(int code, String message) {
        this.code = code;
        this.message = message == null ? DEFAULT_MESSAGE : message;
    }

    public BizException(RetrofitError.Kind errorKind, String message) {
        this.errorKind = errorKind;
        this.message = message == null ? DEFAULT_MESSAGE : message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
