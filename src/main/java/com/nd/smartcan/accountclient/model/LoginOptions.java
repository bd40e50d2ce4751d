package com.nd.smartcan.accountclient.model;

/**
 * Request options of a login: timeouts (ms) and retries; 0 keeps the client's default.
 */
public class LoginOptions {
    private int connectionTimeout;
    private int readTimeout;
    private int retryAttempts;
    private int retryDelays;

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getRetryAttempts() {
        return retryAttempts;
    }

    public void setRetryAttempts(int retryAttempts) {
        this.retryAttempts = retryAttempts;
    }

    public int getRetryDelays() {
        return retryDelays;
    }

    public void setRetryDelays(int retryDelays) {
        this.retryDelays = retryDelays;
    }
}
