package com.nd.cloudatlas.log;

/**
 * Where the SDK's log goes; {@link LogProxy} uses Android's log unless the app sets another.
 */
public interface ILogInterface {
    void d(String msg);

    void w(String msg);

    void e(String msg);

    void e(String msg, Throwable e);
}
