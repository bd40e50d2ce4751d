package com.torsavio.smartbaseutils.net.okhttp.config;

/**
 * 45 second timeouts, no compression.
 */
public class DefaultClientConfig extends ClientConfig {

    @Override
    public int connectTimeout() {
        return 45;
    }

    @Override
    public int writeTimeout() {
        return 45;
    }

    @Override
    public int readTimeout() {
        return 45;
    }

    @Override
    public boolean gzip() {
        return false;
    }
}
