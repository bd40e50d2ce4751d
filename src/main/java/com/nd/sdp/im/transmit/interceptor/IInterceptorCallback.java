package com.nd.sdp.im.transmit.interceptor;

/** How a transfer that the interceptor held goes on: sent after all, or dropped. */
public interface IInterceptorCallback {
    void onContinue();

    void onCancel();
}
