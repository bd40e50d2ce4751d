package com.nd.qrcode.rbac;

/**
 * Told when the url of a dynamic code could not be loaded.
 */
public interface DynamicErrorCallback {
    void onDynamicError(Throwable e);
}
