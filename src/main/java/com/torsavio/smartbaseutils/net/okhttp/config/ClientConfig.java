package com.torsavio.smartbaseutils.net.okhttp.config;

/**
 * Settings of the okhttp client of a Mars DAO. The timeouts are in seconds.
 */
public abstract class ClientConfig {

    public abstract int connectTimeout();

    public abstract int writeTimeout();

    public abstract int readTimeout();

    /** Whether request bodies are gzip-compressed. */
    public abstract boolean gzip();
}
