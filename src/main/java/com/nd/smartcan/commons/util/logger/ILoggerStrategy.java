package com.nd.smartcan.commons.util.logger;

/**
 * How log lines are printed. {@link Logger} hands every line to the current strategy.
 */
public interface ILoggerStrategy {

    void v(String tag, String msg);

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    /**
     * Writes a line at the given level ({@link android.util.Log#VERBOSE} .. {@link android.util.Log#ERROR}).
     */
    void write(int level, String tag, String msg);
}
