package com.nd.schoollife.common.bean;

/**
 * A school-life task's failure: the error code (the server's code, or "network_not_connection")
 * and the message to show.
 */
public class SquareErrorBean {

    private String errorCode;
    private String msg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
