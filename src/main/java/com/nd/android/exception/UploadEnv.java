/*
 * Each constant carries the base host address of one log-reporting environment, fixed at
 * declaration and returned unchanged by getHost.
 */
package com.nd.android.exception;

/**
 * 日志发布环境
 */
public enum UploadEnv {
    DEV("http://dev.log-report.example"),
    DEBUG("http://debug.log-report.example"),
    QA("https://qa.log-report.example"),
    BETA("https://beta.log-report.example"),
    PRODUCT("https://product.log-report.example"),
    AWS("https://aws.log-report.example"),
    HK("https://hk.log-report.example");

    private String host;

    UploadEnv(String host) {
        this.host = host;
    }

    public String getHost() {
        return host;
    }
}
