package com.nd.smartcan.core.restful;

/**
 * Log output used by {@link LogHandler}.
 */
public interface ILog {

    void e(String tag, String msg);

    void w(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);
}
