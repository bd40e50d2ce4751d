package com.aliyun.player.bean;

/**
 * Stand-in for the Aliyun player SDK's error description (not served on Maven Central).
 */
public class ErrorInfo {

    private final String msg;

    public ErrorInfo(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
