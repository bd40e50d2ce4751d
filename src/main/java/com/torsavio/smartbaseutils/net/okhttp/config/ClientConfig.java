package com.torsavio.smartbaseutils.net.okhttp.config;

/**
 * Settings of the OkHttp client a DAO builds: timeouts (seconds) and whether request bodies are
 * gzip-compressed.
 */
public abstract class ClientConfig {

    public abstract int connectTimeout();

    public abstract int writeTimeout();

    public abstract int readTimeout();

    public abstract boolean gzip();
}
