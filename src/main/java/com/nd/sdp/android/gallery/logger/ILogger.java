package com.nd.sdp.android.gallery.logger;

/**
 * Where the gallery writes its log; an app may provide one through ServiceLoader.
 */
public interface ILogger {

    void debug(String message);

    void info(String message);

    void error(String message);
}
