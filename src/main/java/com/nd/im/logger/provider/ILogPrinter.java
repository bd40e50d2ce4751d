/*
 * Five log levels, each taking a tag and a message; LogPrinter finds implementations through
 * service loaders.
 */
package com.nd.im.logger.provider;

import android.support.annotation.Keep;

@Keep
public interface ILogPrinter {

    void v(String pTag, String pMessage);

    void w(String pTag, String pMessage);

    void e(String pTag, String pMessage);

    void d(String pTag, String pMessage);

    void i(String pTag, String pMessage);

}
