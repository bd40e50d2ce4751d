package com.nd.qrcode.rbac;

/**
 * Told how handling a scan result went: {@link #before()} when it starts, {@link #onNext()} when
 * the result was handled, {@link #onError()} when access to it was refused.
 */
public interface ResultCallback {
    void before();

    void onNext();

    void onError();
}
